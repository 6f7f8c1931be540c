/*
 * Runs a screen-saver ad in a loop for the page it was created with. Each showAd builds a fresh
 * ScreenAdView for the SCREEN_SAVER position with a DefaultAdLoader, registers this container as
 * that view's display listener and opens it. Display events from the view are forwarded to the
 * optional outside listener, and onFinished starts the next ad, so the cycle repeats while the
 * page is still alive. The page is held only through a weak reference. The close, parent-view and
 * display-state methods of IAdContainer throw FreqLimitException with the message that ScreenAd
 * does not support them.
 */
package com.dalsaria.euthenia.ui;

import android.content.Context;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.dalsaria.euthenia.core.ad.type.AdPosition;
import com.dalsaria.euthenia.core.ad.data.loader.DefaultAdLoader;
import com.dalsaria.euthenia.core.ad.exception.FreqLimitException;
import com.dalsaria.euthenia.manager.OnAdDisplayListener;
import com.dalsaria.euthenia.ui.style.ad.ScreenAdView;
import com.dalsaria.euthenia.util.ContextUtils;

import java.lang.ref.WeakReference;

public class ScreenAdContainer implements OnAdDisplayListener, IAdContainer {
    private static final String TAG = ScreenAdContainer.class.getSimpleName();
    /**
     * 当前 adview 所在的页面
     */
    private WeakReference<Context> contextRef;
    /**
     * 当前显示页面的名字
     */
    private String contextName;

    public ScreenAdContainer(@NonNull Context context) {
        // Weak reference so this container does not keep the page alive; once the page is
        // collected, getContext returns null and showAd stops showing ads.
        this.contextRef = new WeakReference<>(context);
        // Kept as the page name; nothing in this class reads it after it is set.
        this.contextName = context.getClass().getCanonicalName();
    }

    /**
     * 开始展示 (包括加载广告素材, 并进行展示)
     */
    @Override
    public void open() {
        showAd();
    }

    /**
     * 开始展示 (包括加载广告素材, 并进行展示)
     */
    @Override
    public void open(boolean mode) {
        // The mode flag is ignored; this behaves exactly like open().
        showAd();
    }

    /**
     * Each call replaces the previous displayer with a new view. When ContextUtils.isContextAlive
     * does not report the context alive, nothing is shown and the loop ends.
     */
    private void showAd() {
        Context context = getContext();
        if (ContextUtils.isContextAlive(context)) {
            setDisplayer(new ScreenAdView(context, AdPosition.SCREEN_SAVER, new DefaultAdLoader()));
            displayer.setOnAdDisplayListener(this);
            displayer.open();
        }
    }

    @Override
    public void close() {
        // Throws on every call, so the loop cannot be stopped through close; it stops only when
        // the page context is no longer alive.
        throw new FreqLimitException("ScreenAd 不支持此方法");
    }

    /**
     * 设置展示事件反馈
     *
     * @param listener 展示事件反馈
     */
    @Override
    public void setOnAdDisplayListener(@Nullable OnAdDisplayListener listener) {
        this.listener = listener;
    }

    @Nullable
    private OnAdDisplayListener listener;

    /**
     * 获取当前 adview 所在的宿主界面
     */
    @Nullable
    private Context getContext() {
        return contextRef == null ? null : contextRef.get();
    }

    /**
     * 广告展示器
     */
    @Nullable
    private ScreenAdView displayer;

    public void setDisplayer(@Nullable ScreenAdView displayer) {
        this.displayer = displayer;
    }

    @MainThread
    @Override
    public void onDisplaying() {
        if (listener != null) {
            listener.onDisplaying();
        }
    }

    @MainThread
    @Override
    public void onFailed(Throwable e) {
        if (listener != null) {
            listener.onFailed(e);
        }
    }

    @MainThread
    @Override
    public void onFinished() {
        if (listener != null) {
            listener.onFinished();
        }
        // Starting the next ad after forwarding onFinished is what makes the screen ad repeat.
        showAd();
    }

    @MainThread
    @Override
    public void onClosed() {
        if (listener != null) {
            listener.onClosed();
        }
    }

    @MainThread
    @Override
    public void onTerminated() {
        if (listener != null) {
            listener.onTerminated();
        }
    }

    @MainThread
    @Override
    public void onSkipped() {
        if (listener != null) {
            listener.onSkipped();
        }
    }

    @MainThread
    @Override
    public void onTriggered() {
        if (listener != null) {
            listener.onTriggered();
        }
    }

    @Override
    public void setParentView(ViewGroup parentView) {
        throw new FreqLimitException("ScreenAd 不支持此方法");
    }

    @Override
    public boolean isDisplaying() {
        throw new FreqLimitException("ScreenAd 不支持此方法");
    }

    @Override
    public boolean isBeforeDisplaying() {
        throw new FreqLimitException("ScreenAd 不支持此方法");
    }
}
