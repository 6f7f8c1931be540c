/*
 * Runnable that showWin posts after the start delay. When it runs, it moves focus to the view's
 * share button through requestShareFocus. It keeps a strong reference to the view until then.
 */
package com.dalsaria.zenith.library.ui.online.view.onlinewinview;

final class RequestFocusTask implements Runnable{
    private final OnLineWinView view;

    private RequestFocusTask(OnLineWinView view) {
        this.view = view;
    }

    public static Runnable create(OnLineWinView view){
        return new RequestFocusTask(view);
    }

    @Override
    public void run() {
        view.requestShareFocus();
    }
}
