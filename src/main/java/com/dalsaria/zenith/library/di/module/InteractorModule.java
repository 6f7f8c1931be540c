/*
 * Dagger module that binds each interface from the explain package to a concrete class, mostly
 * from the login package, where the class names often differ from the interface names. Each method
 * builds a new object on every call. The PerFragment annotation is what lets a scoped component
 * reuse one instance within that scope. The generated factories call these methods and reject a
 * null result.
 */
package com.dalsaria.zenith.library.di.module;

import dagger.Module;
import dagger.Provides;

import com.dalsaria.zenith.library.scope.PerFragment;
import com.dalsaria.zenith.library.provider.bll.interactor.explain.CodeVerifyInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.explain.ExplainConfigInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.explain.GuideVideoInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.explain.LoginInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.explain.MainConfigInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.explain.NewbieInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.explain.OnlineInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.explain.RankingInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.explain.RedpacketInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.explain.SettingInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.explain.UserInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.login.CashInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.login.ExplainInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.login.OnlineGameInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.login.PublishFlagInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.login.SplashGuideVideoInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.login.StatisticsInteractor;

@Module
public class InteractorModule {

    @PerFragment
    @Provides
    public UserInteractor provideUserInteractor() {
        // The fully qualified name is needed because the simple name LoginInteractor already
        // refers to the imported explain interface.
        return new com.dalsaria.zenith.library.provider.bll.interactor.login.LoginInteractor();
    }

    @PerFragment
    @Provides
    public OnlineInteractor provideOnlineInteractor() {
        return new OnlineGameInteractor();
    }

    @PerFragment
    @Provides
    public GuideVideoInteractor provideGuideVideoInteractor() {
        return new SplashGuideVideoInteractor();

    }

    @PerFragment
    @Provides
    public ExplainConfigInteractor provideExplainConfigInteractor() {
        // ExplainConfigInteractor is bound to the login-package ExplainInteractor.
        return new ExplainInteractor();

    }

    @PerFragment
    @Provides
    public RankingInteractor provideRankingInteractor() {
        // Fully qualified because the imported RankingInteractor is the explain interface being
        // returned.
        return new com.dalsaria.zenith.library.provider.bll.interactor.login.RankingInteractor();
    }

    @PerFragment
    @Provides
    public LoginInteractor provideLoginInteractor() {
        // The explain LoginInteractor is backed by CashInteractor, not by the login-package
        // LoginInteractor used in provideUserInteractor.
        return new CashInteractor();
    }

    @PerFragment
    @Provides
    public SettingInteractor provideSettingInteractor() {
        // Code that injects SettingInteractor receives a PublishFlagInteractor, so changing the
        // implementation only needs this line changed.
        return new PublishFlagInteractor();
    }

    @PerFragment
    @Provides
    public MainConfigInteractor provideMainConfigInteractor() {
        // The qualified name avoids a clash with the imported explain MainConfigInteractor.
        return new com.dalsaria.zenith.library.provider.bll.interactor.login.MainConfigInteractor();
    }

    @PerFragment
    @Provides
    public NewbieInteractor provideNewbieInteractor() {
        return new com.dalsaria.zenith.library.provider.bll.interactor.login.NewbieInteractorImpl();
    }

    @PerFragment
    @Provides
    public CodeVerifyInteractor provideCodeVerifyInteractor() {
        // CodeVerifyInteractor is bound to StatisticsInteractor rather than to a class with a
        // matching name.
        return new StatisticsInteractor();
    }

    @PerFragment
    @Provides
    public RedpacketInteractor provideRedpacketInteractor() {
        // Qualified for the same reason as RankingInteractor above, because the explain
        // RedpacketInteractor is imported.
        return new com.dalsaria.zenith.library.provider.bll.interactor.login.RedpacketInteractor();
    }
}
