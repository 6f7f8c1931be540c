package com.dalsaria.euthenia.manager;

import android.support.annotation.MainThread;

/**
 * 页面描述：
 * Dalsaria Ad 的状态变化监听，所有方法都会运行在UI线程。由接入方主动设置。
 * 广告结束（完成、关闭、终止、失败、跳过、触发）后监听会被清除。
 */
public interface OnAdDisplayListener {
    /**
     * 广告View绑定完成，开始展示时回调。
     */
    @MainThread
    void onDisplaying();

    /**
     * 广告被触发时回调。
     */
    @MainThread
    void onTriggered();

    /**
     * 一次广告展示结束时回调。
     */
    @MainThread
    void onFinished();

    /**
     * 主动关闭广告时回调。
     */
    @MainThread
    void onClosed();

    /**
     * 广告View从窗口移除而终止时回调。
     */
    @MainThread
    void onTerminated();

    /**
     * 广告被跳过时回调。
     */
    @MainThread
    void onSkipped();

    /**
     * 该回调用于任意Ad发布进行中的异常情况，如没有可用的广告。回调后广告View会被移除。
     *
     * @param throwable 异常信息实体
     */
    @MainThread
    void onFailed(Throwable throwable);
}
