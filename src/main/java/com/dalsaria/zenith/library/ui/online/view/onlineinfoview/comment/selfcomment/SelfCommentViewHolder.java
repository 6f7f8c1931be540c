/*
 * View holder for one preset comment in the horizontal list, whose root view is the item text,
 * given a gradient background once at creation. On bind it looks up the comment in the shared
 * source by sub-source position and shows its title. On click it resolves the comment again from
 * the holder's current position and passes it to the listener only when one is found.
 */
package com.dalsaria.zenith.library.ui.online.view.onlineinfoview.comment.selfcomment;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.palaemon.util.DensityUtils;
import com.dalsaria.xfunc.util.Functions;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.glide.ButtonDrawables;
import com.dalsaria.zenith.library.control.view.XZenithTextView;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnlineSelfComment;
import com.dalsaria.zenith.library.util.ResourceUtils;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.c;

public class SelfCommentViewHolder extends c implements View.OnClickListener {

    private SelfCommentClickListener listener;
    private final com.wangjie.seizerecyclerview.a.c<ZenithOnlineSelfComment> selfComments;

    public SelfCommentViewHolder(ViewGroup parent,
                                 com.wangjie.seizerecyclerview.a.c<ZenithOnlineSelfComment> selfComments,
                                 SelfCommentClickListener listener) {
        // Inflated with attachToRoot false. The layout's root must be an XZenithTextView, because
        // binding casts itemView to that type.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.zenith_item_online_comment_view, parent, false));

        this.selfComments = selfComments;
        this.listener = listener;
        itemView.setOnClickListener(this);

        // Set once per holder rather than per bind, since the drawable does not depend on the
        // item.
        ResourceUtils.setBackground(itemView,
                ButtonDrawables.createGradient(
                        DensityUtils.scale(50),
                        R.color.online_barrage_comment_start_color,
                        R.color.online_barrage_comment_end_color,
                        R.color.online_barrage_comment_bg));
    }

    @Override
    public void a(c seizeHolder, SeizePosition seizePosition) {
        // Uses getSubSourcePosition, the same index dispatchClick uses. Unlike dispatchClick, no
        // null check is made here, so an item must exist at that index. Up from an item points
        // back to itself.
        ZenithOnlineSelfComment comment = selfComments.getItem(seizePosition.getSubSourcePosition());
        ((XZenithTextView) itemView).setText(comment.getTitle());
        ((XZenithTextView) itemView).setFocusUpView(itemView);
    }

    @Override
    public void onClick(View v) {
        if (v == itemView) {
            // dispatchClick runs only when getSeizePosition() returns non-null; HolderClickConsumer
            // casts that value to SeizePosition.
            Functions.acceptIfNotNull(getSeizePosition(), HolderClickConsumer.of(this));
        }
    }

    /**
     * Re-reads the item at click time, so a list passed to setSelfCommentData after binding yields
     * the current entry at that index; a null result sends nothing.
     */
    void dispatchClick(SeizePosition seizePosition) {
        ZenithOnlineSelfComment comment = selfComments.getItem(seizePosition.getSubSourcePosition());
        if (comment != null) {
            listener.onSelfCommentClick(comment);
        }
    }

    public interface SelfCommentClickListener {

        void onSelfCommentClick(@NonNull ZenithOnlineSelfComment comment);

    }

}
