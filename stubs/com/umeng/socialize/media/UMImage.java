package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for the Umeng social SDK's image (the SDK is not served): sharing is not had here, so nothing is kept.
 */
public class UMImage {

    public UMImage(Context context, String url) {
    }
}
