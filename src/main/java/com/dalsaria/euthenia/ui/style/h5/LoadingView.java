package com.dalsaria.euthenia.ui.style.h5;

import android.content.Context;
import android.widget.ProgressBar;

/**
 * The spinner shown over the ad while its landing page loads.
 */
public class LoadingView extends ProgressBar {

    public LoadingView(Context context) {
        super(context);
    }

    public void startLoading() {
        setIndeterminate(true);
        setVisibility(VISIBLE);
    }
}
