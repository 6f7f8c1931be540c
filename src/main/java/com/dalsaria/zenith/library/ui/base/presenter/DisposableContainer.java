/*
 * Contract for an object that holds RxJava Disposables and can be attached to a presenter through
 * ViewAttachable; DisposableManager implements it.
 */
package com.dalsaria.zenith.library.ui.base.presenter;

import com.dalsaria.mvparchitecture.contract.ViewAttachable;

import io.reactivex.disposables.Disposable;

public interface DisposableContainer extends ViewAttachable {

    void addDisposable(Disposable disposable);

    void removeDisposable(Disposable disposable);
}
