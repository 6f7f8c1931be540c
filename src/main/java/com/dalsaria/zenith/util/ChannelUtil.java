/*
 * Caches the channel string in a static field on the first call, so later calls skip the lookup; a
 * null result is replaced by the fixed default, which is cached too.
 */
package com.dalsaria.zenith.util;

import com.dalsaria.zenith.ZenithDemoApplication;
import com.meituan.android.walle.h;

public class ChannelUtil {
    public static final String TAG = ChannelUtil.class.getSimpleName();
    private static String channel = null;

    private ChannelUtil() {
    }

    public static String getChannel() {
        if (channel != null) {
            return channel;
        }
        channel = h.a(ZenithDemoApplication.instance);
        if (channel == null) {
            channel = "hq_unknown";
        }
        return channel;
    }
}
