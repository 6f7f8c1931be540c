/*
 * Start and stop hooks, plus release inherited from Releasable.
 */
package com.dalsaria.mvparchitecture.lifecycle;

public interface LifecycleView extends Releasable{

    void onStart();

    void onStop();
}
