/*
 * Base container that picks its rendering components per ad from a table keyed by material type
 * code. Subclasses fill the table with registerFactory and say how to read the code from a
 * DbEntity. prepareAd runs the base preparation, looks up the code and hands the matching
 * components to setAdapter. Before that the container holds placeholder components built in the
 * constructor.
 */
package com.dalsaria.euthenia.ui.style.ad;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseArray;
import android.view.View;

import com.dalsaria.euthenia.core.ad.type.AdPosition;
import com.dalsaria.euthenia.core.ad.common.view.ViewPresenter;
import com.dalsaria.euthenia.core.ad.exception.FreqLimitException;
import com.dalsaria.euthenia.image.holder.ImageItem;
import com.dalsaria.euthenia.core.ad.model.holder.ModelHolder;
import com.dalsaria.euthenia.core.ad.data.loader.AdLoader;
import com.dalsaria.euthenia.core.data.db.entity.DbEntity;
import com.dalsaria.euthenia.thread.executor.Schedulers;
import com.dalsaria.euthenia.manager.DalsariaAdManager;
import com.dalsaria.euthenia.ui.BaseAdContainer;
import com.dalsaria.euthenia.ui.component.AdComponents;
import com.dalsaria.euthenia.ui.component.SimpleAdComponents;
import com.dalsaria.euthenia.ui.holder.ViewHolder;
import com.dalsaria.euthenia.util.lazy.LazyValue;

public abstract class TypedAdStyle<M extends ImageItem<DbEntity>> extends BaseAdContainer<View, M> {

    // Lazily created components, keyed by the ad's material type
    private SparseArray<LazyValue<AdComponents<View, ?, M, ?>>> factories;

    public TypedAdStyle(@NonNull Context context, @NonNull AdPosition builder, @NonNull AdLoader requester) {
        // The placeholder view holder binds nothing, its model holder creates null models, and its
        // presenter reports nothing bound and creates no view.
        super(context, builder, requester, new SimpleAdComponents<>(new ViewHolder<View>() {
            @Override public void bind(View view, ImageItem model) {
            }
        }, new ModelHolder<M>(Schedulers.IO) {
            @Override protected M createModel(DbEntity entity) throws Throwable {
                return null;
            }

            @Override public void bindModel(M m) {
            }
        }, new ViewPresenter<View, M>() {
            @Override protected boolean isBound(View view, M model) throws Throwable {
                return false;
            }

            @Override public void unbind(View view) throws Throwable {
            }

            @Override @Nullable public View createView(@NonNull Context context) {
                return null;
            }
        }));
    }

    protected abstract int getType(@NonNull DbEntity entity);

    @Override protected void prepareAd(@NonNull DbEntity entity) throws Throwable {
        super.prepareAd(entity);
        int type = getType(entity);
        // A null table is treated like a missing key, so a style that registered nothing fails the
        // same way as one lacking this type.
        LazyValue<AdComponents<View, ?, M, ?>> factory = factories == null ? null : factories.get(type);
        if (factory == null) {
            // Example: an ImageStyle, with only IMAGE registered, given a VIDEO entity reaches
            // here; the message carries the manager's version and the VIDEO code.
            throw new FreqLimitException("This version(" + DalsariaAdManager.getInstance().getVersion() + ") does not support " + type + " type.");
        }
        setAdapter(factory.get());
    }

    /**
     * Creates the table on first use; SparseArray.put replaces an earlier factory for the same
     * code, so the last registration wins. Returns this for chaining.
     */
    public TypedAdStyle<M> registerFactory(int type, LazyValue<AdComponents<View, ?, M, ?>> factoryValue) {
        if (factories == null) {
            factories = new SparseArray<>();
        }
        factories.put(type, factoryValue);
        return this;
    }
}
