/*
 * Runnable that restarts a ZenithAutoScrollRecyclerView's feed by calling its startAutoScroll; the
 * view posts it with a delay after jumping to a newly added item.
 */
package com.dalsaria.zenith.library.control.view;

final class AutoScrollStarter implements Runnable {
    private final ZenithAutoScrollRecyclerView view;

    private AutoScrollStarter(ZenithAutoScrollRecyclerView view) {
        this.view = view;
    }

    public static Runnable create(ZenithAutoScrollRecyclerView view) {
        return new AutoScrollStarter(view);
    }

    @Override
    public void run() {
        view.startAutoScroll();
    }
}
