/*
 * Acts as a trampoline for zen, zenl and zent links. openUrl and openUri wrap the link in an
 * Intent aimed at this activity, and onCreate reads it back, checks the scheme, dispatches by
 * lower-cased scheme and then finishes. A zent link with the debug.panel host opens the debug
 * panel. Every rejection shows an "unknown protocol" toast and finishes, and the startActivity and
 * finish overrides drop transition animations so the hop is not seen.
 */
package com.dalsaria.zenith.library.application.router;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dalsaria.xlog.Logger2;
import com.dalsaria.zenith.library.ui.base.BaseActivity;
import com.dalsaria.zenith.library.ui.debugpanel.ZenithDebugPanelActivity;

/**
 * ZenithRouteActivity
 * <p>
 * 用来负责应用间相互跳转时所使用的Activity
 */
public class ZenithRouteActivity extends BaseActivity {
    private static final String TAG = ZenithRouteActivity.class.getSimpleName();

    /**
     * 根据传入的协议Url字符串进行跳转
     * @param context 上下文
     * @param url 协议Url（包括zen,zenl,zent等协议）
     */
    public static void openUrl(Context context, String url) {
        // Any failure from parsing or starting the activity, such as a null url, is logged and
        // swallowed, so callers get no signal.
        try {
            openUri(context, Uri.parse(url));
        } catch (Exception e) {
            Logger2.error(TAG, e);
        }
    }

    /**
     * 根据传入的Uri进行跳转
     * @param context 上下文
     * @param uri 协议Uri（包括zen,zenl,zent等协议）
     */
    public static void openUri(Context context, Uri uri) {
        // The link travels as the Intent data, which onCreate reads back with getData.
        Intent intent = new Intent(context, ZenithRouteActivity.class);
        intent.setData(uri);
        context.startActivity(intent);
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 启动 Activity 的 Intent 携带的 Uri
        Uri uri = getIntent().getData();
        if (uri == null) {
            showToast("unknown protocol");
            finish();
        } else {
            // Throwable is caught so that any error inside route ends with the toast and a finish
            // instead of a crash.
            try {
                route(uri);
            } catch (Throwable e) {
                showToast("unknown protocol");
                Logger2.error(TAG, "Route uri parse error", e);
                finish();
            }
        }
    }

    private void route(Uri uri) {
        if (!UriSchemes.isZenithUri(uri)) {
            showToast("unknown protocol");
            finish();
            return;
        }

        // getScheme is non-null here because isZenithUri returns false for a null scheme.
        // Lower-casing lets mixed-case schemes that passed the case-insensitive check match the
        // lower-case case labels.
        switch (uri.getScheme().toLowerCase()) {
            case UriSchemes.ZenScheme.SCHEME:
                handleZen(uri);
                break;
            case UriSchemes.ZenlScheme.SCHEME:
                handleZenl(uri);
                break;
            case UriSchemes.ZentScheme.SCHEME:
                handleDebugPanel(uri);
                break;
            default:
                break;
        }
        // The activity finishes after every dispatch, so it never stays on screen.
        finish();
    }

    private void handleZen(Uri uri) {
    }

    private void handleZenl(Uri uri) {
    }

    /**
     * 处理zent协议相关的跳转
     * @param uri 协议对应的Uri
     */
    private void handleDebugPanel(Uri uri) {
        String host = uri.getHost();
        // Switching on a null host throws NullPointerException, which the catch in onCreate turns
        // into the unknown-protocol toast.
        switch (host) {
            case UriSchemes.ZentScheme.HOST:
                startActivity(new Intent(this, ZenithDebugPanelActivity.class));
                break;
            default:
                break;
        }
    }
    @Override public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Passing 0 for both animations suppresses the transition, both when the debug panel opens
        // and when this activity finishes.
        overridePendingTransition(0, 0);
    }

    @Override public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

}
