/*
 * Holds a RedMatchingView and calls its dismiss when run; setData posts it to fire once the
 * computed display time has passed.
 */
package com.dalsaria.zenith.library.ui.match.redpacket.matching;

final class HideViewRunnable implements Runnable {
    private final RedMatchingView view;
    
    private HideViewRunnable(RedMatchingView view) {
        this.view = view;
    }
    
    public static Runnable create(RedMatchingView view) {
        return new HideViewRunnable(view);
    }
    
    @Override
    public void run() {
        view.dismiss();
    }
}
