/*
 * Lets a ZenithMatchContinuousImageView post its package-private slideIn as a Runnable; the view
 * posts one each time it is made VISIBLE, and run starts the slide-in animation.
 */
package com.dalsaria.zenith.library.ui.match.view;

final class ContinuousSlideInRunnable implements Runnable {

    private final ZenithMatchContinuousImageView continuousView;

    private ContinuousSlideInRunnable(ZenithMatchContinuousImageView continuousView) {
        this.continuousView = continuousView;
    }

    public static Runnable create(ZenithMatchContinuousImageView ZenithMatchContinuousImageView) {
        return new ContinuousSlideInRunnable(ZenithMatchContinuousImageView);
    }

    @Override
    public void run() {
        continuousView.slideIn();
    }

}
