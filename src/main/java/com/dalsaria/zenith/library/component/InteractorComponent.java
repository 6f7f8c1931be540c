/*
 * Declares the Dagger component that hands out twelve interactors, drawing on two InteractorModule
 * classes and depending on ZenithComponent. InteractorComponentImpl implements each abstract
 * getter. The two default methods are aliases that route through getListInteractor and
 * getRecordInteractor, so they return whatever those getters return. Only getHomeInteractor is fed
 * from ZenithComponent instead of the modules.
 */
package com.dalsaria.zenith.library.component;

import dagger.Component;

import com.dalsaria.zenith.library.di.component.ZenithComponent;
import com.dalsaria.zenith.library.scope.PerFragment;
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

/**
 * Because of the ZenithComponent dependency, every built component needs a ZenithComponent, and
 * the builder in InteractorComponentImpl throws IllegalStateException without one.
 */
@Component(
        modules = {InteractorModule.class, com.dalsaria.zenith.library.di.module.InteractorModule.class},
        dependencies = ZenithComponent.class
)
@PerFragment
public interface InteractorComponent {

    // Getter names and returned types are paired as declared here, for example getHomeInteractor
    // yields PreferenceInteractor and getUserInteractor yields NewbieInteractor, so callers choose
    // a getter by its return type.
    PreferenceInteractor getHomeInteractor();

    UserInteractor getListInteractor();

    /** Another name of getListInteractor. */
    default UserInteractor provideUserInteractor() {
        // In InteractorComponentImpl this reads the cached provider, so both names give the same
        // UserInteractor instance for one component.
        return getListInteractor();
    }

    OnlineInteractor getDetailInteractor();

    GuideVideoInteractor getSearchInteractor();

    ExplainConfigInteractor getHistoryInteractor();

    RankingInteractor getChannelInteractor();

    LoginInteractor getLoginInteractor();

    SettingInteractor getLogoutInteractor();

    MainConfigInteractor getPlayerInteractor();

    NewbieInteractor getUserInteractor();

    CodeVerifyInteractor getRecordInteractor();

    RedpacketInteractor getVideoInteractor();


    /** The statistics interactor (getRecordInteractor) under the name the presenters call. */
    default CodeVerifyInteractor analyticsInteractor() {
        // Because the provider behind getRecordInteractor caches its value, this returns the same
        // CodeVerifyInteractor instance as getRecordInteractor within one component.
        return getRecordInteractor();
    }
}
