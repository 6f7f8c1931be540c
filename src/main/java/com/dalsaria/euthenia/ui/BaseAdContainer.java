/*
 * Runs one ad display from request to teardown and reports each step to the host. open() checks
 * the cached auth result, marks the state as requesting and asks the AdRequester for this
 * position's ad. The data is converted by the model holder, whose result creates, binds and
 * attaches the view and hands it to the view presenter. The presenter then reports bind, finish,
 * skip, trigger or error. Each end path sets the state at once and posts the host callback and
 * teardown to the main thread. Callbacks drop out when the context is gone or the display has
 * ended.
 */
package com.dalsaria.euthenia.ui;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.MainThread;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import com.dalsaria.euthenia.core.ad.type.AdPosition;
import com.dalsaria.euthenia.core.ad.base.DisplayMonitor;
import com.dalsaria.euthenia.core.ad.base.ImageRequest;
import com.dalsaria.euthenia.core.ad.base.listener.AdViewListener;
import com.dalsaria.euthenia.core.ad.listener.AdLoadListener;
import com.dalsaria.euthenia.core.ad.convert.holder.ModelConvertListener;
import com.dalsaria.euthenia.core.ad.model.holder.ModelHolder;
import com.dalsaria.euthenia.core.ad.exception.FreqLimitException;
import com.dalsaria.euthenia.image.holder.ImageItem;
import com.dalsaria.euthenia.report.auth.AuthCheckerImpl;
import com.dalsaria.euthenia.report.auth.AuthResultListener;
import com.dalsaria.euthenia.core.ad.data.loader.AdLoader;
import com.dalsaria.euthenia.core.data.db.entity.DbEntity;
import com.dalsaria.euthenia.thread.executor.Schedulers;
import com.dalsaria.euthenia.manager.OnAdDisplayListener;
import com.dalsaria.euthenia.ui.component.AdComponents;
import com.dalsaria.euthenia.ui.request.AdRequester;
import com.dalsaria.euthenia.ui.request.AdRequesterImpl;
import com.dalsaria.euthenia.util.ContextUtils;
import com.dalsaria.euthenia.util.Log2;

import java.lang.ref.WeakReference;

/**
 * 页面描述：
 * 广告容器的抽象基类，实现以下接口
 * 1.View的链接状态变化接口
 * 2.View层的回调接口
 * 3.广告数据请求的回调接口
 * 4.Model转换的回调接口
 * 5.接入侧开放的接口
 */
public abstract class BaseAdContainer<V extends View, M extends ImageItem<DbEntity>> implements
        View.OnAttachStateChangeListener,
        AdViewListener<V, M>,
        AdLoadListener,
        ModelConvertListener<DbEntity, M>,
        IAdContainer {


    private static final String TAG = BaseAdContainer.class.getSimpleName();

    /**
     * 整体View的适配器，包含V P M
     */
    protected AdComponents<V, ? extends V, M, ? extends M> adapter;

    /**
     * 当前的广告位信息枚举。用于请求当前类型广告时传递参数
     */
    private AdPosition adType;

    /**
     * {@link AdRequester} 的实例，用于请求当前类型的广告数据。
     */
    protected AdRequester presenter;

    /**
     * 表示一次Ad投放的状态机
     */
    @NonNull
    protected ImageRequest state;

    /**
     * 上下文的类名
     */
    protected String contextClassName;

    /**
     * 当前Ad即将显示的上下文。推荐使用Activity
     */
    protected WeakReference<Context> contextRef;

    /**
     * 被添加到的容器视图。
     * 为空时使用Activity的内容视图作为父容器
     */
    protected WeakReference<ViewGroup> parentViewRef;

    /**
     * 接入方提供的回调。在UI线程中处理响应回调。
     */
    @Nullable
    private OnAdDisplayListener displayListener;

    /**
     * 当前类型广告的承载容器
     */
    private WeakReference<V> viewRef;

    /**
     * 表示是否在广告`完成`状态后移除View并释放资源。
     * 如果{@link #close()}被调用，也同时会移除View
     */
    private boolean keepViewOnFinish = true;

    /**
     * 显示的Model（广告实体）
     */
    protected M model;

    /**
     * The context is held weakly so the container does not keep an Activity alive. The state is
     * created last, after the requester and the components have been pointed at this container as
     * their listener.
     */
    public BaseAdContainer(@NonNull Context context, @NonNull AdPosition adType, @NonNull AdLoader loader, @NonNull AdComponents<V, ? extends V, M, ?> components) {
        this.contextRef = new WeakReference<>(context);
        this.adType = adType;
        this.contextClassName = context.getClass().getCanonicalName();
        this.presenter = new AdRequesterImpl(loader);
        this.presenter.setListener(this);
        setAdapter(components);
        this.state = new ImageRequest();
        this.state.init();
    }

    /**
     * 设置组件，并为View组件和Model组件注册当前容器作为监听
     *
     * @param adapter 适配器
     */
    public final void setAdapter(@NonNull AdComponents<V, ? extends V, M, ?> adapter) {
        // Makes this container the listener of both the view presenter and the model holder, so
        // their results arrive in the callbacks below. Setting a new adapter points both of its
        // parts here.
        this.adapter = adapter;
        this.adapter.getViewPresenter().setListener(this);
        this.adapter.getModelHolder().setListener(this);
    }

    @Override
    public void setOnAdDisplayListener(@Nullable OnAdDisplayListener listener) {
        // 设置空监听表示取消监听
        this.displayListener = listener;
    }

    @Override
    @MainThread
    public void open() {
        // A null cached result means auth has not answered yet: a listener is registered, and
        // open(true) runs once it reports true.
        if (AuthCheckerImpl.getCachedResult() == null) {
            AuthCheckerImpl.setListener(new AuthResultListener() {
                @Override
                public void onChecked(boolean b) {
                    if (b) {
                        BaseAdContainer.this.open(true);
                    } else {
                        // A negative answer fails the display before any request is made, so the
                        // host gets onFailed.
                        failDisplay(new FreqLimitException("euthenia sdk is unavailable!!!"));
                    }
                }
            });
        } else if (AuthCheckerImpl.getCachedResult()) {
            open(true);
        } else {
            failDisplay(new FreqLimitException("euthenia sdk is unavailable!!!"));
        }
    }

    @Override
    @MainThread
    public void open(boolean keepViewOnFinish) {
        // Only an unused state may start, so a second open() on the same container throws, even
        // after the first display has ended.
        if (!state.isUnused()) {
            throw new FreqLimitException("The AdContainer CAN NOT be reused, please create a new AdContainer instance.");
        }

        DisplayMonitor.getInstance().onOpen();

        //是否在完成广告展示的时候移除View
        this.keepViewOnFinish = keepViewOnFinish;

        //开始数据请求
        state.setRequesting();

        // The answer comes back through onAdDataResponse or onAdDataError, because the constructor
        // made this container the requester's listener.
        presenter.requestAd(adType);
    }

    @Override
    @MainThread
    public void close() {
        // With a dead context the whole close is skipped, including the onClosed callback.
        if (!ContextUtils.isContextAlive(getContext())) {
            return;
        }

        // Closing after the display has ended does nothing.
        if (state.isFinished()) {
            return;
        }
        closeDisplay();
    }

    @Override
    public void setParentView(ViewGroup parentView) {
        // Held weakly. A null parent, or one that has been collected, makes attachView fall back
        // to the Activity's content view.
        this.parentViewRef = new WeakReference<>(parentView);
    }

    /**
     * 获取到数据实体
     *
     * @param data 接口返回数据
     */
    @Override
    @MainThread
    public final void onAdDataResponse(@Nullable DbEntity data) {
        // Every result callback starts with the same two guards: stop if the context is collected
        // or no longer alive, then stop if the display has already ended. This way late results of
        // a closed display are dropped.
        if (!ContextUtils.isContextAlive(getContext())) {
            return;
        }
        // 若此次广告已经完成，不继续分发
        if (state.isFinished()) {
            return;
        }

        try {
            // A null entity means there is no ad for this position; it takes the same failure path
            // as any thrown error.
            if (data == null) {
                throw new FreqLimitException("no available advertisement");
            }
            // prepareAd runs before the state changes, so if a subclass throws here the display
            // fails while it is still in the requesting state.
            prepareAd(data);

            //数据获取成功，接下来是View相关的构建与数据装配
            state.setDataReceived();

            // 广告实体分发，动态切换到`M`对象
            adapter.getModelHolder().convert(data);
        } catch (Throwable e) {
            // Anything thrown while preparing or converting ends in onFailed and teardown, and is
            // then logged.
            failDisplay(e);
            Log2.Logger2.error(TAG, e);
        }
    }

    /**
     * 在广告实体分发之前的同步准备阶段，子类可按需实现。
     */
    protected void prepareAd(@NonNull DbEntity entity) throws Throwable {

    }

    @Override
    @MainThread
    public void onAdDataError(Throwable throwable) {
        if (!ContextUtils.isContextAlive(getContext())) {
            return;
        }
        // 若此次广告已经完成，不继续分发
        if (state.isFinished()) {
            return;
        }
        failDisplay(throwable);
    }

    /**
     * 配置对应广告类型的{@link AdComponents}，
     * 在其中生产V并做必要的数据设置
     *
     * @param data 广告数据实体
     */
    @Override
    @MainThread
    public void onModelConverted(M data) {
        try {

            // 获取控件上下文
            Context context = getContext();

            if (!ContextUtils.isContextAlive(context)) {
                return;
            }
            // 若此次广告已经完成(正常完成或者已失败), 则不继续分发数据
            if (state.isFinished()) {
                return;
            }
            // The presenter must return a view; null becomes a failure here rather than an error
            // further down.
            V view = adapter.getViewPresenter().createView(context);
            if (view == null) {
                throw new FreqLimitException("BaseAdContainer::onCreateView can not be return null!");
            }

            //设置View连接状态变化的监听回调
            view.addOnAttachStateChangeListener(this);

            //获得实例化View引用
            this.viewRef = new WeakReference<>(view);

            //获取ViewHolder装载ViewModel
            adapter.getViewHolder().bind(view, data);

            // 将view添加至父容器中
            attachView(context, view, getParentView());

            // The model is stored only after the view is attached. If attaching throws, releaseAd
            // in the failure path finds no model to release.
            this.model = data;
            //将状态机对象传给Model
            this.model.setRequest(state);

            //View-Presenter层的显示绑定
            adapter.getViewPresenter().bindView(view, this.model);

            Log2.Logger2.info(TAG, "对广告数据转换到VM对象成功的回调时间：" + System.currentTimeMillis());

            // Reached only when every step above has succeeded.
            DisplayMonitor.getInstance().onViewModelBound();
        } catch (Throwable e) {
            failDisplay(e);
            Log2.Logger2.error(TAG, e);
        }
    }

    /**
     * May run on any thread: the guards and the state change happen on the caller's thread, while
     * failDisplay posts the host callback to the main thread.
     */
    @Override
    @android.support.annotation.AnyThread
    public void onModelConvertError(Throwable e) {

        if (!ContextUtils.isContextAlive(getContext())) {
            return;
        }
        // 若此次广告已经完成，不继续分发
        if (state.isFinished()) {
            return;
        }
        failDisplay(e);
    }

    /**
     * View与Model绑定完成后回调，通知接入方广告开始展示
     *
     * @param view  显示的V
     * @param model 当前分发的M
     */
    @Override
    public void onTargetBind(final V view, final M model) {
        // 若此次广告已经完成(正常完成或者已失败), 则不继续分发数据
        // A bind that comes after the end keeps the end state.
        if (state.isFinished()) {
            Log2.Logger2.warn(TAG, "[onTargetBind]The adDisplay is already " + state.getState());
            return;
        }
        // Recorded before the context guard, so the state reflects the binding even when the
        // context is gone. Only the listener callback is skipped then.
        state.setTargetBound();

        if (!ContextUtils.isContextAlive(getContext())) {
            return;
        }
        // Posted so that the host listener runs on the main thread, whatever thread reported the
        // bind.
        Schedulers.main.execute(new Runnable() {
            @Override
            public void run() {
                notifyDisplaying();
            }
        });
    }

    @Override
    public void onDisplayError(Throwable throwable) {

        if (!ContextUtils.isContextAlive(getContext())) {
            return;
        }

        // 若此次广告已经完成，不继续分发
        if (state.isFinished()) {
            return;
        }

        failDisplay(throwable);
    }

    @Override
    public void onDisplayFinished(String message) {

        if (!ContextUtils.isContextAlive(getContext())) {
            return;
        }

        // 若此次广告已经完成，不继续分发
        if (state.isFinished()) {
            return;
        }

        finishDisplay();
    }

    @Override
    public void onDisplaySkipped() {

        if (!ContextUtils.isContextAlive(getContext())) {
            return;
        }

        // 若此次广告已经完成，不继续分发
        if (state.isFinished()) {
            return;
        }

        skipDisplay();
    }

    @Override
    public void onDisplayTriggered() {

        if (!ContextUtils.isContextAlive(getContext())) {
            return;
        }

        if (state.isFinished()) {
            return;
        }

        triggerDisplay();
    }

    /**
     * Requires an Activity, because the fallback parent is looked up in it. A non-Activity context
     * fails the display even when a parent view was given.
     */
    protected void attachView(@Nullable Context context, @Nullable V view, @Nullable ViewGroup parentView) throws Throwable {

        if (context == null) {
            throw new FreqLimitException("Context is null");
        }

        if (!(context instanceof Activity)) {
            throw new FreqLimitException("Context is not a Activity context");
        }

        if (view == null) {
            throw new FreqLimitException("view is null");
        }

        // This check comes before the fallback, so a float ad without a parent fails rather than
        // using the content view, because null is not a RelativeLayout.
        if (adType == AdPosition.VIDEO_FLOAT) {
            if (!(parentView instanceof RelativeLayout)) {
                throw new FreqLimitException("FloatAd ParentView must be RelativeLayout");
            }
        }

        if (parentView == null) {
            // 如果未设置父容器，则取Activity的根View
            Activity activity = (Activity) context;
            // android.R.id.content is the Activity's content frame.
            parentView = (ViewGroup) activity.findViewById(android.R.id.content);
        }

        addViewToGroup(parentView, view);
    }

    private void addViewToGroup(@NonNull ViewGroup parentView, @NonNull V view) throws Throwable {
        // 判断当前View的父容器。
        // 如果存在父容器(原父容器)则移除，再添加到新的父容器中，
        // 否则只添加新的父容器中
        ViewParent originViewParent = view.getParent();

        // A view that already has a parent is moved, because ViewGroup.addView throws
        // IllegalStateException for a view that has a parent.
        if (originViewParent == null) {
            parentView.addView(view);
        } else {
            if (originViewParent instanceof ViewGroup) {
                ViewGroup originParentView = (ViewGroup) originViewParent;
                originParentView.removeView(view);
                parentView.addView(view);
            } else {
                // A parent that is not a ViewGroup cannot remove the view, so attaching fails.
                throw new FreqLimitException("[BaseAdContainer]attachToWindow error, "
                        + "ad view originViewParent: " + originViewParent + ", ad view: " + view);
            }
        }
    }

    /**
     * Returns true only when the context is an Activity and removeView has run. Any other context,
     * a missing view or a thrown error gives false, and errors are only logged.
     */
    protected boolean removeFromParent(@Nullable Context context, @Nullable V view, @Nullable ViewGroup parentView) {
        if (context == null || view == null) {
            return false;
        }
        boolean isActivity = context instanceof Activity;

        try {
            if (isActivity) {
                if (parentView == null) {
                    // 如果未设置父容器，则取Activity的根View
                    Activity activity = (Activity) context;
                    parentView = (ViewGroup) activity.findViewById(android.R.id.content);
                }

                parentView.removeView(view);
                return true;
            }

        } catch (Throwable e) {
            Log2.Logger2.error(TAG, e);
        }
        return false;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
    }

    /**
     * 此回调表示广告View已经从窗口中移除了
     *
     * @param view 移除的View
     */
    @Override
    public final void onViewDetachedFromWindow(View view) {
        // Removal by the host or the window ends the display as terminated when the state allows
        // it. The end paths below set their own state before they remove the view, so this check
        // sees that state.
        if (state.isTerminable()) {
            terminateDisplay();
        }
    }

    /**
     * 将代表当前广告已经完成的回调分发到主线程
     */
    private void finishDisplay() {
        // The state is updated on the caller's thread before posting, so guards that run before
        // the posted task already see the new state.
        state.setFinished();
        Schedulers.main.execute(new Runnable() {
            @Override
            public void run() {
                // Reports the model with false before telling the host; only the triggered path
                // passes true.
                stopPresenter();
                notifyFinished();
                // True is what open() passes by default. False leaves the view and model in place
                // after onFinished, but the listener is still cleared.
                if (keepViewOnFinish) {
                    detachView();
                    removeFromParent(getContext(), BaseAdContainer.this.getView(), getParentView());
                    releaseAd();
                }
                clearListener();
                Log2.Logger2.debug(TAG, "DISPLAY AD Finished========>");
            }
        });
    }

    private void closeDisplay() {
        // Unlike finishing, closing always removes the view and releases the model, whatever
        // keepViewOnFinish is.
        state.setClosed();
        Schedulers.main.execute(new Runnable() {
            @Override
            public void run() {
                stopPresenter();
                notifyClosed();
                detachView();
                removeFromParent(getContext(), getView(), getParentView());
                releaseAd();
                clearListener();
            }
        });
    }

    private void terminateDisplay() {
        Log2.Logger2.info(TAG, "setTerminated()");
        state.setTerminated();
        Schedulers.main.execute(new Runnable() {
            @Override
            public void run() {
                stopPresenter();
                notifyTerminated();
                detachView();
                removeFromParent(getContext(), getView(), getParentView());
                releaseAd();
                clearListener();
            }
        });
    }

    private void failDisplay(final Throwable throwable) {
        // This path makes no presenter.display call. The model may still be null here, for example
        // when the ad data was null.
        state.setFailed();
        Schedulers.main.execute(new Runnable() {
            @Override
            public void run() {
                notifyFailed(throwable);
                detachView();
                removeFromParent(getContext(), getView(), getParentView());
                releaseAd();
                clearListener();
            }
        });
    }

    private void skipDisplay() {
        state.setSkipped();
        Schedulers.main.execute(new Runnable() {
            @Override
            public void run() {
                stopPresenter();
                notifySkipped();
                detachView();
                removeFromParent(getContext(), BaseAdContainer.this.getView(), getParentView());
                releaseAd();
                clearListener();
            }
        });
    }

    /**
     * 将广告被触发的回调分发到主线程
     */
    private void triggerDisplay() {
        // A trigger also ends the display: the presenter gets the model with true, the host gets
        // onTriggered, and then the view is removed.
        state.setTriggered();
        Schedulers.main.execute(new Runnable() {
            @Override
            public void run() {
                startPresenter();
                notifyTriggered();
                detachView();
                removeFromParent(getContext(), BaseAdContainer.this.getView(), getParentView());
                releaseAd();
                clearListener();
            }
        });
    }

    /**
     * 以true将当前Model交给presenter处理展示结果
     */
    private void startPresenter() {
        presenter.display(model, true);
    }

    /**
     * 以false将当前Model交给presenter处理展示结果
     */
    private void stopPresenter() {
        presenter.display(model, false);
    }

    /**
     * 释放当前的Model
     */
    private void releaseAd() {
        // Skipped when no model was stored, such as a failure before onModelConverted reached its
        // assignment. Errors from release are logged and teardown continues.
        ModelHolder<? extends M> modelHolder = adapter.getModelHolder();

        if (model != null) {
            try {
                modelHolder.release(model);
            } catch (Throwable e) {
                Log2.Logger2.error(TAG, e);
            }
        }
    }

    /**
     * 解除View与View层presenter的绑定
     */
    private void detachView() {
        V view = getView();
        if (view != null) {
            try {
                // Errors are logged so the remaining teardown steps still run.
                adapter.getViewPresenter().unbindView(view);
            } catch (Throwable e) {
                Log2.Logger2.error(TAG, e);
            }
        }
    }

    private void clearListener() {
        // Cleared after the last notify of an end path, so later notify calls from this container
        // find no listener.
        displayListener = null;
    }

    @Nullable
    private V getView() {
        // Null before the view is created and after it has been collected; callers treat both
        // cases the same.
        if (viewRef == null) {
            return null;
        }

        return viewRef.get();
    }

    @Nullable
    private Context getContext() {
        if (contextRef == null) {
            return null;
        }

        return contextRef.get();
    }

    @Nullable
    private ViewGroup getParentView() {
        if (parentViewRef == null) {
            return null;
        }

        return parentViewRef.get();
    }

    /**
     * 是否正在显示
     */
    @Override
    public boolean isDisplaying() {
        return state.isDisplaying();
    }

    @Override
    public boolean isBeforeDisplaying() {
        return state.isBeforeDisplaying();
    }

    @MainThread
    private void notifyDisplaying() {
        if (displayListener != null) {
            displayListener.onDisplaying();
        }
    }

    @MainThread
    private void notifyFailed(Throwable throwable) {
        if (displayListener != null) {
            displayListener.onFailed(throwable);
        }
    }

    @MainThread
    private void notifyFinished() {
        if (displayListener != null) {
            displayListener.onFinished();
        }
    }

    @MainThread
    private void notifyClosed() {
        if (displayListener != null) {
            displayListener.onClosed();
        }
    }

    @MainThread
    private void notifyTerminated() {
        if (displayListener != null) {
            displayListener.onTerminated();
        }
    }

    @MainThread
    private void notifySkipped() {
        if (displayListener != null) {
            displayListener.onSkipped();
        }
    }

    @MainThread
    private void notifyTriggered() {
        if (displayListener != null) {
            displayListener.onTriggered();
        }
    }
}
