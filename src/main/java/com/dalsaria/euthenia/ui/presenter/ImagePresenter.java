package com.dalsaria.euthenia.ui.presenter;

import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.dalsaria.euthenia.image.holder.ImageItem;
import com.dalsaria.euthenia.ui.holder.ViewHolder;

/**
 * A centred box of half the screen (pause ad).
 */
public class ImagePresenter<V extends View> extends BasePresenter implements ViewHolder<V> {

    @Override
    public void bind(V view, ImageItem model) throws Throwable {
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        view.setLayoutParams(new FrameLayout.LayoutParams(metrics.widthPixels / 2, metrics.heightPixels / 2, Gravity.CENTER));
    }
}
