/*
 * Base activity that makes the window fullscreen and keeps the screen on. It hides the system UI
 * before super.onCreate and wraps all content in one lazily created XZenithRelativeLayout.
 * Presenter calls go to a ViewDelegate created in onCreate, which starts on resume and stops on
 * pause. Listeners added through addListener get each lifecycle event after the framework
 * callback. The focus helpers do nothing while focusManager is null. onDestroy releases the
 * delegate, the listeners and the focus manager, then sets the destroyed flag.
 */
package com.dalsaria.zenith.library.ui.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.FitWindowsLinearLayout;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dalsaria.mvparchitecture.lifecycle.LifecycleView;
import com.dalsaria.mvparchitecture.lifecycle.Releasable;
import com.dalsaria.mvparchitecture.presenter.Presenter;
import com.dalsaria.xlog.Logger;
import com.dalsaria.zenith.library.application.ZenithApplication;
import com.dalsaria.zenith.library.control.focus.FocusLayerImpl;
import com.dalsaria.zenith.library.control.view.XZenithRelativeLayout;
import com.dalsaria.zenith.library.di.DaggerZenithComponent;
import com.dalsaria.zenith.library.di.ViewComponent;
import com.dalsaria.zenith.library.di.ViewModule;
import com.dalsaria.zenith.library.ui.base.lifecycle.LifecycleDispatcher;
import com.dalsaria.zenith.library.ui.base.lifecycle.LifecycleListener;

/**
 * Activity 基类
 */

public class BaseActivity extends AppCompatActivity implements Presenter {
    private static final String TAG = BaseActivity.class.getSimpleName();

    public boolean wrapContent;
    protected boolean destroyed;
    private boolean keepAlive;

    private ViewDelegate presenterDelegate;
    private FocusLayerImpl focusManager;
    /**
     * Created on the first addListener call, so a null value means there are no listeners and
     * every dispatch is skipped.
     */
    @Nullable
    private LifecycleDispatcher lifecycleCallbacks;
    protected XZenithRelativeLayout contentLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The window flags and system UI visibility are applied before super.onCreate, so they are
        // in place before any content is attached to the window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        hideSystemUi();
        super.onCreate(savedInstanceState);
        // The delegate exists only after onCreate. onResume, onPause, onDestroy and every
        // Presenter method use it, so none of them may run earlier.
        presenterDelegate = new ViewDelegate(this);
        // Only listeners added before this point, for example from a subclass constructor, receive
        // the create event; later ones never see it.
        if (lifecycleCallbacks != null) {
            lifecycleCallbacks.dispatchCreate(savedInstanceState);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // The layout goes into the shared wrapper first; the code below decides where the wrapper
        // itself is placed.
        getContentLayout().inflateLayout(layoutResID);
        // Replace the children of the first plain LinearLayout above the content frame
        View content = findViewById(android.R.id.content);
        if (content instanceof FrameLayout) {

            ViewGroup slot = null;
            View current = content;
            // Climbs from the content frame through its parents. The first LinearLayout parent
            // that is not a FitWindowsLinearLayout is emptied, which also removes the branch
            // holding the content frame, and becomes the slot. For example, with decor, then
            // LinearLayout, then content FrameLayout, the slot is that LinearLayout.
            while (current != null && current.getParent() instanceof View) {
                if (current.getParent() instanceof LinearLayout && !(current.getParent() instanceof FitWindowsLinearLayout)) {
                    slot = (ViewGroup) current.getParent();
                    slot.removeAllViews();
                    break;
                }
                current = (View) current.getParent();
            }

            if (slot != null) {
                // A view that already has a parent cannot be added to another ViewGroup, so the
                // wrapper is first detached from any earlier parent.
                if (getContentLayout().getParent() instanceof ViewGroup) {
                    ((ViewGroup) getContentLayout().getParent()).removeView(getContentLayout());
                }
                slot.addView(getContentLayout());
                applyWrapContent();
            } else {
                // No qualifying LinearLayout was found, so the wrapper becomes the content in the
                // normal way.
                super.setContentView(getContentLayout());
            }
        } else if (getContentLayout().getParent() == null) {
            // When the content view is not a FrameLayout, the wrapper is set only if it has no
            // parent yet, so a second call does not attach it again.
            super.setContentView(getContentLayout());
        }
    }

    @Override
    public void setContentView(View view) {
        // A view that already has a parent is not added, yet the wrapper is still set as content.
        // Added views always get MATCH_PARENT in both directions, whatever their own params.
        if (view.getParent() == null) {
            getContentLayout().addView(view, new ViewGroup.LayoutParams(-1, -1));
        }
        super.setContentView(getContentLayout());
        applyWrapContent();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        if (view.getParent() == null) {
            getContentLayout().addView(view, new ViewGroup
                    .LayoutParams(-1, -1));
        }
        // The caller's params apply to the wrapper, not to the view passed in.
        super.setContentView(getContentLayout(), params);
        applyWrapContent();
    }

    /**
     * Every setContentView overload shares this single instance, which subclasses can also reach
     * through contentLayout. It fills its frame parent.
     */
    private XZenithRelativeLayout getContentLayout() {
        if (contentLayout != null) {
            return contentLayout;
        }
        contentLayout = new XZenithRelativeLayout(this);
        contentLayout.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        return contentLayout;
    }

    private void applyWrapContent() {
        if (wrapContent) {
        }
    }

    public void setWrapContent(boolean condition) {
        wrapContent = condition;
    }

    public void setKeepAlive(boolean keepAlive) {
        this.keepAlive = keepAlive;
    }

    public void setFocusOffset(int offsetX, int offsetY) {
        if (focusManager != null) {
            focusManager.moveFocusOffset(offsetX, offsetY);
        }
    }

    public void resetFocus() {
        if (focusManager != null) {
            focusManager.hideFocus();
        }
    }

    public void clearFocusedView() {
        if (focusManager != null) {
            focusManager.showFocusOn(null);
        }
    }

    public void setBackgroundBitmap(Bitmap bitmap) {
        if (focusManager != null) {
            focusManager.setRectBitmap(bitmap);
        }
    }

    public void setForegroundBitmap(Bitmap bitmap) {
        if (focusManager != null) {
            focusManager.setRoundBitmap(bitmap);
        }
    }

    /**
     * Each call builds a new component from the application's user component and a ViewModule
     * bound to this activity.
     */
    protected ViewComponent createComponent() {
        return DaggerZenithComponent.builder().userComponent(ZenithApplication.instance.userComponent)
                .viewModule(new ViewModule(this)).build();
    }

    public void addListener(LifecycleListener listener) {
        if (lifecycleCallbacks == null) {
            lifecycleCallbacks = new LifecycleDispatcher();
        }
        lifecycleCallbacks.addListener(listener);
    }

    public void removeListener(LifecycleListener listener) {
        if (lifecycleCallbacks != null) {
            lifecycleCallbacks.removeListener(listener);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (lifecycleCallbacks != null) {
            lifecycleCallbacks.dispatchStart();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (lifecycleCallbacks != null) {
            lifecycleCallbacks.dispatchSaveState(outState);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The delegate is started here and stopped in onPause rather than in onStart and onStop,
        // so presenter work runs only while the activity is in the foreground.
        presenterDelegate.onStart();
        if (lifecycleCallbacks != null) {
            lifecycleCallbacks.dispatchResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenterDelegate.onStop();
        if (lifecycleCallbacks != null) {
            lifecycleCallbacks.dispatchPause();
        }
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (lifecycleCallbacks != null) {
            lifecycleCallbacks.dispatchStop();
        }
    }

    @Override
    protected void onDestroy() {
        // Teardown runs after super.onDestroy in this order: delegate, listeners, focus manager.
        // destroyed is set last, so anything checking it sees true only once release is complete.
        super.onDestroy();
        presenterDelegate.release();
        if (lifecycleCallbacks != null) {
            lifecycleCallbacks.dispatchDestroy();
        }
        // release focusManager
        if (focusManager != null) {
            focusManager.release();
        }
        destroyed = true;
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

    /**
     * 隐藏系统Ui
     */
    protected void hideSystemUi() {
        // Below SDK 19 this hides the status and navigation bars without immersive mode. From 19 on it hides the
        // status and navigation bars in sticky immersive mode. SDK 11 and below is untouched, and
        // exceptions are only logged.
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
