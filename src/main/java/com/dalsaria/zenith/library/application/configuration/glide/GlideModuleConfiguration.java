/*
 * Configures Glide through its GlideModule hooks: applyOptions sets the decode format and cache
 * sizes while the builder is being set up, and registerComponents then clears memory, routes
 * GlideUrl loads through the HttpURLConnection-based loader and lowers the memory category.
 */
package com.dalsaria.zenith.library.application.configuration.glide;

import android.content.Context;

import com.bumptech.glide.MemoryCategory;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.model.stream.HttpUrlGlideUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.GlideBuilder;

import java.io.InputStream;

public class GlideModuleConfiguration implements GlideModule {
    /**
     * Provide to disk cache size.
     */
    private int diskCacheSize = 50 * 1024 * 1024;
    /**
     * Provide to memory cache size.
     */
    private int memoryCacheSize = (int) Runtime.getRuntime().maxMemory() / 8;

    // 配置Glide参数
    @Override public void applyOptions(Context context, GlideBuilder builder) {
        // Uses two bytes per pixel with no alpha, instead of four for ARGB_8888.
        builder.setDecodeFormat(DecodeFormat.PREFER_RGB_565);
        // One eighth of the maximum heap goes to the cache and the same amount to the pool below:
        // a 256 MB heap gives 33,554,432 bytes each.
        builder.setMemoryCache(new LruResourceCache(memoryCacheSize));
        builder.setBitmapPool(new LruBitmapPool(memoryCacheSize));
        // 50 * 1024 * 1024 = 52,428,800 bytes in the app's internal cache directory.
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, diskCacheSize));
    }

    // 更改Glide配置信息
    @Override public void registerComponents(Context context, Glide registry) {
        registry.clearMemory();
        registry.register(GlideUrl.class, InputStream.class, new HttpUrlGlideUrlLoader.Factory());
        // LOW scales both memory limits below the sizes set in applyOptions.
        registry.setMemoryCategory(MemoryCategory.LOW);
    }
}
