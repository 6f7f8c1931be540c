// Stand-in for the wangjie dal-request library: its shared Gson instance.
package com.wangjie.dal.request.gson;

import com.google.gson.Gson;

public class GsonHelper {
    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }
}
