/*
 * Configures the app's Glide image loader. Glide calls applyOptions while building its instance,
 * which sets a 16-bit RGB_565 decode format, a memory cache, a bitmap pool and a 50 MB internal
 * disk cache. Glide then calls registerComponents, which clears the memory caches, sends GlideUrl
 * loads through the HttpURLConnection-based loader and lowers the memory category.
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

public class ZenithGlideModuleConfiguration implements GlideModule {
  
  //设置 大约50M缓存
  private int diskCacheSize  = 1024 * 1024 * 50;
  /**
   * 图片内存缓存大小，为最大可用内存的八分之一
   */
  private int memoryCacheSize = (int) Runtime.getRuntime().maxMemory() / 8;
  
  
  @Override
  public void registerComponents(Context context, Glide registry) {
    registry.clearMemory();
    registry.register(GlideUrl.class, InputStream.class, new HttpUrlGlideUrlLoader.Factory());
    // LOW scales the memory cache and pool set in applyOptions down to below their configured
    // sizes.
    registry.setMemoryCategory(MemoryCategory.LOW);
  }
  
  /**
   * The memory cache and bitmap pool get the same size, one eighth of the heap limit, read when
   * this module is constructed. The cast applies to maxMemory before the division. A 256 MB limit
   * gives 32 MB each, so together they can take a quarter of the heap.
   */
  @Override
  public void applyOptions(Context context, GlideBuilder builder) {
    //为了节约内存，就使用short型的编码器
    builder.setDecodeFormat(DecodeFormat.PREFER_RGB_565);
    //设置 内存缓存大小
    builder.setMemoryCache(new LruResourceCache(memoryCacheSize));
    //设置 Bitmap池
    builder.setBitmapPool(new LruBitmapPool(memoryCacheSize));
    //设置 本地缓存大小
    builder.setDiskCache(new InternalCacheDiskCacheFactory(context, diskCacheSize));
  }
  
}
