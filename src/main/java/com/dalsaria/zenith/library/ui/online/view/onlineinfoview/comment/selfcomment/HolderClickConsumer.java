/*
 * Bridges Functions.acceptIfNotNull to SelfCommentViewHolder.dispatchClick; each accepted value is
 * cast to SeizePosition, so any other type throws ClassCastException.
 */
package com.dalsaria.zenith.library.ui.online.view.onlineinfoview.comment.selfcomment;

import com.dalsaria.xfunc.func.Consumer;
import com.wangjie.seizerecyclerview.SeizePosition;

final class HolderClickConsumer implements Consumer {

    private final SelfCommentViewHolder holder;

    private HolderClickConsumer(SelfCommentViewHolder holder) {
        this.holder = holder;
    }

    public static Consumer of(SelfCommentViewHolder holder) {
        return new HolderClickConsumer(holder);
    }

    @Override
    public void accept(Object value) {
        holder.dispatchClick((SeizePosition) value);
    }

}
