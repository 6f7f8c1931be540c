/*
 * A FrameLayout that also acts as a Presenter by forwarding each Presenter override to a
 * ViewDelegate built in every constructor. Window attachment drives the delegate: attaching calls
 * its onStart and detaching calls its onStop. Detaching never releases it, so an owner must call
 * destroy() when the view is discarded. getViewerComponent builds an injection component that
 * pairs the application's user component with a ViewModule wrapping this view.
 */
package com.dalsaria.zenith.library.ui.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dalsaria.mvparchitecture.lifecycle.LifecycleView;
import com.dalsaria.mvparchitecture.lifecycle.Releasable;
import com.dalsaria.mvparchitecture.presenter.BasePresenter;
import com.dalsaria.mvparchitecture.presenter.Presenter;
import com.dalsaria.zenith.library.application.ZenithApplication;
import com.dalsaria.zenith.library.di.DaggerZenithComponent;
import com.dalsaria.zenith.library.di.ViewComponent;
import com.dalsaria.zenith.library.di.ViewModule;

public class MvpFrameLayout extends FrameLayout implements Presenter {

    /**
     * Assigned by initDelegate in each constructor, so it is set before attachment can call
     * onStart or onStop on it.
     */
    private BasePresenter delegate;

    public MvpFrameLayout(Context context) {
        super(context);
        initDelegate();
    }

    public MvpFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDelegate();
    }

    public MvpFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDelegate();
    }

    /**
     * The four-argument FrameLayout constructor exists only from API 21, so older devices must use
     * the other overloads.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MvpFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initDelegate();
    }

    /**
     * Public, so a later call swaps in a fresh delegate; the previous one is not released here.
     */
    public void initDelegate() {
        delegate = new ViewDelegate(getContext());
    }

    /**
     * Builds a new component on every call, reading ZenithApplication.instance.userComponent at
     * that moment, so both must already be set.
     */
    protected ViewComponent getViewerComponent() {
        return DaggerZenithComponent.builder()
                .userComponent(ZenithApplication.instance.userComponent)
                .viewModule(new ViewModule(this))
                .build();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs on every attach, so a view that is detached and re-attached starts its delegate
        // again.
        delegate.onStart();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        delegate.onStop();
    }

    public void destroy() {
        delegate.release();
    }

    @Override
    public com.dalsaria.mvparchitecture.presenter.Presenter addLifecycleView(LifecycleView addLifecycle) {
        return delegate.addLifecycleView(addLifecycle);
    }

    @Override
    public com.dalsaria.mvparchitecture.presenter.Presenter onSuccess(Releasable releasable) {
        return delegate.onSuccess(releasable);
    }

    @Override
    public Context getContext2() {
        return delegate.getContext2();
    }

    @Override
    public void showToast(String s) {
        delegate.showToast(s);
    }

    @Override
    public void showToastRes(int i) {
        delegate.showToastRes(i);
    }

    @Override
    public void showProgress(String s) {
        delegate.showProgress(s);
    }

    @Override
    public void showProgressRes(int i) {
        delegate.showProgressRes(i);
    }

    @Override
    public void dismissProgress() {
        delegate.dismissProgress();
    }
}
