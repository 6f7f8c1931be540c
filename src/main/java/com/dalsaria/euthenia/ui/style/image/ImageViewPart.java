package com.dalsaria.euthenia.ui.style.image;

import android.widget.ImageView;

import com.dalsaria.euthenia.core.ad.load.component.ComponentListener;
import com.dalsaria.euthenia.core.data.db.entity.DbEntity;
import com.dalsaria.euthenia.image.holder.ImageItem;

/**
 * Stretches the image over the whole ad view.
 */
public class ImageViewPart implements ComponentListener<ImageItem<DbEntity>, ImageView> {

    @Override
    public void bind(ImageItem<DbEntity> model, ImageView view) throws Throwable {
        view.setScaleType(ImageView.ScaleType.FIT_XY);
    }
}
