/*
 * Click listener that removes a WaitingView from its parent. WaitingView attaches it to its close
 * text.
 */
package com.dalsaria.zenith.library.ui.online.view.waiting;

import android.view.View;

final class ShareClickListener implements View.OnClickListener {

    private final WaitingView waitingView;

    private ShareClickListener(WaitingView waitingView) {
        this.waitingView = waitingView;
    }

    public static View.OnClickListener create(WaitingView waitingView) {
        return new ShareClickListener(waitingView);
    }

    @Override
    public void onClick(View v) {
        // The clicked view is passed on, but removeFromParent does not use it.
        waitingView.removeFromParent(v);
    }

}
