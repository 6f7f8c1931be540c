/*
 * Model holder for the text sample that turns each DbEntity into a TextAdModel whose text names
 * the entity's placement id. createModel and bindModel are the raw-typed ModelHolder hooks; they
 * delegate to typed methods that subclasses can override.
 */
package com.dalsaria.euthenia.ui.sample.text;

import com.dalsaria.euthenia.image.holder.ImageItem;
import com.dalsaria.euthenia.core.ad.model.holder.ModelHolder;
import com.dalsaria.euthenia.core.data.db.entity.DbEntity;
import com.dalsaria.euthenia.thread.executor.Executor2;

public class TextAdPresenter extends ModelHolder {
    public TextAdPresenter(Executor2 executor) {
        super(executor);
    }

    @Override
    protected ImageItem createModel(DbEntity dbEntity) throws Throwable {
        return buildModel(dbEntity);
    }

    protected TextAdModel buildModel(DbEntity dbEntity) throws Throwable {
        TextAdModel adModel = new TextAdModel(dbEntity);
        adModel.setText("Ad placement id: " + dbEntity.getPlacementId());
        return adModel;
    }

    @Override
    public void bindModel(ImageItem model) {
        // bindModel expects a TextAdModel; any other model throws ClassCastException.
        bindTextModel((TextAdModel) model);
    }

    public void bindTextModel(TextAdModel model) {
    }
}
