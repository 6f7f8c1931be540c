/*
 * Forwards each key event from the view it is attached to into ZenithOnlineCommentView.handleKey
 * and returns that method's result unchanged; initView attaches it to showContentView.
 */
package com.dalsaria.zenith.library.ui.online.view.onlineinfoview.comment;

import android.view.KeyEvent;
import android.view.View;

import com.dalsaria.zenith.library.control.key.KeyEventListener;

final class CommentKeyListener implements KeyEventListener {

    private final ZenithOnlineCommentView owner;

    private CommentKeyListener(ZenithOnlineCommentView owner) {
        this.owner = owner;
    }

    public static KeyEventListener of(ZenithOnlineCommentView owner) {
        return new CommentKeyListener(owner);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return owner.handleKey(v, keyCode, event);
    }

}
