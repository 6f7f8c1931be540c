package com.dalsaria.euthenia.ui.style.h5;

import android.view.View;

/**
 * Keeps a view hidden for a while after it is added (the landing page shows once it had time to load).
 */
public class AdDelayScheduler {

    public void schedule(final View view, long delayMillis) {
        view.setVisibility(View.INVISIBLE);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.VISIBLE);
            }
        }, delayMillis);
    }
}
