/*
 * Base for presenters that hold their context weakly and pass lifecycle events on to registered
 * objects. Views added with addLifecycleView receive onStart, onStop and release, while objects
 * added with onSuccess receive only release. Every UI call first checks isViewAttached, which
 * fails once the context is gone or cleared, or is a finishing or destroyed Activity. release
 * tears everything down and leaves the presenter detached.
 */
package com.dalsaria.mvparchitecture.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;

import com.dalsaria.mvparchitecture.lifecycle.LifecycleView;
import com.dalsaria.mvparchitecture.lifecycle.Releasable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class BasePresenter implements LifecycleView, Presenter{

    private List<LifecycleView>lifecycleViews;

    private List<Releasable>releasables;

    /**
     * Weak so the presenter does not keep an Activity alive; it is null after release.
     */
    protected WeakReference<Context>contextRef;


    public BasePresenter(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    @Override public Presenter addLifecycleView(LifecycleView view) {
        // The list is created on the first registration, later adds skip objects already present
        // by equals, and the presenter is returned for chaining.
        if (lifecycleViews == null){
            lifecycleViews = new ArrayList<>();
            lifecycleViews.add(view);
        }else if (!lifecycleViews.contains(view)){
            lifecycleViews.add(view);
        }
        return this;
    }

    @Override public Presenter onSuccess(Releasable releasable) {
        if (releasables == null){
            releasables = new ArrayList<>();
            releasables.add(releasable);
        }else if (!releasables.contains(releasable)){
            releasables.add(releasable);
        }
        return this;
    }

    @Override @Nullable public Context getContext2() {
        return contextRef == null ? null : contextRef.get();
    }

    @Override public void showToastRes(int resId) {
        if (isViewAttached()){
            // Resolves the resource only while attached, then hands the text to the subclass's
            // showToast.
            showToast(contextRef.get().getString(resId));
        }
    }

    @Override public void showProgressRes(int resId) {
        if (isViewAttached()){
            showProgress(contextRef.get().getString(resId));
        }
    }

    protected boolean isViewAttached() {
        if (contextRef == null){return false;}
        Context context = contextRef.get();
        if (context == null){return false;}
        // A context that is not an Activity, such as an application context, counts as attached
        // for as long as it is reachable.
        if (context instanceof Activity){
            return !isActivityDestroyed((Activity) context);
        }else {
            return true;
        }
    }

    @Override public void onStart() {
        if (lifecycleViews != null){
            for (LifecycleView lifecycleView : lifecycleViews){ lifecycleView.onStart(); }
        }
    }

    @Override public void onStop() {
        if (lifecycleViews != null){
            for (LifecycleView lifecycleView : lifecycleViews){ lifecycleView.onStop(); }
        }
    }

    @Override public void release() {
        // Views are released before plain releasables, each group in registration order.
        if (lifecycleViews != null){
            Iterator<LifecycleView> iterator = lifecycleViews.iterator();
            while (iterator.hasNext()){  // 遍历
                (iterator.next()).release();
            }
        }
        if (releasables != null){
            Iterator<Releasable> iterator= releasables.iterator();
            while (iterator.hasNext()){  // 遍历
                (iterator.next()).release();
            }
        }
        // Clearing and nulling the reference makes isViewAttached and getContext2 report detached
        // afterwards, and a later registration starts fresh lists.
        if (contextRef != null){
            if (contextRef.get() != null){
                contextRef.clear();
            }
            contextRef = null;
        }
        releasables = null;
        lifecycleViews = null;
    }

    /**
     * 该方法用于检查Activity是否已经销毁
     * @param activity 需要检查的Activity
     * @return true-Activity已经销毁;false-Activity未销毁
     */
    protected boolean isActivityDestroyed(Activity activity) {
        // Activity.isDestroyed exists only from API 17, so older devices can rely only on
        // isFinishing.
        if (Build.VERSION.SDK_INT >=17) {
            return activity.isFinishing() || activity.isDestroyed();
        }
        return activity.isFinishing();
    }
}
