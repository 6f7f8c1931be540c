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
 * Glide setup hook: the first method configures the builder, the second the registry.
 */
public class GlideModuleConfiguration implements a_2 {
    /**
     * Provide to disk cache size.
     */
    private int diskCacheSize = 50 * 1024 * 1024;
    /**
     * Provide to memory cache size.
     */
    private int memoryCacheSize = (int) Runtime.getRuntime().maxMemory() / 8;

    // 配置Glide参数
    @Override public void a(Context context, m builder) {
        // RGB_565 stores 2 bytes per pixel instead of 4, at the cost of alpha.
        builder.a(DecodeFormat.PREFER_RGB_565);
        // The same size goes to both of the next two objects. For example, a 256 MB heap gives 32
        // MB each.
        builder.a(new h(memoryCacheSize));
        builder.a(new f(memoryCacheSize));
        // The disk size is fixed at 50 * 1024 * 1024 = 52,428,800 bytes.
        builder.a(new g(context, diskCacheSize));
    }

    // 更改Glide配置信息
    @Override public void a(Context context, l registry) {
        registry.k();
        registry.a(d.class, InputStream.class, new b.a_2());
        // LOW lowers Glide's memory use below the sizes set in the builder.
        registry.a(MemoryCategory.LOW);
    }
}
