// Stand-in for Meituan Walle's channel reader (not served by any registry). The APK built here
// carries no Walle channel block, so there is no channel to read: it returns null and the
// caller's fallback applies.
package com.meituan.android.walle;

import android.content.Context;

public final class WalleChannelReader {
    private WalleChannelReader() {
    }

    public static String getChannel(Context context) {
        return null;
    }
}
