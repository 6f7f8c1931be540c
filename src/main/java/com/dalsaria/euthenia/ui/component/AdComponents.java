/*
 * Groups the three parts an ad container needs: a view holder for the base view type V, a model
 * holder producing XM, and a presenter that binds XM onto XV. The extra type parameters let the
 * presenter and model holder work with subtypes of V and M while the view holder keeps the base
 * view type. All three are set once in the constructor and only read afterwards.
 */
package com.dalsaria.euthenia.ui.component;

import android.support.annotation.NonNull;
import android.view.View;

import com.dalsaria.euthenia.core.ad.common.view.ViewPresenter;
import com.dalsaria.euthenia.image.holder.ImageItem;
import com.dalsaria.euthenia.core.ad.model.holder.ModelHolder;
import com.dalsaria.euthenia.core.data.db.entity.DbEntity;
import com.dalsaria.euthenia.ui.holder.ViewHolder;

/**
 * 广告组件
 */

public class AdComponents<V extends View, XV extends V, M extends ImageItem<DbEntity>, XM extends M> {

    /**
     * view 包装器
     */
    private ViewHolder<V> viewHolder;

    /**
     * model 包装器
     */
    private ModelHolder<XM> modelHolder;

    /**
     * view 展示器
     */
    private ViewPresenter<XV, XM> viewPresenter;

    public AdComponents(@NonNull ViewHolder<V> viewHolder,
                        @NonNull ModelHolder<XM> modelHolder,
                        @NonNull ViewPresenter<XV, XM> viewPresenter) {
        this.viewHolder = viewHolder;
        this.modelHolder = modelHolder;
        this.viewPresenter = viewPresenter;
    }

    @NonNull
    public ViewHolder<V> getViewHolder() {
        return viewHolder;
    }

    @NonNull
    public ModelHolder<XM> getModelHolder() {
        return modelHolder;
    }

    @NonNull
    public ViewPresenter<XV, XM> getViewPresenter() {
        return viewPresenter;
    }
}
