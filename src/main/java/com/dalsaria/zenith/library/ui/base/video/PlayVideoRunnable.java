/*
 * Wraps a ZenithPlayVideoView in a Runnable, made through the static factory, whose run hides that
 * view's controls whenever it is executed.
 */
package com.dalsaria.zenith.library.ui.base.video;

final class PlayVideoRunnable implements Runnable {

    private final ZenithPlayVideoView view;

    private PlayVideoRunnable(ZenithPlayVideoView view) {
        this.view = view;
    }

    public static Runnable create(ZenithPlayVideoView view) {
        return new PlayVideoRunnable(view);
    }

    @Override public void run() {
        view.hideControls();
    }
}
