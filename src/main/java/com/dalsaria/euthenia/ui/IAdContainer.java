package com.dalsaria.euthenia.ui;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.dalsaria.euthenia.manager.OnAdDisplayListener;

/**
 * 页面描述：Dalsaria Ad 显示容器。
 * 本类是所有Ad UI 载体的顶层接口。
 */
public interface IAdContainer {

    /**
     * 设置状态变化监听，只会记录最新的一次监听。
     *
     * @param listener 实现了回调接口的实例。null 表示清除回调
     */
    void setOnAdDisplayListener(@Nullable OnAdDisplayListener listener);

    /**
     * 主动开启Ad发布。默认会将广告View添加到Activity的内容视图中。
     */
    void open();

    /**
     * 主动开启Ad发布。默认会将广告View添加到Activity的内容视图中。
     *
     * @param keepViewOnFinish 表示广告完成后是否移除View并释放资源。
     */
    void open(boolean keepViewOnFinish);

    /**
     * 主动关闭广告，移除View、释放资源并回调`onClosed()`。
     * 广告已结束时调用无效。
     */
    void close();

    /**
     * 设置广告View想要被添加到的`容器视图`。
     * <p>
     * 当参数`parentView`为NULL时，使用Activity的内容视图作为父容器。
     *
     * @param parentView DalsariaAd 被添加到的容器视图
     */
    void setParentView(ViewGroup parentView);

    /**
     * 是否正在展示广告
     *
     * @return ture表明正在展示，false表示没有正在展示
     */
    boolean isDisplaying();

    /**
     * 表示当前是否处于广告展示之前
     */
    boolean isBeforeDisplaying();
}
