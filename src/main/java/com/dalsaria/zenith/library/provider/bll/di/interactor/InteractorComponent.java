/*
 * Declares a user-scoped component built from five modules and depending on CacheComponent, whose
 * providePrefs supplies the global prefs. It exposes the shared UserDao, CurrentUserHolder and
 * FileManager, and offers one overloaded inject per interactor type that fills that interactor's
 * fields from these bindings. DaggerInteractorComponent is its implementation.
 */
package com.dalsaria.zenith.library.provider.bll.di.interactor;

import dagger.Component;

import com.dalsaria.zenith.library.provider.bll.di.cache.CacheComponent;
import com.dalsaria.zenith.library.provider.bll.di.prefs.UserPrefsModule;
import com.dalsaria.zenith.library.provider.bll.di.repository.InteractorModule;
import com.dalsaria.zenith.library.provider.bll.di.request.RequestModule;
import com.dalsaria.zenith.library.provider.bll.di.scope.UserScope;
import com.dalsaria.zenith.library.provider.bll.di.storage.StorageModule;
import com.dalsaria.zenith.library.provider.bll.di.user.UserModule;
import com.dalsaria.zenith.library.provider.bll.interactor.login.CashInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.login.ExplainInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.login.LoginInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.login.MainConfigInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.login.NewbieInteractorImpl;
import com.dalsaria.zenith.library.provider.bll.interactor.login.OnlineGameInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.login.RankingInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.login.RedpacketInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.login.SplashGuideVideoInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.login.StatisticsInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.user.CurrentUserHolder;
import com.dalsaria.zenith.library.provider.dal.dao.user.UserDao;
import com.dalsaria.zenith.library.provider.dal.storage.FileManager;

@Component(
        modules = {RequestModule.class, StorageModule.class, UserModule.class
                , UserPrefsModule.class, InteractorModule.class
        },
        dependencies = CacheComponent.class
)
@UserScope
public interface InteractorComponent {

    // Within one component instance these three accessors return the same object on each call,
    // since their bindings are user-scoped and memoized.
    UserDao storage();

    CurrentUserHolder repository();

    FileManager user();

    // Overloads are picked by the argument's static type at compile time, and each sets only the
    // fields its matching injector knows.
    void inject(LoginInteractor loginInteractor);

    void inject(OnlineGameInteractor onlineGameInteractor);

    void inject(SplashGuideVideoInteractor splashGuideVideoInteractor);
    void inject(ExplainInteractor explainInteractor);
    void inject(RankingInteractor rankingInteractor);
    void inject(CashInteractor cashInteractor);
    void inject(MainConfigInteractor mainConfigInteractor);
    // Callers must hold the concrete NewbieInteractorImpl type to reach this overload.
    void inject(NewbieInteractorImpl newbieInteractor);
    void inject(StatisticsInteractor statisticsInteractor);
    void  inject(RedpacketInteractor redpacketInteractor);
}
