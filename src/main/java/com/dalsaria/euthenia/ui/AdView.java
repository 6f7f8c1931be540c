/*
 * Binds an ad container to one ad position, a loader and a matching set of view, model and
 * presenter components, passing all four straight to BaseAdContainer without adding behaviour of
 * its own.
 */
package com.dalsaria.euthenia.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.dalsaria.euthenia.core.ad.type.AdPosition;
import com.dalsaria.euthenia.core.ad.data.loader.AdLoader;
import com.dalsaria.euthenia.image.holder.ImageItem;
import com.dalsaria.euthenia.core.data.db.entity.DbEntity;
import com.dalsaria.euthenia.ui.component.AdComponents;

public class AdView<V extends View, M extends ImageItem<DbEntity>>
        extends BaseAdContainer<V, M> {

    public AdView(@NonNull Context context, @NonNull AdPosition adPosition,
                  @NonNull AdLoader loader,
                  @NonNull AdComponents<V, ?, M, ?> components) {
        super(context, adPosition, loader, components);
    }
}
