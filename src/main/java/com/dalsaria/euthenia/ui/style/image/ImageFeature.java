package com.dalsaria.euthenia.ui.style.image;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.dalsaria.euthenia.core.ad.common.view.ViewPresenter;
import com.dalsaria.euthenia.core.ad.load.component.ComponentListener;
import com.dalsaria.euthenia.core.data.db.entity.DbEntity;
import com.dalsaria.euthenia.image.holder.ImageItem;

/**
 * Shows an image ad's bitmap in an ImageView; the optional part binds more of it.
 */
public class ImageFeature extends ViewPresenter<ImageView, ImageItem<DbEntity>> {

    private ComponentListener<ImageItem<DbEntity>, ImageView> part;

    public void setListener(ComponentListener<ImageItem<DbEntity>, ImageView> part) {
        this.part = part;
    }

    @Override
    public ImageView createView(@NonNull Context context) {
        return new ImageView(context);
    }

    @Override
    protected boolean isBound(ImageView view, ImageItem<DbEntity> model) throws Throwable {
        if (model.getBitmap() == null) {
            return false;
        }
        view.setImageBitmap(model.getBitmap());
        if (part != null) {
            part.bind(model, view);
        }
        return true;
    }

    @Override
    public void unbind(ImageView view) throws Throwable {
        view.setImageDrawable(null);
    }
}
