/*
 * Runnable that calls stop() on the person view it was created with, built through the static
 * create factory.
 */
package com.dalsaria.zenith.library.ui.online.view.onlinescoreview;

final class WinnerPersonRunnable implements Runnable {
    private final ZenithWinnerPersonView view;

    private WinnerPersonRunnable(ZenithWinnerPersonView view) {
        this.view = view;
    }

    public static Runnable create(ZenithWinnerPersonView view) {
        return new WinnerPersonRunnable(view);
    }

    @Override
    public void run() {
        view.stop();
    }
}
