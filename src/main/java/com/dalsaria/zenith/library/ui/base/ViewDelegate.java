/*
 * A ToastPresenter subclass that adds nothing and serves as the delegate behind both Mvp layouts.
 */
package com.dalsaria.zenith.library.ui.base;

import android.content.Context;

import com.dalsaria.mvparchitecture.presenter.ToastPresenter;

public class ViewDelegate extends ToastPresenter {
    public ViewDelegate(Context context) {
        super(context);
    }
}
