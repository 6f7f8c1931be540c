/*
 * A view that joins a presenter through attachPresenter and then receives that presenter's
 * lifecycle calls.
 */
package com.dalsaria.mvparchitecture.view;

import com.dalsaria.mvparchitecture.lifecycle.LifecycleView;
import com.dalsaria.mvparchitecture.presenter.Presenter;

/**
 * MVP中的view层
 */

public interface AttachableView extends LifecycleView{

    void attachPresenter(Presenter presenter);

}
