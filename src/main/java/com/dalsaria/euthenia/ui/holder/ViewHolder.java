package com.dalsaria.euthenia.ui.holder;

import android.view.View;

import com.dalsaria.euthenia.image.holder.ImageItem;

/**
 * Places a created ad view (its layout in the parent) before it is attached.
 */
public interface ViewHolder<V extends View> {
    void bind(V view, ImageItem model) throws Throwable;
}
