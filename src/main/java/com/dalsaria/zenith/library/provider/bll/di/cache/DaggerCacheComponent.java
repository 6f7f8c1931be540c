/*
 * Implements CacheComponent. The Builder supplies a PrefsModule, initialize wraps its factory in a
 * memoizing provider, and both members injectors share that provider, so providePrefs, save and
 * update all see one SharedPrefs per component instance.
 */
package com.dalsaria.zenith.library.provider.bll.di.cache;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.MembersInjector;

import com.dalsaria.zenith.library.provider.bll.di.prefs.PrefsGlobalFactory;
import com.dalsaria.zenith.library.provider.bll.di.prefs.PrefsModule;
import com.dalsaria.zenith.library.provider.bll.interactor.login.PublishFlagInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.login.PublishFlagMembersInjector;
import com.dalsaria.zenith.library.provider.bll.interactor.login.PrefsMembersInjector;
import com.dalsaria.zenith.library.provider.bll.interactor.login.UserPrefsInteractor;
import com.dalsaria.zenith.library.provider.dal.prefs.SharedPrefs;

import javax.inject.Provider;

public final class DaggerCacheComponent implements CacheComponent {
  /**
   * DoubleCheck keeps the first SharedPrefs built and returns it on every later get, which gives
   * the global scope one instance per component.
   */
  private Provider<SharedPrefs> prefsProvider;

  private MembersInjector<UserPrefsInteractor> saveInteractor;

  private MembersInjector<PublishFlagInteractor> userInteractorProvider;

  private DaggerCacheComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same as builder().build(), so a default PrefsModule is used.
   */
  public static CacheComponent create() {
    return new Builder().build();
  }

  /**
   * The provider must be set before the two injectors are created, because they capture it;
   * reversing the order would hand them null.
   */
  private void initialize(final Builder builder) {

    this.prefsProvider =
        DoubleCheck.provider(PrefsGlobalFactory.create(builder.appModule));

    this.saveInteractor = PrefsMembersInjector.create(prefsProvider);
    this.userInteractorProvider = PublishFlagMembersInjector.create(prefsProvider);
  }

  @Override
  public SharedPrefs providePrefs() {
    return prefsProvider.get();
  }

  @Override
  public void save(UserPrefsInteractor instance) {
    saveInteractor.injectMembers(instance);
  }

  @Override
  public void update(PublishFlagInteractor instance) {
    userInteractorProvider.injectMembers(instance);
  }

  public static final class Builder {
    private PrefsModule appModule;

    private Builder() {}

    public CacheComponent build() {
      // A module left unset is replaced by a fresh PrefsModule, so build never fails for want of
      // one.
      if (appModule == null) {
       this.appModule = new PrefsModule();
      }
      return new DaggerCacheComponent(this);
    }

    public Builder appModule(PrefsModule appModule) {
      // Passing null throws NullPointerException here rather than later, during injection.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
