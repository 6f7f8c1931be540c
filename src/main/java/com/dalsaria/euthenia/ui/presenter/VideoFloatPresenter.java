package com.dalsaria.euthenia.ui.presenter;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import com.dalsaria.euthenia.image.holder.ImageItem;
import com.dalsaria.euthenia.ui.holder.ViewHolder;

/**
 * A quarter-screen box at the bottom right of the RelativeLayout parent (floating ad).
 */
public class VideoFloatPresenter<V extends View> extends BasePresenter implements ViewHolder<V> {

    @Override
    public void bind(V view, ImageItem model) throws Throwable {
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(metrics.widthPixels / 4, metrics.heightPixels / 4);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        view.setLayoutParams(params);
    }
}
