/*
 * Registers component factories for plain image and GIF ads on top of the type lookup in
 * DefaultAdStyle. The constructor runs finishDisplay right after the base constructor, so both
 * codes are in the table before prepareAd can look them up. Registration only stores each
 * supplier; its create() builds the presenter, model loader and feature when that entry is
 * resolved.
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
import com.dalsaria.euthenia.ui.presenter.ImageGifPresenter;
import com.dalsaria.euthenia.ui.style.gif.GifFeature;
import com.dalsaria.euthenia.ui.style.gif.GifModelLoader;
import com.dalsaria.euthenia.ui.style.image.ImageFeature;
import com.dalsaria.euthenia.ui.style.image.ImageModelLoader;
import com.dalsaria.euthenia.util.lazy.LazyValue;
import com.dalsaria.euthenia.util.lazy.ValueSupplier;

public class ImageGifStyle extends DefaultAdStyle {

    public ImageGifStyle(@NonNull Context context, @NonNull AdPosition builder, @NonNull AdLoader requester) {
        super(context, builder, requester);
        finishDisplay();
    }

    private void finishDisplay() {
        // Neither feature here gets a listener, unlike the same types in the other styles; both
        // loaders run on Schedulers.MAIN.
        registerFactory(AdType.IMAGE.getCode(), new LazyValue<>(new ValueSupplier<AdComponents<View, ?, ImageItem<DbEntity>, ?>>() {
            @Override public AdComponents<View, ?, ImageItem<DbEntity>, ?> create() {
                ImageFeature image = new ImageFeature();
                return new AdComponents<>(new ImageGifPresenter<>(), new ImageModelLoader(Schedulers.MAIN), image);
            }
        }));
        // Any other code, VIDEO included, has no entry, so prepareAd rejects it with
        // FreqLimitException.
        registerFactory(AdType.IMAGE_GIF.getCode(), new LazyValue<>(new ValueSupplier<AdComponents<View, ?, ImageItem<DbEntity>, ?>>() {
            @Override public AdComponents<View, ?, ImageItem<DbEntity>, ?> create() {
                GifFeature image = new GifFeature();
                return new AdComponents<>(new ImageGifPresenter<>(), new GifModelLoader(Schedulers.MAIN), image);
            }
        }));
    }
}
