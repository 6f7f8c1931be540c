/*
 * Registers image and GIF factories, both rendered by VideoFloatPresenter, and blocks close. No
 * VIDEO factory is registered, so prepareAd rejects a VIDEO entity with FreqLimitException like
 * any other unregistered code. The factories are added right after the base constructor, and each
 * builds its own presenter, main-thread loader and feature when resolved.
 */
package com.dalsaria.euthenia.ui.style.ad;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.dalsaria.euthenia.core.ad.type.AdPosition;
import com.dalsaria.euthenia.core.ad.exception.FreqLimitException;
import com.dalsaria.euthenia.image.holder.ImageItem;
import com.dalsaria.euthenia.core.ad.load.component.ComponentListener;
import com.dalsaria.euthenia.core.ad.data.loader.AdLoader;
import com.dalsaria.euthenia.core.base.entity.ad.AdType;
import com.dalsaria.euthenia.core.data.db.entity.DbEntity;
import com.dalsaria.euthenia.thread.executor.Schedulers;
import com.dalsaria.euthenia.ui.component.AdComponents;
import com.dalsaria.euthenia.ui.presenter.VideoFloatPresenter;
import com.dalsaria.euthenia.ui.style.gif.GifFeature;
import com.dalsaria.euthenia.ui.style.gif.GifModel;
import com.dalsaria.euthenia.ui.style.gif.GifModelLoader;
import com.dalsaria.euthenia.ui.style.gif.GifView;
import com.dalsaria.euthenia.ui.style.image.ImageFeature;
import com.dalsaria.euthenia.ui.style.image.ImageModelLoader;
import com.dalsaria.euthenia.ui.style.image.ImageViewPart;
import com.dalsaria.euthenia.util.lazy.LazyValue;
import com.dalsaria.euthenia.util.lazy.ValueSupplier;

public class VideoFloatStyle extends DefaultAdStyle {

    public VideoFloatStyle(@NonNull Context context, @NonNull AdPosition builder, @NonNull AdLoader requester) {
        super(context, builder, requester);
        finishDisplay();
    }

    private void finishDisplay() {
        registerFactory(AdType.IMAGE.getCode(), new LazyValue<>(new ValueSupplier<AdComponents<View, ?, ImageItem<DbEntity>, ?>>() {
            @Override public AdComponents<View, ?, ImageItem<DbEntity>, ?> create() {
                ImageFeature image = new ImageFeature();
                // Static images get an ImageViewPart listener, as in ImageStyle and SplashStyle.
                image.setListener(new ImageViewPart());
                return new AdComponents<>(new VideoFloatPresenter<>(), new ImageModelLoader(Schedulers.MAIN), image);
            }
        }));
        registerFactory(AdType.IMAGE_GIF.getCode(), new LazyValue<>(new ValueSupplier<AdComponents<View, ?, ImageItem<DbEntity>, ?>>() {
            @Override public AdComponents<View, ?, ImageItem<DbEntity>, ?> create() {
                GifFeature image = new GifFeature();
                // The GIF feature's listener is a no-op: its bind does nothing, so no extra work
                // happens when a GifModel is bound to its GifView.
                image.setListener(new ComponentListener<GifModel, GifView>() {
                    @Override
                    public void bind(GifModel gifModel, GifView gifView) throws Throwable {
                    }
                });
                return new AdComponents<>(new VideoFloatPresenter<>(), new GifModelLoader(Schedulers.MAIN), image);
            }
        }));
    }

    /**
     * Always throws; setParentView is not overridden here, so unlike SplashStyle this container
     * keeps the inherited behaviour for it.
     */
    @Override public void close() {
        // 此方法在 VideoFloatAd 类型广告中无效

        throw new FreqLimitException("VideoFloatAd 不支持此方法");
    }
}
