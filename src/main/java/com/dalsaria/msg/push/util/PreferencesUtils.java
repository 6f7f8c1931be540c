package com.dalsaria.msg.push.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * @ClassName PreferencesUtils
 * @desc sp保存数据
 */
public class PreferencesUtils {

    public static final String AGREEMENT_JUMP_BEAN = "agreement_jump_bean";

    /**
     * All push data shares this one private file. Renaming it loses access to values already
     * stored.
     */
    private static final String PREFS_NAME = "db_push_message";

    private PreferencesUtils(){}

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Each call returns a new editor. Its changes are kept only after apply or commit.
     */
    public static SharedPreferences.Editor getEditor(Context context) {
        return getPreferences(context).edit();
    }
}
