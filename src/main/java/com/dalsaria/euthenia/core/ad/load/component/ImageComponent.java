package com.dalsaria.euthenia.core.ad.load.component;

import android.widget.ImageView;

import com.dalsaria.euthenia.core.data.db.entity.DbEntity;
import com.dalsaria.euthenia.image.holder.ImageItem;

/**
 * Shows the model's still bitmap (for a GIF, its first frame) until the view draws more.
 */
public class ImageComponent<M extends ImageItem<DbEntity>, V extends ImageView> implements ComponentListener<M, V> {

    @Override
    public void bind(M model, V view) throws Throwable {
        if (model.getBitmap() != null) {
            view.setImageBitmap(model.getBitmap());
        }
    }
}
