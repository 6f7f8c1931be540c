package com.dalsaria.zenith.library.ui.account;

final class ActivityFinishAction implements io.reactivex.d.a_2 {
    /**
     * Holds a strong reference to the activity for as long as this action is kept.
     */
    private final ZenithMobileLoginActivity activity;

    private ActivityFinishAction(ZenithMobileLoginActivity activity) {
        this.activity = activity;
    }

    public static io.reactivex.d.a_2 create(ZenithMobileLoginActivity activity) {
        return new ActivityFinishAction(activity);
    }

    @Override
    public void a() {
        // Finishes the activity this action was created for.
        activity.finish();
    }

}
