/*
 * Shortcut form of AdComponents for the common case where the presenter works on exactly the view
 * type V and model type M, so the subtype parameters collapse to V and M and the constructor just
 * forwards its three parts.
 */
package com.dalsaria.euthenia.ui.component;

import android.support.annotation.NonNull;
import android.view.View;

import com.dalsaria.euthenia.core.ad.common.view.ViewPresenter;
import com.dalsaria.euthenia.image.holder.ImageItem;
import com.dalsaria.euthenia.core.ad.model.holder.ModelHolder;
import com.dalsaria.euthenia.core.data.db.entity.DbEntity;
import com.dalsaria.euthenia.ui.holder.ViewHolder;

public class SimpleAdComponents<V extends View, M extends ImageItem<DbEntity>>
        extends AdComponents<V, V, M, M> {
    public SimpleAdComponents(@NonNull ViewHolder<V> viewHolder,
                              @NonNull ModelHolder<M> modelHolder,
                              @NonNull ViewPresenter<V, M> viewPresenter) {
        super(viewHolder, modelHolder, viewPresenter);
    }
}
