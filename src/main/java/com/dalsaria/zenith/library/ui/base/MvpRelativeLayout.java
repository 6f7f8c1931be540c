/*
 * A RelativeLayout-based view, built on XZenithRelativeLayout, that acts as a Presenter by
 * forwarding each Presenter override to a ViewDelegate created in every constructor. Attaching to
 * a window starts the delegate and detaching stops it. Release happens only through an explicit
 * destroy() call. getViewerComponent pairs the application's user component with a ViewModule for
 * this view, in the same way as MvpFrameLayout.
 */
package com.dalsaria.zenith.library.ui.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.dalsaria.mvparchitecture.lifecycle.LifecycleView;
import com.dalsaria.mvparchitecture.lifecycle.Releasable;
import com.dalsaria.mvparchitecture.presenter.BasePresenter;
import com.dalsaria.mvparchitecture.presenter.Presenter;
import com.dalsaria.zenith.library.application.ZenithApplication;
import com.dalsaria.zenith.library.control.view.XZenithRelativeLayout;
import com.dalsaria.zenith.library.di.DaggerZenithComponent;
import com.dalsaria.zenith.library.di.ViewComponent;
import com.dalsaria.zenith.library.di.ViewModule;

public class MvpRelativeLayout extends XZenithRelativeLayout implements Presenter {

    /**
     * Set by initDelegate in each of the three constructors, before any lifecycle hook can reach
     * it.
     */
    private BasePresenter delegate;

    public MvpRelativeLayout(Context context) {
        super(context);
        initDelegate();
    }

    public MvpRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDelegate();
    }

    public MvpRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDelegate();
    }

    /**
     * Public, so calling it again replaces the delegate without releasing the old instance.
     */
    public void initDelegate() {
        delegate = new ViewDelegate(getContext());
    }

    @NonNull
    protected ViewComponent getViewerComponent() {
        // A new component is built on each call from the application singleton's current user
        // component, which must be non-null by then.
        return DaggerZenithComponent.builder()
                .userComponent(ZenithApplication.instance.userComponent)
                .viewModule(new ViewModule(this))
                .build();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Called again on each re-attach, so start logic in the delegate can run more than once
        // per view.
        delegate.onStart();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        delegate.onStop();
    }

    /**
     * The only place the delegate is released; detaching alone leaves it unreleased.
     */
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
