package com.dalsaria.euthenia.ui.style.ad;

import android.content.Context;
import android.support.annotation.NonNull;

import com.dalsaria.euthenia.core.ad.data.loader.AdLoader;
import com.dalsaria.euthenia.core.ad.type.AdPosition;

/**
 * One screen-saver ad (image, GIF or video) over the whole page; ScreenAdContainer shows them in turn.
 */
public class ScreenAdView extends ImageGifVideoStyle {

    public ScreenAdView(@NonNull Context context, @NonNull AdPosition builder, @NonNull AdLoader requester) {
        super(context, builder, requester);
    }
}
