/*
 * Base dialog that puts all content inside a root XZenithRelativeLayout. It can show the content
 * over a blurred capture of the activity screen and a translucent tint, and it forwards Presenter
 * calls to a ViewDelegate. The order of calls matters: onCreate makes the delegate and root,
 * setShowBackground makes the view that blurBackground later fills, and setContentView(int) puts
 * that view and the tint beneath the content. The blur is captured on the main thread, computed in
 * the background, and applied with a shared fade-in. show is skipped while the owning activity is
 * finishing.
 */
package com.dalsaria.zenith.library.ui.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.dalsaria.mvparchitecture.lifecycle.LifecycleView;
import com.dalsaria.mvparchitecture.lifecycle.Releasable;
import com.dalsaria.mvparchitecture.presenter.BasePresenter;
import com.dalsaria.mvparchitecture.presenter.Presenter;
import com.dalsaria.xlog.Logger;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.application.ZenithApplication;
import com.dalsaria.zenith.library.control.focus.FocusLayerImpl;
import com.dalsaria.zenith.library.control.view.XZenithRelativeLayout;
import com.dalsaria.zenith.library.control.view.XZenithView;
import com.dalsaria.zenith.library.di.DaggerZenithComponent;
import com.dalsaria.zenith.library.di.ViewComponent;
import com.dalsaria.zenith.library.di.ViewModule;
import com.dalsaria.zenith.library.util.ResourceUtils;
import com.dalsaria.zenith.library.util.image.BitmapUtils;

import java.lang.ref.WeakReference;

/**
 * Dialog 基类
 */

public class BaseDialog extends Dialog implements Presenter {
    private static final String TAG = BaseDialog.class.getSimpleName();

    /**
     * Created in onCreate and started and stopped with the dialog's onStart and onStop. It is
     * released only by destroyPresenter, not by dismiss.
     */
    private BasePresenter presenterDelegate;
    private XZenithRelativeLayout rootLayout;
    private FocusLayerImpl focusManager;

    private boolean blockDismiss;
    private boolean showBackground = true;
    private BlurBackgroundTask blurTask;
    private View backgroundView;
    private Activity activity;

    /**
     * Static, so every dialog shares one instance until a detach clears it.
     */
    private static Animation fadeInAnimation;

    /**
     * The activity is kept only when the context is an Activity; otherwise show never checks
     * whether it is finishing.
     */
    public BaseDialog(Context context) {
        super(context, R.style.DialogBase);
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        hideSystemUi();
        super.onCreate(savedInstanceState);
        presenterDelegate = new ViewDelegate(getContext());
        rootLayout = new XZenithRelativeLayout(getContext());
        // A full-size XZenithView sits at index 0 of the root. Background views inserted later at
        // indices 0 and 1 push it up, so the final order is background, tint, this view, then
        // content.
        XZenithView xView = new XZenithView(rootLayout.getContext());
        rootLayout.addView(xView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setContentView(int layoutResID) {
        // The layout is inflated against rootLayout so it gets matching layout params, but it is
        // not attached; setContentView(View) then adds it and sets the root as window content.
        setContentView(LayoutInflater.from(getContext()).inflate(layoutResID, rootLayout, false));

        View bgColorView = new View(getContext());
        bgColorView.setBackgroundColor(ResourceUtils.getColor(R.color.translucent_black_30));

        // The background and tint are added only when setShowBackground ran before this call.
        // showBackground defaults to true but backgroundView starts null, so by default nothing is
        // inserted.
        if (showBackground) {
            if (backgroundView != null) {
                rootLayout.addView(backgroundView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                rootLayout.addView(bgColorView, 1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
    }

    @Override
    public void setContentView(@NonNull View view) {
        rootLayout.addView(view);
        super.setContentView(rootLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Every time content is set, the window is made to fill its parent and centred.
        onConfirm();
    }

    @Override
    public void setContentView(@NonNull View view, ViewGroup.LayoutParams params) {
        rootLayout.addView(view);
        super.setContentView(rootLayout, params);
        onConfirm();
    }

    @NonNull
    protected ViewComponent createComponent() {
        return DaggerZenithComponent.builder()
                .userComponent(ZenithApplication.instance.userComponent)
                .viewModule(new ViewModule(this))
                .build();
    }

    private void onConfirm() {
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.CENTER);
        }
        if (!this.blockDismiss) {
        }
    }

    /**
     * 隐藏焦点
     */
    public void resetFocus() {
        if (focusManager != null) focusManager.hideFocus();
    }

    /**
     * 恢复焦点
     */
    public void restoreFocus() {
        // Shows the focus highlight on whichever child of the root currently holds focus.
        if (focusManager != null) focusManager.showFocusOn(rootLayout.findFocus());
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenterDelegate.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenterDelegate.onStop();
    }

    @Override
    public void dismiss() {
        // Both the dismissal and the focus-manager release are skipped when the dialog is not
        // showing, so a repeated dismiss does nothing.
        if (isShowing()) {
            super.dismiss();
            if (focusManager != null) focusManager.release();
        }
    }

    @Override
    public void show() {
        // No window is shown for an activity that is finishing.
        if (activity == null || !activity.isFinishing()) {
            super.show();
        }
    }

    /**
     * The delegate is released only through this call, so a caller that never calls it leaves the
     * delegate unreleased after the dialog closes.
     */
    public void destroyPresenter() {
        presenterDelegate.release();
    }

    @Override
    public Presenter addLifecycleView(LifecycleView lifecycleView) {
        return presenterDelegate.addLifecycleView(lifecycleView);
    }

    @Override
    public Presenter onSuccess(Releasable releasable) {
        return presenterDelegate.onSuccess(releasable);
    }

    @Override
    public Context getViewerContext() {
        return presenterDelegate.getViewerContext();
    }

    @Override
    public void showToast(String msg) {
        presenterDelegate.showToast(msg);
    }

    @Override
    public void showToastRes(int msgId) {
        presenterDelegate.showToastRes(msgId);
    }

    @Override
    public void showProgress(String msg) {
        presenterDelegate.showProgress(msg);
    }

    @Override
    public void showProgressRes(int msgId) {
        presenterDelegate.showProgressRes(msgId);
    }

    @Override
    public void dismissProgress() {
        presenterDelegate.dismissProgress();
    }

    public boolean isBlockDismiss() {
        return blockDismiss;
    }

    public void setBlockDismiss(boolean dismiss) {
        this.blockDismiss = dismiss;
    }

    /**
     * Every call replaces backgroundView with a fresh empty view, even when the condition is
     * false. It must come before setContentView(int) and blurBackground, and it returns this for
     * chaining.
     */
    public BaseDialog setShowBackground(boolean condition) {
        this.showBackground = condition;
        backgroundView = new View(getContext());
        return this;
    }

    /**
     * Built on first use as a 200 ms alpha change from 0.2 to 1.
     */
    private static Animation getFadeInAnimation() {
        if (fadeInAnimation == null) {
            fadeInAnimation = new AlphaAnimation(0.2f, 1);
            fadeInAnimation.setDuration(200);
        }
        return fadeInAnimation;
    }

    public void blurBackground(Activity activity) {
        // A new task is created unless an unstarted one exists, and targets the view made by
        // setShowBackground. Nothing happens when showBackground is false.
        if (showBackground) {
            if (blurTask == null || blurTask.getStatus() != AsyncTask.Status.PENDING) {
                // An AsyncTask can only be executed once, so a task that is running or finished is
                // replaced rather than run again. The activity passed here is the one that gets
                // captured, whatever context the dialog was built with.
                blurTask = new BlurBackgroundTask(activity, backgroundView);
            }
            blurTask.execute();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling sends the task to onCancelled instead of onPostExecute, which frees the
        // drawing cache and the RGB565 copy. The shared animation is cleared, so the next use
        // builds a new one.
        if (blurTask != null) {
            blurTask.cancel(true);
        }
        fadeInAnimation = null;
    }


    /**
     * Static and holding only weak references, so a pending blur does not keep the activity or the
     * target view alive.
     */
    private static class BlurBackgroundTask extends AsyncTask<Void, Void, Drawable> {
        private WeakReference<Activity> activityRef;
        private WeakReference<View> viewRef;
        private Bitmap sourceBitmap;
        private Bitmap blurredBitmap;
        private View rootView;

        BlurBackgroundTask(Activity activity, View view) {
            activityRef = new WeakReference<>(activity);
            viewRef = new WeakReference<>(view);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The screen capture is taken on the main thread before doInBackground. If capture
            // throws or the activity is gone, a 1x1 bitmap of a colour resource is used instead.
            Activity activity = activityRef.get();
            if (activity != null) {
                try {
                    rootView = activity.getWindow()
                            .getDecorView().getRootView();
                    rootView.setDrawingCacheEnabled(true);
                    rootView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);
                    sourceBitmap = rootView.getDrawingCache(true);
                } catch (Exception e) {
                    sourceBitmap = Bitmap.createBitmap(new int[]{ResourceUtils.getColor(R.color.translucent_black_10)}, 1, 1, Bitmap.Config.ARGB_8888);
                }
            } else {
                sourceBitmap = Bitmap.createBitmap(new int[]{ResourceUtils.getColor(R.color.translucent_black_10)}, 1, 1, Bitmap.Config.ARGB_8888);
            }
        }

        @Override
        protected Drawable doInBackground(Void... voids) {
            // The capture is copied to an RGB565 bitmap before BitmapUtils scales and blurs it
            // into a drawable.
            blurredBitmap = BitmapUtils.toRgb565Copy(sourceBitmap);
            Drawable blurredDrawable = BitmapUtils.scaleAndBlurDrawable(blurredBitmap);
            return blurredDrawable;
        }

        @Override
        protected void onPostExecute(Drawable blurredDrawable) {
            showBlurredBackground(blurredDrawable);
        }

        @Override
        protected void onCancelled(Drawable blurredDrawable) {
            // rootView stays null when the activity was gone or the window lookup threw before it
            // was assigned.
            if (rootView != null) {
                rootView.destroyDrawingCache();
            }
            ResourceUtils.recycleBitmaps(blurredBitmap);
        }

        /**
         * Runs on the main thread. The drawable is applied and faded in only if the target view
         * still exists and blurring produced a result. The drawing cache is then destroyed and the
         * RGB565 copy recycled.
         */
        protected void showBlurredBackground(Drawable blurredDrawable) {
            View view = viewRef.get();
            if (view != null && blurredDrawable != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    view.setBackground(blurredDrawable);
                } else {
                    view.setBackgroundDrawable(blurredDrawable);
                }
                view.startAnimation(BaseDialog.getFadeInAnimation());
            }
            rootView.destroyDrawingCache();
            ResourceUtils.recycleBitmaps(blurredBitmap);
        }
    }

    /**
     * 隐藏系统Ui
     */
    protected void hideSystemUi() {
        // Same version split as the activity: fullscreen with hidden navigation below SDK 19, sticky immersive fullscreen
        // from 19. Exceptions are only logged.
        try {
            if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            } else if (Build.VERSION.SDK_INT >= 19) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }
}
