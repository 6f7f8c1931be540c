/*
 * Helpers over org.json: typed getters that give null for an absent or JSON-null key,
 * serialization of a string map to JSON text, and encryptParams, which replaces a request map's
 * contents with an encrypted form. encryptParams serializes the map through mapToJson, clears it,
 * then fills it with the AES-encrypted JSON under "key" and the manager's app key under "appkey",
 * using the secret and key held by DalsariaAdManager.
 */
package com.dalsaria.euthenia.util;

import android.support.annotation.Nullable;

import com.dalsaria.euthenia.manager.DalsariaAdManager;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JsonUtils
 */

public final class JsonUtils {

    private static final String TAG = JsonUtils.class.getSimpleName();

    private JsonUtils() {
    }

    /**
     * 读取JSONObject中的一条记录，值为null时返回null
     */
    @Nullable
    public static String getString(JSONObject jsonObject, String jsonName) throws JSONException {
        // isNull is true both for a missing key and for an explicit JSON null, so either gives
        // null; a value of the wrong type still throws JSONException.
        return jsonObject.isNull(jsonName) ? null : jsonObject.getString(jsonName);
    }

    @Nullable
    public static Integer getInteger(JSONObject jsonObject, String jsonName) throws JSONException {
        return jsonObject.isNull(jsonName) ? null : jsonObject.getInt(jsonName);
    }

    @Nullable
    public static Double getDouble(JSONObject jsonObject, String jsonName) throws JSONException {
        return jsonObject.isNull(jsonName) ? null : jsonObject.getDouble(jsonName);
    }

    @Nullable
    public static Long getLong(JSONObject jsonObject, String jsonName) throws JSONException {
        return jsonObject.isNull(jsonName) ? null : jsonObject.getLong(jsonName);
    }

    @Nullable
    public static Boolean getBoolean(JSONObject jsonObject, String jsonName) throws JSONException {
        return jsonObject.isNull(jsonName) ? null : jsonObject.getBoolean(jsonName);
    }

    @Nullable
    public static JSONObject getJsonObject(JSONObject jsonObject, String jsonName) throws JSONException {
        return jsonObject.isNull(jsonName) ? null : jsonObject.getJSONObject(jsonName);
    }

    @Nullable
    public static JSONArray getJsonArray(JSONObject jsonObject, String jsonName) throws JSONException {
        return jsonObject.isNull(jsonName) ? null : jsonObject.getJSONArray(jsonName);
    }

    /**
     * 将Map转String
     *
     * @param map 需要转换的map
     * @return 转换后的json字符串
     */
    public static String mapToJson(Map<String, String> map) {
       // "" is returned if anything fails, for example a null map.
       String json = "";
        try {
            JSONObject obj = new JSONObject();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                // JSONObject.put with a null value removes the key, so entries with null values
                // are left out of the JSON.
                obj.put(entry.getKey(), entry.getValue());
            }
            json = obj.toString();
        } catch (Throwable e) {
            Log2.Logger2.error(TAG, e);
        }
        return json;
    }

    /**
     * 加密id,code等信息
     *
     * @param mapInfo 要加密的信息
     * @return 加密后的信息
     */
    public static Map<String, String> encryptParams(Map<String, String> mapInfo) {
        // The map must be serialized before clear below, since the same instance is reused for the
        // output.
        String jsonMapInfo = mapToJson(mapInfo);
        // After clearing, a failure in the try leaves the map empty or holding only "key", and it
        // is still returned.
        mapInfo.clear();
        //秘钥
        try {
            // The secret bytes are decoded as UTF-8 to give the string key that AESUtil.encrypt
            // takes.
            String SECRET = new String(DalsariaAdManager.getInstance().getSecret(), "UTF-8");
            String key = AESUtil.encrypt(SECRET, jsonMapInfo);
            mapInfo.put("key", key);
            String KEY = DalsariaAdManager.getInstance().getKey();
            mapInfo.put("appkey", KEY);
        } catch (Throwable e) {
            Log2.Logger2.error(TAG, e);
        }
        // The caller's own map is returned, now holding only the encrypted entries.
        return mapInfo;
    }

}
