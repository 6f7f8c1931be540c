package com.dalsaria.euthenia.ui.style.video;

import android.content.Context;

/**
 * The view that plays a video ad.
 */
public class VideoView extends android.widget.VideoView {

    public VideoView(Context context) {
        super(context);
    }
}
