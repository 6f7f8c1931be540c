/*
 * Full-screen style covering image, GIF and video material, all rendered by FullScreenPresenter.
 * The constructor registers the three type factories right after the base constructor, and
 * prepareAd later picks one by the entity's type code. close and setParentView are overridden to
 * throw FreqLimitException on every call, so callers of a splash container cannot use either.
 */
package com.dalsaria.euthenia.ui.style.ad;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.euthenia.core.ad.type.AdPosition;
import com.dalsaria.euthenia.core.ad.exception.FreqLimitException;
import com.dalsaria.euthenia.image.holder.ImageItem;
import com.dalsaria.euthenia.core.ad.load.component.ImageComponent;
import com.dalsaria.euthenia.core.ad.load.component.VideoComponent;
import com.dalsaria.euthenia.core.ad.data.loader.AdLoader;
import com.dalsaria.euthenia.core.base.entity.ad.AdType;
import com.dalsaria.euthenia.core.data.db.entity.DbEntity;
import com.dalsaria.euthenia.thread.executor.Schedulers;
import com.dalsaria.euthenia.ui.component.AdComponents;
import com.dalsaria.euthenia.ui.presenter.FullScreenPresenter;
import com.dalsaria.euthenia.ui.style.gif.GifFeature;
import com.dalsaria.euthenia.ui.style.gif.GifModelLoader;
import com.dalsaria.euthenia.ui.style.image.ImageFeature;
import com.dalsaria.euthenia.ui.style.image.ImageModelLoader;
import com.dalsaria.euthenia.ui.style.image.ImageViewPart;
import com.dalsaria.euthenia.ui.style.video.VideoFeature;
import com.dalsaria.euthenia.ui.style.video.VideoModel;
import com.dalsaria.euthenia.ui.style.video.VideoModelLoader;
import com.dalsaria.euthenia.ui.style.video.VideoView;
import com.dalsaria.euthenia.util.lazy.LazyValue;
import com.dalsaria.euthenia.util.lazy.ValueSupplier;

public class SplashStyle extends DefaultAdStyle {

    public SplashStyle(@NonNull Context context, @NonNull AdPosition builder, @NonNull AdLoader requester) {
        super(context, builder, requester);
        finishDisplay();
    }

    /**
     * All three loaders run on Schedulers.MAIN, and each supplier builds its own presenter, loader
     * and feature when resolved.
     */
    private void finishDisplay() {
        registerFactory(AdType.IMAGE.getCode(), new LazyValue<>(new ValueSupplier<AdComponents<View, ?, ImageItem<DbEntity>, ?>>() {
            @Override public AdComponents<View, ?, ImageItem<DbEntity>, ?> create() {
                ImageFeature image = new ImageFeature();
                // Static images use an ImageViewPart listener, GIF an ImageComponent and video a
                // VideoComponent.
                image.setListener(new ImageViewPart());
                return new AdComponents<>(new FullScreenPresenter<>(), new ImageModelLoader(Schedulers.MAIN), image);
            }
        }));
        registerFactory(AdType.IMAGE_GIF.getCode(), new LazyValue<>(new ValueSupplier<AdComponents<View, ?, ImageItem<DbEntity>, ?>>() {
            @Override public AdComponents<View, ?, ImageItem<DbEntity>, ?> create() {
                GifFeature image = new GifFeature();
                image.setListener(new ImageComponent());
                return new AdComponents<>(new FullScreenPresenter<>(), new GifModelLoader(Schedulers.MAIN), image);
            }
        }));
        registerFactory(AdType.VIDEO.getCode(), new LazyValue<>(new ValueSupplier<AdComponents<View, ?, ImageItem<DbEntity>, ?>>() {
            @Override public AdComponents<View, ?, ImageItem<DbEntity>, ?> create() {
                VideoFeature image = new VideoFeature();
                // An empty anonymous subclass that fixes the type arguments to VideoModel and
                // VideoView; it overrides nothing.
                image.setListener(new VideoComponent<VideoModel, VideoView>() {});
                return new AdComponents<>(new FullScreenPresenter<>(), new VideoModelLoader(Schedulers.MAIN), image);
            }
        }));
    }

    /**
     * Throws whatever the state, so generic code that closes containers must skip splash instances
     * or catch FreqLimitException.
     */
    @Override public void close() {
        // 此方法在 Splash 类型广告中无效

        throw new FreqLimitException("Splash 不支持此方法");
    }

    /**
     * Likewise always throws, so a splash container cannot be given a parent through this method.
     */
    @Override public void setParentView(ViewGroup parentView) {
        // 此方法在 Splash 类型广告中无效

        throw new FreqLimitException("Splash 不支持此方法");
    }
}
