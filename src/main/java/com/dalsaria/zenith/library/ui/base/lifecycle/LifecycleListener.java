/*
 * Callback contract used by LifecycleDispatcher, with one method per host lifecycle step and
 * Bundle arguments for create and save-state.
 */
package com.dalsaria.zenith.library.ui.base.lifecycle;

import android.os.Bundle;

public interface LifecycleListener {
    void onCreate(Bundle savedInstanceState);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onSaveState(Bundle outState);

    void onDestroy();
}
