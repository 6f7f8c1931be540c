/*
 * A single release hook; BasePresenter.release calls it on each registered object.
 */
package com.dalsaria.mvparchitecture.lifecycle;

public interface Releasable {

    void release();
}
