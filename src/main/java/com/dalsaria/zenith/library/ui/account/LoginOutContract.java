/*
 * Empty presenter and view interfaces that pair LoginOutPresenter with LoginOutDialog and add
 * nothing beyond their base types.
 */
package com.dalsaria.zenith.library.ui.account;

import com.dalsaria.mvparchitecture.base.BasePresenter;
import com.dalsaria.mvparchitecture.viewer.BaseViewer;

public interface LoginOutContract {
  interface Presenter extends BasePresenter {
  }

  interface LoginOutView extends BaseViewer {
  }
}
