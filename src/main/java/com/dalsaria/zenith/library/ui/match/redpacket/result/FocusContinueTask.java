/*
 * Wraps a ResultView in a Runnable that moves focus to the view's continue button when run;
 * ResultView posts it with a delay while it is being set up.
 */
package com.dalsaria.zenith.library.ui.match.redpacket.result;

final class FocusContinueTask implements Runnable {

    private final ResultView resultView;

    private FocusContinueTask(ResultView resultView) {
        this.resultView = resultView;
    }

    public static Runnable create(ResultView resultView) {
        return new FocusContinueTask(resultView);
    }

    @Override
    public void run() {
        resultView.focusContinueButton();
    }
}
