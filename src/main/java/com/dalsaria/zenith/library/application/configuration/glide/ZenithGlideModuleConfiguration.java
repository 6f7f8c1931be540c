package com.dalsaria.zenith.library.application.configuration.glide;

import android.content.Context;

import com.bumptech.glide.MemoryCategory;
import com.bumptech.glide.e.a_2;
import com.bumptech.glide.l;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.b.b.b;
import com.bumptech.glide.load.b.d;
import com.bumptech.glide.load.engine.a.f;
import com.bumptech.glide.load.engine.b.g;
import com.bumptech.glide.load.engine.b.h;
import com.bumptech.glide.m;

import java.io.InputStream;

/**
 * Trades image quality for memory: 16-bit pixels, and one size, an eighth of the heap, passed to
 * two builder calls.
 */
public class ZenithGlideModuleConfiguration implements a_2 {
  
  //设置 大约50M缓存
  private int diskCacheSize  = 1024 * 1024 * 50;
  /**
   * 图片内存缓存大小，为最大可用内存的八分之一
   */
  private int memoryCacheSize = (int) Runtime.getRuntime().maxMemory() / 8;
  
  
  @Override
  public void a(Context context, l registry) {
    registry.k();
    registry.a(d.class, InputStream.class, new b.a_2());
    registry.a(MemoryCategory.LOW);
  }
  
  /**
   * The int cast applies to maxMemory() before the division, so a 256 MB heap gives 32 MB. The
   * disk size is 52,428,800 bytes.
   */
  @Override
  public void a(Context context, m builder) {
    //为了节约内存，就使用short型的编码器
    builder.a(DecodeFormat.PREFER_RGB_565);
    //设置 内存缓存大小
    builder.a(new h(memoryCacheSize));
    //设置 Bitmap池
    builder.a(new f(memoryCacheSize));
    //设置 本地缓存大小
    builder.a(new g(context, diskCacheSize));
  }
  
}
