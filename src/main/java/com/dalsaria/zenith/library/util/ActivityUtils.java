/*
 * Walks a Context's chain of ContextWrapper base contexts to find the Activity it wraps, returning
 * null if the chain ends without one.
 */
package com.dalsaria.zenith.library.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * ActivityUtils
 * <p>
 * 相关的Activity工具类
 */
public class ActivityUtils {

    private ActivityUtils() {
    }

    /**
     * 获取当前视图所属的Activity
     *
     * @param context 视图对应的上下文
     * @return View所属的Activity，如果没有的话返回null
     */
    public static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            // Each pass unwraps one layer, and a base context that is not a ContextWrapper ends
            // the loop with null.
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
