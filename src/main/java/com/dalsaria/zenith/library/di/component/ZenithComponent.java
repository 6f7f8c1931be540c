/*
 * Dagger component over ZenithModule in the PerActivity scope, exposing the scoped
 * PreferenceInteractor and an injection entry for ZenithApplication.
 */
package com.dalsaria.zenith.library.di.component;

import com.dalsaria.zenith.library.application.ZenithApplication;
import com.dalsaria.zenith.library.scope.PerActivity;
import com.dalsaria.zenith.library.provider.bll.interactor.explain.PreferenceInteractor;

@dagger.Component(modules = ZenithModule.class)
@PerActivity
public interface ZenithComponent {
  void inject(ZenithApplication zenithApplication);

  PreferenceInteractor getInteractor();
}
