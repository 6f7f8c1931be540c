/*
 * Tells whether a Context can still be used, by treating the application context as always alive
 * and an Activity as alive while it is neither finishing nor destroyed.
 */
package com.dalsaria.euthenia.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

/**
 * 上下文管理类
 *
 */

public final class ContextUtils {

    private ContextUtils() {

    }

    /**
     * Context is alive
     */
    public static boolean isContextAlive(Context context) {

        // Any other kind of context, such as a Service or a wrapper, keeps this false.
        boolean alive = false;

        if (context != null) {
            // Comparing with getApplicationContext identifies the application context itself,
            // which lives as long as the process.
            if (context == context.getApplicationContext()) {
                alive = true;
            } else if (context instanceof Activity) {
                alive = isActivityAlive((Activity) context);
            }
        }
        return alive;
    }

    /**
     * Activity未结束且未销毁时返回true
     */
    public static boolean isActivityAlive(Activity activity) {

        if (activity != null) {

            // Activity.isDestroyed exists only from API 17, so older devices can check isFinishing
            // alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {

                return !activity.isFinishing() && !activity.isDestroyed();
            } else {

                return !activity.isFinishing();
            }
        } else {
            return false;
        }
    }
}
