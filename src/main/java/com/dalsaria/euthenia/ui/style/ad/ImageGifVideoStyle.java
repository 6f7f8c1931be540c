/*
 * Adds video to the image and GIF cases, so one container can show any of three material types
 * through ImageGifVideoPresenter. finishDisplay, called right after the base constructor, fills
 * the type table that prepareAd reads. Each entry pairs a fresh presenter, a main-thread model
 * loader and a feature with its listener. Registration only stores the suppliers; no component is
 * built until its type is resolved.
 */
package com.dalsaria.euthenia.ui.style.ad;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.dalsaria.euthenia.core.ad.type.AdPosition;
import com.dalsaria.euthenia.image.holder.ImageItem;
import com.dalsaria.euthenia.core.ad.load.component.ImageComponent;
import com.dalsaria.euthenia.core.ad.load.component.VideoComponent;
import com.dalsaria.euthenia.core.ad.data.loader.AdLoader;
import com.dalsaria.euthenia.core.base.entity.ad.AdType;
import com.dalsaria.euthenia.core.data.db.entity.DbEntity;
import com.dalsaria.euthenia.thread.executor.Schedulers;
import com.dalsaria.euthenia.ui.component.AdComponents;
import com.dalsaria.euthenia.ui.presenter.ImageGifVideoPresenter;
import com.dalsaria.euthenia.ui.style.gif.GifFeature;
import com.dalsaria.euthenia.ui.style.gif.GifModelLoader;
import com.dalsaria.euthenia.ui.style.image.ImageFeature;
import com.dalsaria.euthenia.ui.style.image.ImageModelLoader;
import com.dalsaria.euthenia.ui.style.image.ImageViewPart;
import com.dalsaria.euthenia.ui.style.video.VideoFeature;
import com.dalsaria.euthenia.ui.style.video.VideoModelLoader;
import com.dalsaria.euthenia.util.lazy.LazyValue;
import com.dalsaria.euthenia.util.lazy.ValueSupplier;

public class ImageGifVideoStyle extends DefaultAdStyle {

    public ImageGifVideoStyle(@NonNull Context context, @NonNull AdPosition builder, @NonNull AdLoader requester) {
        super(context, builder, requester);
        finishDisplay();
    }

    private void finishDisplay() {
        // Each create() call makes a new presenter, loader and feature, so no state is shared
        // between the type codes.
        registerFactory(AdType.IMAGE.getCode(), new LazyValue<>(new ValueSupplier<AdComponents<View, ?, ImageItem<DbEntity>, ?>>() {
            @Override public AdComponents<View, ?, ImageItem<DbEntity>, ?> create() {
                ImageFeature image = new ImageFeature();
                // Static images are handled by an ImageViewPart listener; the GIF entry below uses
                // an ImageComponent instead.
                image.setListener(new ImageViewPart());
                return new AdComponents<>(new ImageGifVideoPresenter<>(), new ImageModelLoader(Schedulers.MAIN), image);
            }
        }));
        registerFactory(AdType.IMAGE_GIF.getCode(), new LazyValue<>(new ValueSupplier<AdComponents<View, ?, ImageItem<DbEntity>, ?>>() {
            @Override public AdComponents<View, ?, ImageItem<DbEntity>, ?> create() {
                GifFeature image = new GifFeature();
                image.setListener(new ImageComponent());
                return new AdComponents<>(new ImageGifVideoPresenter<>(), new GifModelLoader(Schedulers.MAIN), image);
            }
        }));
        // Video is the extra case over ImageGifStyle; the VideoComponent listener is set on the
        // feature before AdComponents receives it.
        registerFactory(AdType.VIDEO.getCode(), new LazyValue<>(new ValueSupplier<AdComponents<View, ?, ImageItem<DbEntity>, ?>>() {
            @Override public AdComponents<View, ?, ImageItem<DbEntity>, ?> create() {
                VideoFeature image = new VideoFeature();
                image.setListener(new VideoComponent());
                return new AdComponents<>(new ImageGifVideoPresenter<>(), new VideoModelLoader(Schedulers.MAIN), image);
            }
        }));
    }
}
