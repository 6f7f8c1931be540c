package com.dalsaria.euthenia.ui.presenter;

import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.euthenia.image.holder.ImageItem;
import com.dalsaria.euthenia.ui.holder.ViewHolder;

/**
 * Fills the whole parent (splash).
 */
public class FullScreenPresenter<V extends View> extends BasePresenter implements ViewHolder<V> {

    @Override
    public void bind(V view, ImageItem model) throws Throwable {
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
