/*
 * Supports one material type, static images, drawn by ImagePresenter with an ImageViewPart
 * listener and loaded on the main scheduler. Because only IMAGE is registered, prepareAd throws
 * FreqLimitException for any other code; for example a VIDEO entity finds no entry and fails with
 * a message naming its type code.
 */
package com.dalsaria.euthenia.ui.style.ad;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.dalsaria.euthenia.core.ad.type.AdPosition;
import com.dalsaria.euthenia.image.holder.ImageItem;
import com.dalsaria.euthenia.core.ad.data.loader.AdLoader;
import com.dalsaria.euthenia.core.base.entity.ad.AdType;
import com.dalsaria.euthenia.core.data.db.entity.DbEntity;
import com.dalsaria.euthenia.thread.executor.Schedulers;
import com.dalsaria.euthenia.ui.component.AdComponents;
import com.dalsaria.euthenia.ui.presenter.ImagePresenter;
import com.dalsaria.euthenia.ui.style.image.ImageFeature;
import com.dalsaria.euthenia.ui.style.image.ImageModelLoader;
import com.dalsaria.euthenia.ui.style.image.ImageViewPart;
import com.dalsaria.euthenia.util.lazy.LazyValue;
import com.dalsaria.euthenia.util.lazy.ValueSupplier;

public class ImageStyle extends DefaultAdStyle {

    public ImageStyle(@NonNull Context context, @NonNull AdPosition builder, @NonNull AdLoader requester) {
        super(context, builder, requester);
        finishDisplay();
    }

    private void finishDisplay() {
        // Registration stores the supplier without calling it; create() builds the feature,
        // presenter and loader when the IMAGE entry is resolved.
        registerFactory(AdType.IMAGE.getCode(), new LazyValue<>(new ValueSupplier<AdComponents<View, ?, ImageItem<DbEntity>, ?>>() {
            @Override public AdComponents<View, ?, ImageItem<DbEntity>, ?> create() {
                ImageFeature image = new ImageFeature();
                image.setListener(new ImageViewPart());
                return new AdComponents<>(new ImagePresenter<>(), new ImageModelLoader(Schedulers.MAIN), image);
            }
        }));
    }
}
