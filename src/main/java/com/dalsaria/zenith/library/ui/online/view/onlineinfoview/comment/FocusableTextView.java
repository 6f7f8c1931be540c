/*
 * Text view that registers itself as its own focus listener and swaps its background between two
 * stored drawables on each focus change. The setters only store the drawables, so neither is shown
 * until focus next changes. Until then the background stays whatever it was before.
 */
package com.dalsaria.zenith.library.ui.online.view.onlineinfoview.comment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.zenith.library.control.view.XZenithTextView;
import com.dalsaria.zenith.library.util.ResourceUtils;

public class FocusableTextView extends XZenithTextView implements View.OnFocusChangeListener {

    private Drawable focusedDrawable;
    private Drawable unFocusedDrawable;

    public FocusableTextView(Context context) {
        super(context);
        init();
    }

    public FocusableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FocusableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // A View holds a single OnFocusChangeListener, so any later setOnFocusChangeListener call
        // on this view replaces this one and stops the background swap.
        setOnFocusChangeListener(this);
    }

    public void setFocusedDrawable(Drawable focusedDrawable) {
        this.focusedDrawable = focusedDrawable;
    }

    public void setUnFocusedDrawable(Drawable unFocusedDrawable) {
        this.unFocusedDrawable = unFocusedDrawable;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            ResourceUtils.setBackground(this, focusedDrawable);
        } else {
            ResourceUtils.setBackground(this, unFocusedDrawable);
        }
    }

}
