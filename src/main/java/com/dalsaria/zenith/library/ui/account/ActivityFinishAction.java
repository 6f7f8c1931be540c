/*
 * Wraps a ZenithMobileLoginActivity in an RxJava Action so that running the action calls finish on
 * that activity, for use wherever a stream expects an Action.
 */
package com.dalsaria.zenith.library.ui.account;

final class ActivityFinishAction implements io.reactivex.functions.Action {
    private final ZenithMobileLoginActivity activity;

    private ActivityFinishAction(ZenithMobileLoginActivity activity) {
        this.activity = activity;
    }

    public static io.reactivex.functions.Action create(ZenithMobileLoginActivity activity) {
        return new ActivityFinishAction(activity);
    }

    @Override
    public void run() {
        activity.finish();
    }

}
