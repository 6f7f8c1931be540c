/*
 * Lets a ZenithMatchContinuousImageView schedule its package-private slideOut as a Runnable; the
 * view posts one SLIDE_DELAY milliseconds after a slide-in ends, and may remove it before it runs.
 */
package com.dalsaria.zenith.library.ui.match.view;

final class ContinuousSlideOutRunnable implements Runnable {

    private final ZenithMatchContinuousImageView continuousView;

    private ContinuousSlideOutRunnable(ZenithMatchContinuousImageView continuousView) {
        this.continuousView = continuousView;
    }

    public static Runnable create(ZenithMatchContinuousImageView ZenithMatchContinuousImageView) {
        return new ContinuousSlideOutRunnable(ZenithMatchContinuousImageView);
    }

    @Override
    public void run() {
        continuousView.slideOut();
    }

}
