/*
 * Reads an int type extra from an Intent and acts on it for the dashboard activity given at
 * construction. A missing extra falls back to the default type, and a null intent is ignored.
 */
package com.dalsaria.zenith.library.control.dashboard;

import android.content.Intent;

import com.dalsaria.zenith.library.ui.dashboard.ZenithDashBoardActivity;

public class DashBoardIntentHandler {
    /**
     * 默认
     */
    public final static int TYPE_DEFAULT = 13088;
    /**
     * 关闭
     */
    public final static int TYPE_FINISH = 13089;
    public final static int TYPE_REQUEST_AUTH = 13090;
    public final static int TYPE_REQUEST_REDIRECT = 13091;
    public final static int TYPE_REQUEST_CANCEL = 13092;

    /**
     * 传参时 intent的key
     */
    public final static String TYPE_KEY = "PARAM_INTENT_TYPE";
    public final static String REDIRECT_URI_KEY = "PARAM_INTENT_TYPE_REDIRECT_URI";

    private ZenithDashBoardActivity activity;

    public DashBoardIntentHandler(ZenithDashBoardActivity activity) {
        this.activity = activity;
    }

    public void handleIntent(Intent intent) {
        if (intent != null) {
            // Only the finish type has a case here. The default, auth, redirect and cancel types
            // fall through with no effect.
            switch (intent.getIntExtra(TYPE_KEY, TYPE_DEFAULT)) {
                case TYPE_FINISH:
                    activity.finish();
                    break;
            }
        }
    }
}
