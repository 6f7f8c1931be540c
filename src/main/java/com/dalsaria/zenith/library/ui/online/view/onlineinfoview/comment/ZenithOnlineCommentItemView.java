/*
 * Relative layout used for the clickable items of the comment bar, holding a focused drawable, an
 * unfocused drawable and an optional OnItemFocusListener. setFocusedDrawable applies its drawable
 * as the background at once, while setUnFocusedDrawable only stores its drawable. onFocusChange
 * forwards to the listener when one is set.
 */
package com.dalsaria.zenith.library.ui.online.view.onlineinfoview.comment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.zenith.library.control.view.XZenithRelativeLayout;
import com.dalsaria.zenith.library.util.ResourceUtils;

public class ZenithOnlineCommentItemView extends XZenithRelativeLayout implements View.OnFocusChangeListener {

    private Drawable focusedDrawable;
    private Drawable unFocusedDrawable;
    private OnItemFocusListener listener;

    public ZenithOnlineCommentItemView(Context context) {
        super(context);
        init();
    }

    public ZenithOnlineCommentItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ZenithOnlineCommentItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
    }

    public void setFocusedDrawable(Drawable focusedDrawable) {
        this.focusedDrawable = focusedDrawable;

        // Applied immediately and regardless of the current focus state, so the focused look shows
        // from the moment the drawable is set.
        ResourceUtils.setBackground(this, this.focusedDrawable);
    }

    public void setUnFocusedDrawable(Drawable unFocusedDrawable) {
        this.unFocusedDrawable = unFocusedDrawable;
    }

    public void setOnlineCommentItemViewListener(OnItemFocusListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // With no listener set, focus changes are dropped without effect.
        if (listener != null) {
            listener.onItemFocusChanged(v, hasFocus);
        }
    }

    public interface OnItemFocusListener {

        void onItemFocusChanged(View view, boolean hasFocus);

    }

}
