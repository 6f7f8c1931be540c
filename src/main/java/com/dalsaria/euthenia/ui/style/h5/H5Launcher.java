/*
 * Opens a URL in H5Activity and shows a loading overlay over the caller's view until the page has
 * loaded. The caller calls attach with an anchor view and an ad callback, then open. H5Activity
 * later calls releaseCallback when a page starts and hideOverlay when loading ends. The single
 * shared instance keeps this state between those calls, and both methods clear their fields, so
 * each attach serves one open.
 */
package com.dalsaria.euthenia.ui.style.h5;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dalsaria.euthenia.core.base.ad.callback.AdCallback;
import com.dalsaria.euthenia.manager.DalsariaAdManager;

public class H5Launcher {

    private static final float DIMMED_ALPHA = 0.3f;

    private static final String TAG = H5Launcher.class.getSimpleName();

    private View anchorView;

    private AdCallback callback;

    /*Applicaiton Context*/
    private Context context;
    private LoadingView overlay;

    private static class LauncherHolder {
        @SuppressLint("StaticFieldLeak")
        private static H5Launcher INSTANCE = new H5Launcher();
    }

    public static H5Launcher getInstance() {
        return LauncherHolder.INSTANCE;
    }

    /**
     * Creates a new overlay each time, using the application context. The anchor's parent must be
     * a FrameLayout for open to show it.
     */
    public H5Launcher attach(View anchorView, AdCallback callback) {
        this.context = DalsariaAdManager.getInstance().getApplicationContext();
        this.callback = callback;
        this.anchorView = anchorView;
        this.overlay = new LoadingView(context);
        return this;
    }

    public void open(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Without attach, or after hideOverlay has cleared these fields, the page still opens but
        // no overlay appears.
        if (null != anchorView && null != overlay) {
            showOverlay(anchorView);
        }
        Intent intent = new Intent(context, H5Activity.class);
        // Needed because the context is the application's, not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("target_url", url);
        context.startActivity(intent);
    }

    private void showOverlay(View content) {
        // Dims the anchor to 30% until hideOverlay restores full opacity.
        content.setAlpha(DIMMED_ALPHA);
        ViewGroup.LayoutParams overlayParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((FrameLayout.LayoutParams) overlayParams).gravity = Gravity.CENTER;
        overlay.setLayoutParams(overlayParams);
        FrameLayout content2 = ((FrameLayout) content.getParent());
        // Skips the add when the overlay already has a parent, so it is never added twice.
        if (null == overlay.getParent()) {
            content2.addView(overlay);
        }
        overlay.startLoading();
    }

    void hideOverlay() {
        if (null != overlay) {
            overlay.setVisibility(View.INVISIBLE);
            overlay.clearAnimation();
            // Detaches the overlay from its parent.
            if (overlay.getParent() instanceof ViewGroup) {
                ((ViewGroup) overlay.getParent()).removeView(overlay);
            }
            overlay = null;
        }
        if (null != anchorView) {
            anchorView.setAlpha(1f);
            anchorView = null;
        }
    }

    void releaseCallback() {
        if (null != callback) {
            callback.onAdFinished();
            callback = null;
        }
    }

}
