/*
 * Implements InteractorComponent by wiring five modules and a required CacheComponent into
 * providers, then building one members injector per interactor type from the providers that type
 * needs. Module bindings are wrapped in DoubleCheck, so the UserDao, CurrentUserHolder,
 * FileManager, user prefs and API object are each created once per component instance. The global
 * SharedPrefs is instead fetched from the CacheComponent on each request. The Builder must receive
 * a CacheComponent before build, and every inject call just delegates to the matching injector.
 */
package com.dalsaria.zenith.library.provider.bll.di.interactor;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.MembersInjector;

import com.dalsaria.zenith.library.provider.bll.di.cache.CacheComponent;
import com.dalsaria.zenith.library.provider.bll.di.prefs.UserPrefsFactory;
import com.dalsaria.zenith.library.provider.bll.di.prefs.UserPrefsModule;
import com.dalsaria.zenith.library.provider.bll.di.repository.InteractorModule;
import com.dalsaria.zenith.library.provider.bll.di.repository.InteractorModuleFactory;
import com.dalsaria.zenith.library.provider.bll.di.request.RequestModule;
import com.dalsaria.zenith.library.provider.bll.di.request.RequestProvideFactory;
import com.dalsaria.zenith.library.provider.bll.di.storage.StorageModule;
import com.dalsaria.zenith.library.provider.bll.di.storage.StorageModuleFactory;
import com.dalsaria.zenith.library.provider.bll.di.user.UserModule;
import com.dalsaria.zenith.library.provider.bll.di.user.UserModuleFactory;
import com.dalsaria.zenith.library.provider.bll.interactor.login.CashInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.login.CashInteractorMembersInjector;
import com.dalsaria.zenith.library.provider.bll.interactor.login.ExplainInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.login.ExplainMembersInjector;
import com.dalsaria.zenith.library.provider.bll.interactor.login.LoginInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.login.UserInteractorMembersInjector;
import com.dalsaria.zenith.library.provider.bll.interactor.login.MainConfigInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.login.MainConfigMembersInjector;
import com.dalsaria.zenith.library.provider.bll.interactor.login.NewbieInteractorImpl;
import com.dalsaria.zenith.library.provider.bll.interactor.login.NewbieInteractorMembersInjector;
import com.dalsaria.zenith.library.provider.bll.interactor.login.OnlineGameInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.login.OnlineGameInteractorMembersInjector;
import com.dalsaria.zenith.library.provider.bll.interactor.login.RankingInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.login.RankingInteractorMembersInjector;
import com.dalsaria.zenith.library.provider.bll.interactor.login.RedpacketInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.login.RedpacketInteractorMembersInjector;
import com.dalsaria.zenith.library.provider.bll.interactor.login.SplashGuideVideoInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.login.SplashGuideVideoMembersInjector;
import com.dalsaria.zenith.library.provider.bll.interactor.login.StatisticsInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.login.UserInjector;
import com.dalsaria.zenith.library.provider.bll.interactor.user.CurrentUserHolder;
import com.dalsaria.zenith.library.provider.dal.dao.user.UserDao;
import com.dalsaria.zenith.library.provider.dal.storage.FileManager;
import com.dalsaria.zenith.library.provider.dal.prefs.SharedPrefs;

import javax.inject.Provider;

public final class DaggerInteractorComponent implements InteractorComponent {
  /**
   * Field names don't match their types: storageProvider yields the UserDao, repositoryProvider
   * the CurrentUserHolder, and userProvider the FileManager.
   */
  private Provider<UserDao> storageProvider;

  private Provider<CurrentUserHolder> repositoryProvider;

  private Provider<FileManager> userProvider;

  /**
   * Global prefs, delegated to the CacheComponent; userPrefsProvider below is a separate
   * SharedPrefs from UserPrefsModule. Both have the same type, so injectors tell them apart only
   * by argument position.
   */
  private Provider<SharedPrefs> prefsProvider;

  private Provider<SharedPrefs> userPrefsProvider;

  /**
   * Raw Provider holding whatever RequestModule's factory produces; it is passed to every injector
   * below.
   */
  private Provider apiProvider;

  /**
   * One injector per interactor type; each is built once in initialize and reused by every inject
   * call.
   */
  private MembersInjector<LoginInteractor> loginInteractor;

  private MembersInjector<OnlineGameInteractor> onlineGameInteractor;

  private MembersInjector<SplashGuideVideoInteractor> splashGuideVideoInteractor;
  private MembersInjector<ExplainInteractor> explainInteractor;
  private MembersInjector<RankingInteractor> rankingInteractor;
  private MembersInjector<CashInteractor> cashInteractor;
  private MembersInjector<MainConfigInteractor> mainConfigInteractor;
  private MembersInjector<NewbieInteractorImpl> newbieInteractor;
  private MembersInjector<StatisticsInteractor> statisticsInteractor;
  private MembersInjector<RedpacketInteractor> redpacketInteractor;

  private DaggerInteractorComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are assigned first because the injectors created afterwards capture them; moving an
   * injector above its providers would pass it null.
   */
  private void initialize(final Builder builder) {

    this.storageProvider =
        DoubleCheck.provider(StorageModuleFactory.create(builder.storageModule));

    this.repositoryProvider =
        DoubleCheck.provider(InteractorModuleFactory.create(builder.interactorModule));

    this.userProvider =
        DoubleCheck.provider(UserModuleFactory.create(builder.userModule));

    // Not memoized here: each get calls cacheComponent.providePrefs. A DaggerCacheComponent
    // returns its own cached instance, so components built from one CacheComponent share the same
    // SharedPrefs.
    this.prefsProvider =
        new PrefsGlobalProvider(builder.cacheComponent);

    this.userPrefsProvider =
        DoubleCheck.provider(UserPrefsFactory.create(builder.prefsModule));

    this.apiProvider =
        DoubleCheck.provider(RequestProvideFactory.create(builder.requestModule));

    // Argument order matters. UserInteractorMembersInjector receives global prefs, user prefs,
    // UserDao, CurrentUserHolder and the API provider in that order, and because the two
    // SharedPrefs providers share a type, swapping them would still compile.
    this.loginInteractor =
        UserInteractorMembersInjector.create(
            prefsProvider,
            userPrefsProvider,
            storageProvider,
            repositoryProvider,
            apiProvider);

    // This order differs from login: API first, then UserDao, then user prefs.
    this.onlineGameInteractor =
        OnlineGameInteractorMembersInjector.create(
            apiProvider, storageProvider, userPrefsProvider);

    this.splashGuideVideoInteractor = SplashGuideVideoMembersInjector.create(apiProvider);
    this.explainInteractor = ExplainMembersInjector.create(apiProvider);
    this.rankingInteractor = RankingInteractorMembersInjector.create(apiProvider);
    this.cashInteractor = CashInteractorMembersInjector.create(apiProvider);
    // MainConfig takes API then global prefs, while Newbie on the next line takes global prefs
    // then API.
    this.mainConfigInteractor = MainConfigMembersInjector.create(apiProvider, prefsProvider);
    this.newbieInteractor = NewbieInteractorMembersInjector.create(prefsProvider, apiProvider);
    // StatisticsInteractor's injector comes from UserInjector and needs only the API provider.
    this.statisticsInteractor = UserInjector.create(apiProvider);
    this.redpacketInteractor = RedpacketInteractorMembersInjector.create(apiProvider);
  }

  @Override
  public UserDao storage() {
    // Returns the memoized UserDao, so repeated calls on this component give the same object.
    return storageProvider.get();
  }

  @Override
  public CurrentUserHolder repository() {
    return repositoryProvider.get();
  }

  @Override
  public FileManager user() {
    // The FileManager is fixed at the first call. The folder derived from the stored user id is
    // not recomputed if that id changes later; a new component is needed to pick up the change.
    return userProvider.get();
  }

  /**
   * Each inject overload fills the given instance's fields from the providers chosen in
   * initialize; the component never constructs the interactor, the caller passes it in.
   */
  @Override
  public void inject(StatisticsInteractor connectorServer) {
    this.statisticsInteractor.injectMembers(connectorServer);
  }

  @Override
  public void inject(NewbieInteractorImpl connectorServer) {
    this.newbieInteractor.injectMembers(connectorServer);
  }

  @Override
  public void inject(OnlineGameInteractor connectorServer) {
    this.onlineGameInteractor.injectMembers(connectorServer);
  }

  @Override
  public void inject(RankingInteractor connectorServer) {
    this.rankingInteractor.injectMembers(connectorServer);
  }

  @Override
  public void inject(SplashGuideVideoInteractor connectorServer) {
    this.splashGuideVideoInteractor.injectMembers(connectorServer);
  }

  @Override
  public void inject(LoginInteractor connectorServer) {
    this.loginInteractor.injectMembers(connectorServer);
  }

  @Override
  public void inject(CashInteractor connectorServer) {
    this.cashInteractor.injectMembers(connectorServer);
  }

  @Override
  public void inject(ExplainInteractor connectorServer) {
    this.explainInteractor.injectMembers(connectorServer);
  }

  @Override
  public void inject(MainConfigInteractor connectorServer) {
    this.mainConfigInteractor.injectMembers(connectorServer);
  }

  @Override
  public void inject(RedpacketInteractor connectorServer) {
    this.redpacketInteractor.injectMembers(connectorServer);
  }


  public static final class Builder {
    private StorageModule storageModule;

    private InteractorModule interactorModule;

    private UserModule userModule;

    private UserPrefsModule prefsModule;

    private RequestModule requestModule;

    private CacheComponent cacheComponent;

    private Builder() {}

    /**
     * Five modules fall back to default instances when unset, but the CacheComponent has no
     * default. If cacheComponent was never called, build throws IllegalStateException naming
     * CacheComponent's canonical type.
     */
    public InteractorComponent build() {
      if (storageModule == null) {
        this.storageModule = new StorageModule();
      }
      if (interactorModule == null) {
        this.interactorModule = new InteractorModule();
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (prefsModule == null) {
        this.prefsModule = new UserPrefsModule();
      }
      if (requestModule == null) {
        this.requestModule = new RequestModule();
      }
      if (cacheComponent == null) {
        throw new IllegalStateException(CacheComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerInteractorComponent(this);
    }

    public Builder requestModule(RequestModule requestModule) {
      // Each setter rejects null with NullPointerException, so a field is null here only when its
      // setter was never called.
      this.requestModule = Preconditions.checkNotNull(requestModule);
      return this;
    }

    public Builder storageModule(StorageModule storageModule) {
      this.storageModule = Preconditions.checkNotNull(storageModule);
      return this;
    }

    public Builder userModule(UserModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    public Builder prefsModule(UserPrefsModule prefsModule) {
      this.prefsModule = Preconditions.checkNotNull(prefsModule);
      return this;
    }

    public Builder interactorModule(InteractorModule interactorModule) {
      this.interactorModule = Preconditions.checkNotNull(interactorModule);
      return this;
    }

    public Builder cacheComponent(CacheComponent cacheComponent) {
      this.cacheComponent = Preconditions.checkNotNull(cacheComponent);
      return this;
    }
  }

  /**
   * Adapts the CacheComponent to Provider so the global prefs can be passed to injectors like any
   * module binding.
   */
  private static class PrefsGlobalProvider implements Provider<SharedPrefs> {
    private final CacheComponent cacheComponent;

    PrefsGlobalProvider(CacheComponent cacheComponent) {
      this.cacheComponent = cacheComponent;
    }

    @Override
    public SharedPrefs get() {
      // A null from providePrefs fails fast with NullPointerException at injection time instead of
      // leaving a null field.
      return Preconditions.checkNotNull(
          cacheComponent.providePrefs(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
