/*
 * Implements InteractorComponent from a Builder that collects a ZenithComponent and an optional
 * di.module InteractorModule. build() checks those inputs and hands itself to the private
 * constructor, whose initialize() turns them into one Provider per interactor. Eleven providers
 * wrap module factories in DoubleCheck.provider, so each of those interactors is created on first
 * request and then reused for this component instance. The PreferenceInteractor provider instead
 * asks ZenithComponent on every call. The getters only call get() on the matching field, which
 * relies on initialize() having run in the constructor.
 */
package com.dalsaria.zenith.library.component;

import com.dalsaria.zenith.library.di.component.ZenithComponent;
import com.dalsaria.zenith.library.di.module.InteractorModule;
import com.dalsaria.zenith.library.di.module.InteractorModule_ProvideCodeVerifyInteractorFactory;
import com.dalsaria.zenith.library.di.module.InteractorModule_ProvideExplainConfigInteractorFactory;
import com.dalsaria.zenith.library.di.module.InteractorModule_ProvideGuideVideoInteractorFactory;
import com.dalsaria.zenith.library.di.module.InteractorModule_ProvideLoginInteractorFactory;
import com.dalsaria.zenith.library.di.module.InteractorModule_ProvideMainConfigInteractorFactory;
import com.dalsaria.zenith.library.di.module.InteractorModule_ProvideNewbieInteractorFactory;
import com.dalsaria.zenith.library.di.module.InteractorModule_ProvideOnlineInteractorFactory;
import com.dalsaria.zenith.library.di.module.InteractorModule_ProvideRankingInteractorFactory;
import com.dalsaria.zenith.library.di.module.InteractorModule_ProvideRedpacketInteractorFactory;
import com.dalsaria.zenith.library.di.module.InteractorModule_ProvideSettingInteractorFactory;
import com.dalsaria.zenith.library.di.module.InteractorModule_ProvideUserInteractorFactory;
import com.dalsaria.zenith.library.provider.bll.interactor.explain.CodeVerifyInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.explain.ExplainConfigInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.explain.GuideVideoInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.explain.LoginInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.explain.MainConfigInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.explain.NewbieInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.explain.OnlineInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.explain.PreferenceInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.explain.RankingInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.explain.RedpacketInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.explain.SettingInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.explain.UserInteractor;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class InteractorComponentImpl implements InteractorComponent {
  /**
   * Assigned once in initialize() and never reassigned, like every provider field here, so the
   * getters can assume it is non-null.
   */
  private Provider<PreferenceInteractor> homeInteractorProvider;

  /**
   * Each of the eleven fields from here down holds a DoubleCheck wrapper, so repeated get()
   * returns one shared instance per component, while a second InteractorComponentImpl gets its own
   * instances.
   */
  private Provider<UserInteractor> listInteractorProvider;

  private Provider<OnlineInteractor> detailInteractorProvider;

  private Provider<GuideVideoInteractor> searchInteractorProvider;

  private Provider<ExplainConfigInteractor> historyInteractorProvider;

  private Provider<RankingInteractor> channelInteractorProvider;

  private Provider<LoginInteractor> loginInteractorProvider;

  private Provider<SettingInteractor> logoutInteractorProvider;

  private Provider<MainConfigInteractor> playerInteractorProvider;

  private Provider<NewbieInteractor> userInteractorProvider;

  private Provider<CodeVerifyInteractor> recordInteractorProvider;

  private Provider<RedpacketInteractor> videoInteractorProvider;

  private InteractorComponentImpl(Builder builder) {
    // Checked only when assertions are enabled; otherwise a null builder fails in initialize()
    // with a NullPointerException.
    assert builder != null;
    initialize(builder);
  }

  /**
   * Entry point from outside this class, since the constructor is private; Builder.build() lists
   * the required inputs.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Runs once from the constructor, reading builder fields that build() has already validated or
   * defaulted, so neither is null when reached through build().
   */
  private void initialize(final Builder builder) {
    // This one comes from appComponent, not serviceModule, and is not wrapped in DoubleCheck.provider, so every
    // get() goes back to appComponent.
    this.homeInteractorProvider = new HomeInteractorProvider(builder.appComponent);
    // DoubleCheck.provider memoizes the factory: the module's provide method runs on the first
    // get() and its result is cached, so two getListInteractor() calls return the same
    // UserInteractor.
    this.listInteractorProvider =
        DoubleCheck.provider(InteractorModule_ProvideUserInteractorFactory.create(builder.serviceModule));
    this.detailInteractorProvider =
        DoubleCheck.provider(InteractorModule_ProvideOnlineInteractorFactory.create(builder.serviceModule));
    this.searchInteractorProvider =
        DoubleCheck.provider(InteractorModule_ProvideGuideVideoInteractorFactory.create(builder.serviceModule));
    this.historyInteractorProvider =
        DoubleCheck.provider(InteractorModule_ProvideExplainConfigInteractorFactory.create(builder.serviceModule));
    this.channelInteractorProvider =
        DoubleCheck.provider(InteractorModule_ProvideRankingInteractorFactory.create(builder.serviceModule));
    this.loginInteractorProvider =
        DoubleCheck.provider(InteractorModule_ProvideLoginInteractorFactory.create(builder.serviceModule));
    this.logoutInteractorProvider =
        DoubleCheck.provider(InteractorModule_ProvideSettingInteractorFactory.create(builder.serviceModule));
    this.playerInteractorProvider =
        DoubleCheck.provider(InteractorModule_ProvideMainConfigInteractorFactory.create(builder.serviceModule));
    this.userInteractorProvider =
        DoubleCheck.provider(InteractorModule_ProvideNewbieInteractorFactory.create(builder.serviceModule));
    this.recordInteractorProvider =
        DoubleCheck.provider(InteractorModule_ProvideCodeVerifyInteractorFactory.create(builder.serviceModule));
    this.videoInteractorProvider =
        DoubleCheck.provider(InteractorModule_ProvideRedpacketInteractorFactory.create(builder.serviceModule));
  }

  /**
   * A null from ZenithComponent surfaces here as the NullPointerException thrown by
   * HomeInteractorProvider.
   */
  @Override
  public PreferenceInteractor getHomeInteractor() {
    return homeInteractorProvider.get();
  }

  /**
   * The default provideUserInteractor() also lands here, so both names share the one cached
   * UserInteractor.
   */
  @Override
  public UserInteractor getListInteractor() {
    return listInteractorProvider.get();
  }

  @Override
  public OnlineInteractor getDetailInteractor() {
    return detailInteractorProvider.get();
  }

  @Override
  public GuideVideoInteractor getSearchInteractor() {
    return searchInteractorProvider.get();
  }

  @Override
  public ExplainConfigInteractor getHistoryInteractor() {
    return historyInteractorProvider.get();
  }

  @Override
  public RankingInteractor getChannelInteractor() {
    return channelInteractorProvider.get();
  }

  @Override
  public LoginInteractor getLoginInteractor() {
    return loginInteractorProvider.get();
  }

  @Override
  public SettingInteractor getLogoutInteractor() {
    return logoutInteractorProvider.get();
  }

  @Override
  public MainConfigInteractor getPlayerInteractor() {
    return playerInteractorProvider.get();
  }

  @Override
  public NewbieInteractor getUserInteractor() {
    return userInteractorProvider.get();
  }

  @Override
  public CodeVerifyInteractor getRecordInteractor() {
    return recordInteractorProvider.get();
  }

  @Override
  public RedpacketInteractor getVideoInteractor() {
    return videoInteractorProvider.get();
  }

  /**
   * Holds the two inputs until build(). Setters may be called in any order and repeated, and the
   * last value wins. Calling build() twice gives two independent components that share the same
   * module and ZenithComponent.
   */
  public static final class Builder {
    /**
     * This is the di.module InteractorModule, not the same-named class in this package; if it is
     * left null, build() creates one with its no-arg constructor.
     */
    private InteractorModule serviceModule;

    private ZenithComponent appComponent;

    private Builder() {
    }

    public InteractorComponent build() {
      // The module is optional because a fresh default is supplied here, which leaves appComponent
      // as the only mandatory input.
      if (serviceModule == null) {
          this.serviceModule = new InteractorModule();
      }
      if (appComponent == null) {
        // The message names ZenithComponent by its canonical name, for example
        // "com.dalsaria.zenith.library.di.component.ZenithComponent must be set".
        throw new IllegalStateException(ZenithComponent.class.getCanonicalName() + " must be set");
      }
      // The component copies the builder's current values into its providers during construction,
      // so later setter calls on this builder do not affect it.
      return new InteractorComponentImpl(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder withScope(com.dalsaria.zenith.library.component.InteractorModule module) {
      Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Delegates to the no-op withScope, so the component-package InteractorModule passed here,
     * with its ZenithApplication, is only null-checked and then dropped.
     */
    public Builder interactorModule(com.dalsaria.zenith.library.component.InteractorModule module) {
      return withScope(module);
    }

    /**
     * providerModule and zenithComponent are aliases of setServiceModule and setAppComponent and
     * share their rejection of null.
     */
    public Builder providerModule(InteractorModule serviceModule) {
      return setServiceModule(serviceModule);
    }

    public Builder zenithComponent(ZenithComponent appComponent) {
      return setAppComponent(appComponent);
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on null, so a bad argument fails here
     * rather than at build(), and a module once set cannot be cleared back to the default.
     */
    public Builder setServiceModule(InteractorModule serviceModule) {
      this.serviceModule = Preconditions.checkNotNull(serviceModule);
      return this;
    }

    public Builder setAppComponent(ZenithComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts ZenithComponent.getInteractor() to a Provider without caching, so whether
   * PreferenceInteractor is shared is decided by ZenithComponent, not by this component.
   */
  private static class HomeInteractorProvider implements Provider<PreferenceInteractor> {
    private final ZenithComponent appComponent;

    HomeInteractorProvider(ZenithComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PreferenceInteractor get() {
      // The component method is not @Nullable, so a null result becomes a NullPointerException
      // with this message instead of being returned.
      return Preconditions.checkNotNull(appComponent.getInteractor(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
