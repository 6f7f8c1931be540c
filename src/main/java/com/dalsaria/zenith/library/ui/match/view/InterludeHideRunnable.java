/*
 * Runnable that calls ZenithInterludeView.fadeOut; the view posts it DISPLAY_DELAY milliseconds
 * after a fade-in ends and removes it when a new fade-in starts or on detach.
 */
package com.dalsaria.zenith.library.ui.match.view;

final class InterludeHideRunnable implements Runnable {

    private final ZenithInterludeView interludeView;

    private InterludeHideRunnable(ZenithInterludeView interludeView) {
        this.interludeView = interludeView;
    }

    public static Runnable create(ZenithInterludeView interludeView) {
        return new InterludeHideRunnable(interludeView);
    }

    @Override public void run() {
        interludeView.fadeOut();
    }
}
