// Stand-in for Meituan Walle's channel reader (WalleChannelReader.getChannel; not served by any
// registry), under the name the caller uses: a(context). The APK built here carries no Walle channel
// block, so there is no channel to read: it returns null and the caller's fallback applies.
package com.meituan.android.walle;

import android.content.Context;

public final class h {
    private h() {
    }

    public static String a(Context context) {
        return null;
    }
}
