/*
 * Tracks RxJava Disposables in a weakly keyed set and disposes them in bulk. attachTo hands this
 * manager to a presenter through onSuccess. onDestroy calls disposeAll, which disposes and empties
 * every entry still held. Every access to the set locks on the set itself.
 */
package com.dalsaria.zenith.library.ui.base.presenter;

import android.util.Log;

import com.dalsaria.mvparchitecture.presenter.Presenter;
import com.dalsaria.xlog.Logger2;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

import io.reactivex.disposables.Disposable;

public class DisposableManager implements DisposableContainer {

    private static final String TAG = DisposableManager.class.getSimpleName();

    /**
     * The set is backed by a WeakHashMap, so a disposable referenced nowhere else can be collected
     * and drop out of the set without ever being disposed.
     */
    private final Set<Disposable> disposables = Collections.newSetFromMap(new WeakHashMap<Disposable, Boolean>());

    @Override
    public void disposeAll() {
        // Holding the lock stops add or remove on other threads from changing the set
        // mid-iteration, and iterator.remove lets the loop empty the set as it goes.
        synchronized (disposables) {
            for (Iterator<Disposable> iterator = disposables.iterator(); iterator.hasNext(); ) {
                Disposable disposable = iterator.next();
                Log.i(TAG, "closeAllTask[disposableSet]: " + disposable);
                if (disposable != null) {
                    try {
                        disposable.dispose();
                    } catch (Throwable e) {
                        Logger2.error(TAG, e);
                    }
                }
                iterator.remove();
            }

        }
    }

    @Override
    public void addDisposable(Disposable disposable) {
        // A null disposable is ignored, and adding one that is already held changes nothing.
        if (disposable != null) {
            synchronized (disposables) {
                disposables.add(disposable);
            }
        }
    }

    @Override
    public void removeDisposable(Disposable disposable) {
        // An already-disposed disposable returns early and stays in the set until disposeAll runs
        // or the garbage collector drops it.
        if (disposable != null && !disposable.isDisposed()) {
            synchronized (disposables) {
                Log.i(TAG, "removeDisposable: " + disposable);
                try {
                    disposable.dispose();
                } catch (Throwable e) {
                    Logger2.error(TAG, e);
                }
                disposables.remove(disposable);
            }
        }
    }


    @Override
    public void attachTo(Presenter presenter) {
        // Passes this manager to the presenter's onSuccess, which takes a Releasable.
        presenter.onSuccess(this);
    }

    @Override
    public void onDestroy() {
        disposeAll();
    }
}
