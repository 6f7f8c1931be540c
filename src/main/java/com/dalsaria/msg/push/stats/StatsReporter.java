package com.dalsaria.msg.push.stats;

import android.content.Context;
import android.util.Log;

import com.dalsaria.msg.push.install.DeviceInfo;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class StatsReporter {

    /**
     * Creates the reporter on first call and returns the same object after that.
     */
    public static StatsReporter getInstance() {
        if (instance == null) {
            instance = new StatsReporter();
        }
        return instance;
    }

    private static StatsReporter instance;

    private String successUrl = "http://report.example/api/tj_success.php";
    private String devtagUrl = "http://tag-service.example/v3/public/devtag";

    /**
     * Sends to successUrl with no callback, so the response body is never read.
     */
    private void reportDefault(final String url, final Map<String, String> parameters) {
        post(successUrl, parameters, null);
    }

    /**
     * Sends the parameters as a form-encoded POST on a new thread and returns at once. Any failure
     * is only logged, and the callback is then never called.
     */
    private void post(final String url, final Map<String, String> parameters, final TagCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL u = new URL(url);
                    HttpURLConnection conn = (HttpURLConnection) u.openConnection();
                    conn.setDoOutput(true);
                    conn.setDoInput(true);
                    conn.setRequestMethod("POST");
                    conn.setUseCaches(false);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    conn.connect();
                    DataOutputStream out = new DataOutputStream(conn.getOutputStream());
                    Iterator<Map.Entry<String, String>> it = parameters.entrySet().iterator();
                    // Values are URL-encoded as UTF-8 and keys are sent as they are. Each pair
                    // gets a leading "&", and substring(1) drops the first one. For example, {a=1,
                    // b=x y} becomes "&a=1&b=x+y" and then "a=1&b=x+y". HashMap order decides the
                    // pair order.
                    String str = "";
                    while (it.hasNext()) {
                        Map.Entry<String, String> param = it.next();
                        // A null value makes encode throw, and the whole report is then dropped.
                        str += "&" + param.getKey() + "=" + URLEncoder.encode(param.getValue(), "utf-8");
                    }
                    // An empty map leaves str empty, so substring(1) throws and nothing is
                    // written.
                    Log.d("test", getClass().getName() + "-----------------" + str.substring(1, str.length()));
                    out.write(str.substring(1, str.length()).getBytes());
                    out.flush();
                    out.close();

                    // Reading the input stream waits for the response. An HTTP error status makes
                    // it throw, and the catch block handles that.
                    InputStream is = conn.getInputStream();
                    if (callback != null) {
                        String statusStr = new String(readStream(is), "utf-8");
                        JSONObject statusJson = new JSONObject(statusStr);
                        // If the response has no "tag" field, the callback gets "error" instead of
                        // null.
                        String tag = statusJson.optString("tag", "error");
                        callback.onTagReceived(tag);
                    }
                } catch (Exception e) {
                    Log.d("test", getClass().getName() + "----------------exception: " + e.getMessage());
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Reads until the end of the stream, then closes both streams, including the caller's.
     */
    private static byte[] readStream(InputStream inStream) throws Exception {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = -1;
        while ((len = inStream.read(buffer)) != -1) {
            outStream.write(buffer, 0, len);
        }
        byte[] data = outStream.toByteArray();
        outStream.close();
        inStream.close();
        return data;
    }

    /**
     * All four report methods send the same fields except the key that holds the result.
     */
    public void reportReceiveSuccess(Context context, String result, String msgId, String packageName) {
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("sdkcode", "1");
        parameters.put("receive_success", result);
        parameters.put("msgid", msgId);
        parameters.put("packagename", packageName);
        parameters.put("devid", DeviceInfo.getDeviceSignature(context));
        reportDefault(successUrl, parameters);
    }

    public void reportRunSuccess(Context context, String result, String msgId, String packageName) {
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("sdkcode", "1");
        parameters.put("run_success", result);
        parameters.put("msgid", msgId);
        parameters.put("packagename", packageName);
        parameters.put("devid", DeviceInfo.getDeviceSignature(context));
        reportDefault(successUrl, parameters);
    }

    public void reportInstallSuccess(Context context, String result, String msgId, String packageName) {
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("sdkcode", "1");
        parameters.put("Install_success", result);
        parameters.put("msgid", msgId);
        parameters.put("packagename", packageName);
        parameters.put("devid", DeviceInfo.getDeviceSignature(context));
        reportDefault(successUrl, parameters);
    }

    public void reportUninstallSuccess(Context context, String result, String msgId, String packageName) {
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("sdkcode", "1");
        parameters.put("uninstall_success", result);
        parameters.put("msgid", msgId);
        parameters.put("packagename", packageName);
        parameters.put("devid", DeviceInfo.getDeviceSignature(context));
        reportDefault(successUrl, parameters);
    }

    /**
     * Uses the keys packname and deviceId instead of the report keys. The callback runs on the
     * background thread, not on the caller's thread.
     */
    public void fetchDeviceTag(Context context, String packageName, final TagCallback callback) {
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("packname", packageName);
        parameters.put("deviceId", DeviceInfo.getDeviceSignature(context));
        post(devtagUrl, parameters, callback);
    }

    public interface TagCallback {

        void onTagReceived(String tag);
    }
}
