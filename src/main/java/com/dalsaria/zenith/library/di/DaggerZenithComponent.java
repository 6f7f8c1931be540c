/*
 * Builds the object graph that fills activities, dialogs and views with presenters, whose own
 * fields are filled from interactors fetched from an InteractorComponent. A caller sets a
 * ViewModule and an InteractorComponent on the Builder and calls build(), which runs initialize
 * once. After that, the caller invokes one inject method per view instance, and each hands the
 * instance to a MembersInjector stored in a field. Each screen uses the same chain: interactor
 * providers feed a presenter MembersInjector, that injector plus the module's context provider
 * feed a presenter factory, and the factory feeds the view's MembersInjector. The interactor
 * providers at the bottom keep no cache and ask the component again on every get().
 */
package com.dalsaria.zenith.library.di;

import com.dalsaria.mvparchitecture.presenter.Presenter;
import com.dalsaria.zenith.library.component.InteractorComponent;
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
import com.dalsaria.zenith.library.ui.account.LoginChoiceDialog;
import com.dalsaria.zenith.library.ui.account.LoginChoiceDialogMembersInjector;
import com.dalsaria.zenith.library.ui.account.LoginOutDialog;
import com.dalsaria.zenith.library.ui.account.LoginOutDialogMembersInjector;
import com.dalsaria.zenith.library.ui.account.LoginOutPresenter;
import com.dalsaria.zenith.library.ui.account.LoginOutPresenterFactory;
import com.dalsaria.zenith.library.ui.account.LoginOutPresenterMembersInjector;
import com.dalsaria.zenith.library.ui.account.QrLoginPresenter;
import com.dalsaria.zenith.library.ui.account.QrLoginPresenterFactory;
import com.dalsaria.zenith.library.ui.account.QrLoginPresenterMembersInjector;
import com.dalsaria.zenith.library.ui.account.ZenithMobileLoginActivity;
import com.dalsaria.zenith.library.ui.account.ZenithMobileLoginActivityMembersInjector;
import com.dalsaria.zenith.library.ui.account.ZenithWechatLoginDialog;
import com.dalsaria.zenith.library.ui.account.ZenithWechatLoginDialogMembersInjector;
import com.dalsaria.zenith.library.ui.award.AwardActivityMembersInjector;
import com.dalsaria.zenith.library.ui.award.AwardPresenter;
import com.dalsaria.zenith.library.ui.award.AwardPresenterFactory;
import com.dalsaria.zenith.library.ui.award.AwardPresenterMembersInjector;
import com.dalsaria.zenith.library.ui.award.ZenithAwardActivity;
import com.dalsaria.zenith.library.ui.dashboard.DashboardPresenter;
import com.dalsaria.zenith.library.ui.dashboard.DashboardPresenterFactory;
import com.dalsaria.zenith.library.ui.dashboard.DashboardPresenterMembersInjector;
import com.dalsaria.zenith.library.ui.dashboard.ZenithDashBoardActivity;
import com.dalsaria.zenith.library.ui.dashboard.ZenithDashBoardActivityMembersInjector;
import com.dalsaria.zenith.library.ui.debugpanel.DebugPanelPresenter;
import com.dalsaria.zenith.library.ui.debugpanel.DebugPanelPresenter_Factory;
import com.dalsaria.zenith.library.ui.debugpanel.DebugPanelPresenter_MembersInjector;
import com.dalsaria.zenith.library.ui.debugpanel.ZenithDebugPanelActivity;
import com.dalsaria.zenith.library.ui.debugpanel.ZenithDebugPanelActivity_MembersInjector;
import com.dalsaria.zenith.library.ui.explain.ExplainPresenterImpl;
import com.dalsaria.zenith.library.ui.explain.ExplainPresenterImplFactory;
import com.dalsaria.zenith.library.ui.explain.ExplainPresenterImplMembersInjector;
import com.dalsaria.zenith.library.ui.explain.ZenithExplainActivity;
import com.dalsaria.zenith.library.ui.explain.ZenithExplainActivityMembersInjector;
import com.dalsaria.zenith.library.ui.match.redpacket.RedpacketActivityMembersInjector;
import com.dalsaria.zenith.library.ui.match.redpacket.RedpacketMatchPresenter;
import com.dalsaria.zenith.library.ui.match.redpacket.RedpacketMatchPresenterFactory;
import com.dalsaria.zenith.library.ui.match.redpacket.RedpacketMatchPresenterMembersInjector;
import com.dalsaria.zenith.library.ui.match.redpacket.ZenithRedpacketActivity;
import com.dalsaria.zenith.library.ui.match.redpacket.matching.RedMatchingView;
import com.dalsaria.zenith.library.ui.money.ZenithAwardDialog;
import com.dalsaria.zenith.library.ui.money.ZenithAwardDialogMembersInjector;
import com.dalsaria.zenith.library.ui.money.ZenithAwardPresenter;
import com.dalsaria.zenith.library.ui.money.ZenithAwardPresenterFactory;
import com.dalsaria.zenith.library.ui.money.ZenithAwardPresenterMembersInjector;
import com.dalsaria.zenith.library.ui.newbieexperience.ZenithNewbieActivity;
import com.dalsaria.zenith.library.ui.newbieexperience.ZenithNewbieActivityMembersInjector;
import com.dalsaria.zenith.library.ui.newbieexperience.ZenithNewbiePresenter;
import com.dalsaria.zenith.library.ui.newbieexperience.ZenithNewbiePresenterFactory;
import com.dalsaria.zenith.library.ui.newbieexperience.ZenithNewbiePresenterMembersInjector;
import com.dalsaria.zenith.library.ui.online.ZenithOnLineActivity;
import com.dalsaria.zenith.library.ui.online.ZenithOnLineActivity_MembersInjector;
import com.dalsaria.zenith.library.ui.online.ZenithOnLinePresenter;
import com.dalsaria.zenith.library.ui.online.ZenithOnLinePresenterFactory;
import com.dalsaria.zenith.library.ui.online.ZenithOnLinePresenterMembersInjector;
import com.dalsaria.zenith.library.ui.online.view.midlose.MidloseDialog;
import com.dalsaria.zenith.library.ui.online.view.midlose.MidloseDialogMembersInjector;
import com.dalsaria.zenith.library.ui.online.view.midlose.MidlosePresenter;
import com.dalsaria.zenith.library.ui.online.view.midlose.MidlosePresenterFactory;
import com.dalsaria.zenith.library.ui.online.view.waiting.WaitingPresenter;
import com.dalsaria.zenith.library.ui.online.view.waiting.WaitingPresenterFactory;
import com.dalsaria.zenith.library.ui.online.view.waiting.WaitingPresenterMembersInjector;
import com.dalsaria.zenith.library.ui.online.view.waiting.WaitingView;
import com.dalsaria.zenith.library.ui.online.view.waiting.WaitingViewMembersInjector;
import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.OnLineInfoPresenter;
import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.OnlineInfoPresenterFactory;
import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.OnlineInfoPresenterMembersInjector;
import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.OnlineInfoViewMembersInjector;
import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.ZenithOnLineInfoView;
import com.dalsaria.zenith.library.ui.online.view.onlinequetsionview.OnLineQuestionView;
import com.dalsaria.zenith.library.ui.online.view.onlinequetsionview.OnLineQuestionViewMembersInjector;
import com.dalsaria.zenith.library.ui.online.view.onlinequetsionview.QuestionPresenterFactory;
import com.dalsaria.zenith.library.ui.online.view.onlinequetsionview.QuestionPresenterImpl;
import com.dalsaria.zenith.library.ui.online.view.onlinequetsionview.QuestionPresenterMembersInjector;
import com.dalsaria.zenith.library.ui.online.view.onlinescoreview.OnlineWinnerView;
import com.dalsaria.zenith.library.ui.online.view.onlinescoreview.OnlineWinnerViewMembersInjector;
import com.dalsaria.zenith.library.ui.online.view.onlinescoreview.WinnerPresenterFactory;
import com.dalsaria.zenith.library.ui.online.view.onlinescoreview.WinnerPresenterImpl;
import com.dalsaria.zenith.library.ui.online.view.onlinescoreview.WinnerPresenterMembersInjector;
import com.dalsaria.zenith.library.ui.online.view.onlineshowanswer.ShowAnswerPresenterFactory;
import com.dalsaria.zenith.library.ui.online.view.onlineshowanswer.ShowAnswerPresenterImpl;
import com.dalsaria.zenith.library.ui.online.view.onlineshowanswer.ShowAnswerPresenterMembersInjector;
import com.dalsaria.zenith.library.ui.online.view.onlineshowanswer.ShowAnswerWidget;
import com.dalsaria.zenith.library.ui.online.view.onlineshowanswer.ShowAnswerWidgetMembersInjector;
import com.dalsaria.zenith.library.ui.online.view.onlinewinview.OnLineWinPresenterFactory;
import com.dalsaria.zenith.library.ui.online.view.onlinewinview.OnLineWinPresenterImpl;
import com.dalsaria.zenith.library.ui.online.view.onlinewinview.OnLineWinPresenterMembersInjector;
import com.dalsaria.zenith.library.ui.online.view.onlinewinview.OnLineWinView;
import com.dalsaria.zenith.library.ui.online.view.onlinewinview.OnLineWinViewMembersInjector;
import com.dalsaria.zenith.library.ui.ranking.ZenithRankingActivity;
import com.dalsaria.zenith.library.ui.ranking.ZenithRankingActivity_MembersInjector;
import com.dalsaria.zenith.library.ui.ranking.ZenithRankingPresenter;
import com.dalsaria.zenith.library.ui.ranking.ZenithRankingPresenter_Factory;
import com.dalsaria.zenith.library.ui.ranking.ZenithRankingPresenter_MembersInjector;
import com.dalsaria.zenith.library.ui.share.InviteCodeDialog;
import com.dalsaria.zenith.library.ui.share.InviteCodeDialogMembersInjector;
import com.dalsaria.zenith.library.ui.share.InviteCodePresenterImpl;
import com.dalsaria.zenith.library.ui.share.InviteCodePresenter_Factory;
import com.dalsaria.zenith.library.ui.share.InviteCodePresenter_MembersInjector;
import com.dalsaria.zenith.library.ui.share.ShareDialog;
import com.dalsaria.zenith.library.ui.share.ShareDialogMembersInjector;
import com.dalsaria.zenith.library.ui.share.SharePresenter;
import com.dalsaria.zenith.library.ui.share.SharePresenter_Factory;
import com.dalsaria.zenith.library.ui.share.SharePresenter_MembersInjector;
import com.dalsaria.zenith.library.ui.splash.SplashActivityMembersInjector;
import com.dalsaria.zenith.library.ui.splash.SplashPresenter;
import com.dalsaria.zenith.library.ui.splash.SplashPresenterFactory;
import com.dalsaria.zenith.library.ui.splash.SplashPresenterMembersInjector;
import com.dalsaria.zenith.library.ui.splash.ZenithSplashActivity;
import com.dalsaria.zenith.library.ui.visitor.VisitorSyncDialog;
import com.dalsaria.zenith.library.ui.visitor.VisitorSyncDialogMembersInjector;
import com.dalsaria.zenith.library.ui.visitor.VisitorSyncPresenter;
import com.dalsaria.zenith.library.ui.visitor.VisitorSyncPresenterFactory;
import com.dalsaria.zenith.library.ui.visitor.VisitorSyncPresenterMembersInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires the view-layer presenters to the interactors exposed by the library component.
 */
public final class DaggerZenithComponent implements ViewComponent {
    /**
     * Only the splash presenter's injector reads this provider.
     */
    private Provider<GuideVideoInteractor> guideVideoInteractorProvider;

    /**
     * Shared by the splash, dashboard, QR login and share presenter injectors.
     */
    private Provider<PreferenceInteractor> preferenceInteractorProvider;

    /**
     * The most widely shared interactor provider: most presenter injectors built in initialize
     * take it, so a change in what the component returns for it reaches nearly every screen.
     */
    private Provider<UserInteractor> userInteractorProvider;

    private MembersInjector<SplashPresenter> splashPresenterInjector;

    /**
     * Declared as a raw Provider with no type argument. Every presenter factory in initialize
     * receives it as its second argument, so it must be assigned before the first factory call.
     */
    private Provider appContextProvider;

    /**
     * Pulled from by the splash activity injector; it pairs the splash member injector with the
     * context provider.
     */
    private Provider<SplashPresenter> splashPresenterProvider;

    private MembersInjector<ZenithSplashActivity> splashActivityInjector;

    private Provider<MainConfigInteractor> mainConfigInteractorProvider;

    private Provider<RankingInteractor> rankingInteractorProvider;

    private Provider<OnlineInteractor> onlineInteractorProvider;

    private MembersInjector<DashboardPresenter> dashBoardPresenterInjector;

    private Provider<DashboardPresenter> dashBoardPresenterProvider;

    private MembersInjector<ZenithDashBoardActivity> dashBoardActivityInjector;

    /**
     * The onlineModel fields hold the ZenithOnLinePresenter chain that ends in the online activity
     * injector.
     */
    private MembersInjector<ZenithOnLinePresenter> onlineModelInjector;

    private Provider<ZenithOnLinePresenter> onlineModelProvider;

    private MembersInjector<ZenithOnLineActivity> onLineActivityInjector;

    private MembersInjector<OnLineWinPresenterImpl> onlineWinInjector;

    private Provider<OnLineWinPresenterImpl> onlineWinProvider;

    private MembersInjector<OnLineWinView> onlineWinViewInjector;

    /**
     * The onlineFooter fields hold the WaitingPresenter chain, and onlineFooterViewInjector fills
     * WaitingView.
     */
    private MembersInjector<WaitingPresenter> onlineFooterInjector;

    private Provider<WaitingPresenter> onlineFooterProvider;

    private MembersInjector<WaitingView> onlineFooterViewInjector;

    /**
     * The onlineScore fields hold the WinnerPresenterImpl chain that ends in the OnlineWinnerView
     * injector.
     */
    private MembersInjector<WinnerPresenterImpl> onlineScoreInjector;

    private Provider<WinnerPresenterImpl> onlineScoreProvider;

    private MembersInjector<OnlineWinnerView> onlineScoreViewInjector;

    private MembersInjector<QuestionPresenterImpl> questionPresenterInjector;

    private Provider<QuestionPresenterImpl> questionPresenterProvider;

    private MembersInjector<OnLineQuestionView> questionViewInjector;

    /**
     * No members injector field exists for MidlosePresenter; its factory is given a no-op injector
     * in initialize.
     */
    private Provider<MidlosePresenter> answerPresenterProvider;

    private MembersInjector<MidloseDialog> answerViewInjector;

    private MembersInjector<OnLineInfoPresenter> onlineInfoPresenterInjector;

    private Provider<OnLineInfoPresenter> onlineInfoPresenterProvider;

    private MembersInjector<ZenithOnLineInfoView> onlineInfoViewInjector;

    /**
     * The account presenter fields hold the QrLoginPresenter chain.
     */
    private MembersInjector<QrLoginPresenter> accountPresenterInjector;

    /**
     * Read by three view injectors: the login choice dialog, the mobile login activity and the
     * WeChat login dialog. All three therefore get presenters from one factory.
     */
    private Provider<QrLoginPresenter> accountPresenterProvider;

    private MembersInjector<LoginChoiceDialog> accountViewInjector;

    private MembersInjector<SharePresenter> sharePresenterInjector;

    private Provider<SharePresenter> sharePresenterProvider;

    private MembersInjector<ShareDialog> shareViewInjector;

    /**
     * The shareModel fields hold the InviteCodePresenterImpl chain, and shareDialogInjector fills
     * InviteCodeDialog, not ShareDialog.
     */
    private MembersInjector<InviteCodePresenterImpl> shareModelInjector;

    private Provider<InviteCodePresenterImpl> shareModelProvider;

    private MembersInjector<InviteCodeDialog> shareDialogInjector;

    /**
     * Assigned partway through initialize, just before the first presenter that needs it, and read
     * by both the ZenithAwardPresenter and AwardPresenter injectors.
     */
    private Provider<LoginInteractor> loginInteractorProvider;

    /**
     * The money fields hold the ZenithAwardPresenter chain that ends in the ZenithAwardDialog
     * injector.
     */
    private MembersInjector<ZenithAwardPresenter> moneyPresenterInjector;

    private Provider<ZenithAwardPresenter> moneyPresenterProvider;

    private MembersInjector<ZenithAwardDialog> moneyViewInjector;

    /**
     * The accountModel fields hold the LoginOutPresenter chain, and accountDialogInjector fills
     * LoginOutDialog.
     */
    private MembersInjector<LoginOutPresenter> accountModelInjector;

    private Provider<LoginOutPresenter> accountModelProvider;

    private MembersInjector<LoginOutDialog> accountDialogInjector;

    private Provider<ExplainConfigInteractor> explainConfigInteractorProvider;

    private MembersInjector<ExplainPresenterImpl> explainPresenterInjector;

    private Provider<ExplainPresenterImpl> explainPresenterProvider;

    private MembersInjector<ZenithExplainActivity> explainActivityInjector;

    private MembersInjector<AwardPresenter> awardPresenterInjector;

    private Provider<AwardPresenter> awardPresenterProvider;

    private MembersInjector<ZenithAwardActivity> awardActivityInjector;

    private MembersInjector<ShowAnswerPresenterImpl> onlineShowAnswerPresenterInjector;

    private Provider<ShowAnswerPresenterImpl> onlineShowAnswerPresenterProvider;

    private MembersInjector<ShowAnswerWidget> onlineShowAnswerViewInjector;

    private MembersInjector<ZenithRankingPresenter> rankingPresenterInjector;

    private Provider<ZenithRankingPresenter> rankingPresenterProvider;

    private MembersInjector<ZenithRankingActivity> rankingActivityInjector;

    /**
     * No presenter chain of its own; it is built from the QR login presenter provider.
     */
    private MembersInjector<ZenithMobileLoginActivity> mobileLoginInjector;

    /**
     * Used only by the debug panel presenter injector.
     */
    private Provider<SettingInteractor> settingInteractorProvider;

    private MembersInjector<DebugPanelPresenter> debugPanelPresenterInjector;

    private Provider<DebugPanelPresenter> debugPanelPresenterProvider;

    private MembersInjector<ZenithDebugPanelActivity> debugPanelActivityInjector;

    private Provider<NewbieInteractor> newbieInteractorProvider;

    private MembersInjector<ZenithNewbiePresenter> newbiePresenterInjector;

    private Provider<ZenithNewbiePresenter> newbiePresenterProvider;

    private MembersInjector<ZenithNewbieActivity> newbieActivityInjector;

    /**
     * The pageModel fields hold the VisitorSyncPresenter chain, and pageViewInjector fills
     * VisitorSyncDialog.
     */
    private MembersInjector<VisitorSyncPresenter> pageModelInjector;

    private Provider<VisitorSyncPresenter> pageModelProvider;

    private MembersInjector<VisitorSyncDialog> pageViewInjector;

    private MembersInjector<ZenithWechatLoginDialog> wechatLoginDialogInjector;

    /**
     * The last interactor provider created in initialize, and used only by the red packet match
     * presenter.
     */
    private Provider<RedpacketInteractor> redpacketInteractorProvider;

    private MembersInjector<RedpacketMatchPresenter> redpacketPresenterInjector;

    private Provider<RedpacketMatchPresenter> redpacketPresenterProvider;

    private MembersInjector<ZenithRedpacketActivity> redpacketActivityInjector;

    /**
     * Private, so the only way in is Builder.build, which has already rejected a missing module or
     * library component. The assert runs only when the JVM has assertions enabled.
     */
    private DaggerZenithComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    /**
     * Entry point for callers. The returned Builder has both parts unset, and build() throws until
     * both are supplied.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Runs once per component. Every assignment reads only fields assigned above it, so moving a
     * line above one of its inputs would hand a null provider to a create call. The injectors
     * built here are reused by every later inject call on this component.
     */
    private void initialize(final Builder builder) {

        // These three interactor providers come first because the splash presenter injector just
        // below needs all of them.
        this.guideVideoInteractorProvider = new GuideVideoInteractorProvider(builder.libraryComponent);

        this.preferenceInteractorProvider = new PreferenceInteractorProvider(builder.libraryComponent);

        this.userInteractorProvider = new UserInteractorProvider(builder.libraryComponent);

        // This injector fills the presenter's fields from the three providers. The factory below
        // receives it instead of building its own.
        this.splashPresenterInjector =
                SplashPresenterMembersInjector.create(
                        guideVideoInteractorProvider, preferenceInteractorProvider, userInteractorProvider);

        this.appContextProvider = ViewProvider.create(builder.module);

        // Pairs the member injector with the context provider. The splash activity injector then
        // receives this provider, not a ready presenter.
        this.splashPresenterProvider =
                SplashPresenterFactory.create(splashPresenterInjector, appContextProvider);

        this.splashActivityInjector = SplashActivityMembersInjector.create(splashPresenterProvider);

        // Three more interactor providers, first needed by the dashboard presenter. The user and
        // preference providers from the splash section are reused instead of being created again.
        this.mainConfigInteractorProvider = new MainConfigInteractorProvider(builder.libraryComponent);

        this.rankingInteractorProvider = new RankingInteractorProvider(builder.libraryComponent);

        this.onlineInteractorProvider = new OnlineInteractorProvider(builder.libraryComponent);

        // The dashboard presenter draws on five interactor providers, the widest fan-in of any
        // presenter here.
        this.dashBoardPresenterInjector =
                DashboardPresenterMembersInjector.create(
                        userInteractorProvider,
                        mainConfigInteractorProvider,
                        rankingInteractorProvider,
                        onlineInteractorProvider,
                        preferenceInteractorProvider);

        this.dashBoardPresenterProvider =
                DashboardPresenterFactory.create(dashBoardPresenterInjector, appContextProvider);

        this.dashBoardActivityInjector =
                ZenithDashBoardActivityMembersInjector.create(dashBoardPresenterProvider);

        // The online presenter takes the online and user interactor providers. The online activity
        // injector further down receives its provider.
        this.onlineModelInjector =
                ZenithOnLinePresenterMembersInjector.create(onlineInteractorProvider, userInteractorProvider);

        this.onlineModelProvider =
                ZenithOnLinePresenterFactory.create(onlineModelInjector, appContextProvider);

        this.onLineActivityInjector = ZenithOnLineActivity_MembersInjector.create(onlineModelProvider);

        // The online win presenter's fields come only from the online interactor provider.
        this.onlineWinInjector = OnLineWinPresenterMembersInjector.create(onlineInteractorProvider);

        this.onlineWinProvider =
                OnLineWinPresenterFactory.create(onlineWinInjector, appContextProvider);

        this.onlineWinViewInjector = OnLineWinViewMembersInjector.create(onlineWinProvider);

        // The WaitingPresenter injector takes only the user interactor provider.
        this.onlineFooterInjector = WaitingPresenterMembersInjector.create(userInteractorProvider);

        this.onlineFooterProvider =
                WaitingPresenterFactory.create(onlineFooterInjector, appContextProvider);

        this.onlineFooterViewInjector = WaitingViewMembersInjector.create(onlineFooterProvider);

        // The WinnerPresenterImpl injector takes only the online interactor provider, just like
        // the question and show-answer presenters.
        this.onlineScoreInjector = WinnerPresenterMembersInjector.create(onlineInteractorProvider);

        this.onlineScoreProvider =
                WinnerPresenterFactory.create(onlineScoreInjector, appContextProvider);

        this.onlineScoreViewInjector = OnlineWinnerViewMembersInjector.create(onlineScoreProvider);

        // The question presenter chain feeds OnLineQuestionView through questionViewInjector.
        this.questionPresenterInjector = QuestionPresenterMembersInjector.create(onlineInteractorProvider);

        this.questionPresenterProvider =
                QuestionPresenterFactory.create(questionPresenterInjector, appContextProvider);

        this.questionViewInjector = OnLineQuestionViewMembersInjector.create(questionPresenterProvider);

        // The no-op injector means this component sets no fields on MidlosePresenter. The factory
        // still receives the context provider like every other presenter factory.
        this.answerPresenterProvider =
                MidlosePresenterFactory.create(MembersInjectors.<MidlosePresenter>noOp(), appContextProvider);

        this.answerViewInjector = MidloseDialogMembersInjector.create(answerPresenterProvider);

        this.onlineInfoPresenterInjector =
                OnlineInfoPresenterMembersInjector.create(onlineInteractorProvider, userInteractorProvider);

        this.onlineInfoPresenterProvider =
                OnlineInfoPresenterFactory.create(onlineInfoPresenterInjector, appContextProvider);

        this.onlineInfoViewInjector = OnlineInfoViewMembersInjector.create(onlineInfoPresenterProvider);

        this.accountPresenterInjector =
                QrLoginPresenterMembersInjector.create(preferenceInteractorProvider, userInteractorProvider);

        this.accountPresenterProvider =
                QrLoginPresenterFactory.create(accountPresenterInjector, appContextProvider);

        this.accountViewInjector = LoginChoiceDialogMembersInjector.create(accountPresenterProvider);

        // The share presenter takes the same two providers as the QR login presenter.
        this.sharePresenterInjector =
                SharePresenter_MembersInjector.create(preferenceInteractorProvider, userInteractorProvider);

        this.sharePresenterProvider =
                SharePresenter_Factory.create(sharePresenterInjector, appContextProvider);

        this.shareViewInjector = ShareDialogMembersInjector.create(sharePresenterProvider);

        // The invite code presenter takes only the user interactor provider.
        this.shareModelInjector = InviteCodePresenter_MembersInjector.create(userInteractorProvider);

        this.shareModelProvider =
                InviteCodePresenter_Factory.create(shareModelInjector, appContextProvider);

        this.shareDialogInjector = InviteCodeDialogMembersInjector.create(shareModelProvider);

        this.loginInteractorProvider = new LoginInteractorProvider(builder.libraryComponent);

        // Takes the login provider first and the user provider second.
        this.moneyPresenterInjector =
                ZenithAwardPresenterMembersInjector.create(loginInteractorProvider, userInteractorProvider);

        this.moneyPresenterProvider =
                ZenithAwardPresenterFactory.create(moneyPresenterInjector, appContextProvider);

        this.moneyViewInjector = ZenithAwardDialogMembersInjector.create(moneyPresenterProvider);

        // The LoginOutPresenter chain feeds LoginOutDialog through accountDialogInjector.
        this.accountModelInjector = LoginOutPresenterMembersInjector.create(userInteractorProvider);

        this.accountModelProvider =
                LoginOutPresenterFactory.create(accountModelInjector, appContextProvider);

        this.accountDialogInjector = LoginOutDialogMembersInjector.create(accountModelProvider);

        // The explain presenter is the only consumer of this provider. It is created right before
        // that consumer, like the other single-use interactor providers.
        this.explainConfigInteractorProvider = new ExplainConfigInteractorProvider(builder.libraryComponent);

        this.explainPresenterInjector = ExplainPresenterImplMembersInjector.create(explainConfigInteractorProvider);

        this.explainPresenterProvider =
                ExplainPresenterImplFactory.create(explainPresenterInjector, appContextProvider);

        this.explainActivityInjector = ZenithExplainActivityMembersInjector.create(explainPresenterProvider);

        // The AwardPresenter chain ends in the ZenithAwardActivity injector.
        this.awardPresenterInjector =
                AwardPresenterMembersInjector.create(userInteractorProvider, loginInteractorProvider);

        this.awardPresenterProvider =
                AwardPresenterFactory.create(awardPresenterInjector, appContextProvider);

        this.awardActivityInjector = AwardActivityMembersInjector.create(awardPresenterProvider);

        // The show-answer presenter's fields come only from the online interactor provider.
        this.onlineShowAnswerPresenterInjector = ShowAnswerPresenterMembersInjector.create(onlineInteractorProvider);

        this.onlineShowAnswerPresenterProvider =
                ShowAnswerPresenterFactory.create(onlineShowAnswerPresenterInjector, appContextProvider);

        this.onlineShowAnswerViewInjector =
                ShowAnswerWidgetMembersInjector.create(onlineShowAnswerPresenterProvider);

        // The ranking presenter reads three providers that were already created for the dashboard
        // and online sections.
        this.rankingPresenterInjector =
                ZenithRankingPresenter_MembersInjector.create(
                        rankingInteractorProvider, userInteractorProvider, onlineInteractorProvider);

        this.rankingPresenterProvider =
                ZenithRankingPresenter_Factory.create(rankingPresenterInjector, appContextProvider);

        this.rankingActivityInjector =
                ZenithRankingActivity_MembersInjector.create(rankingPresenterProvider);

        // No new presenter chain is built here; the mobile login activity shares the QR login
        // presenter provider.
        this.mobileLoginInjector =
                ZenithMobileLoginActivityMembersInjector.create(accountPresenterProvider);

        // Created just before the debug panel injector, which is its only consumer.
        this.settingInteractorProvider = new SettingInteractorProvider(builder.libraryComponent);

        this.debugPanelPresenterInjector =
                DebugPanelPresenter_MembersInjector.create(settingInteractorProvider);

        this.debugPanelPresenterProvider =
                DebugPanelPresenter_Factory.create(debugPanelPresenterInjector, appContextProvider);

        this.debugPanelActivityInjector =
                ZenithDebugPanelActivity_MembersInjector.create(debugPanelPresenterProvider);

        // The newbie presenter pairs this provider with the shared user provider.
        this.newbieInteractorProvider = new NewbieInteractorProvider(builder.libraryComponent);

        this.newbiePresenterInjector =
                ZenithNewbiePresenterMembersInjector.create(newbieInteractorProvider, userInteractorProvider);

        this.newbiePresenterProvider =
                ZenithNewbiePresenterFactory.create(newbiePresenterInjector, appContextProvider);

        this.newbieActivityInjector =
                ZenithNewbieActivityMembersInjector.create(newbiePresenterProvider);

        // The visitor sync presenter takes only the user interactor provider.
        this.pageModelInjector = VisitorSyncPresenterMembersInjector.create(userInteractorProvider);

        this.pageModelProvider =
                VisitorSyncPresenterFactory.create(pageModelInjector, appContextProvider);

        this.pageViewInjector = VisitorSyncDialogMembersInjector.create(pageModelProvider);

        // This is the third consumer of the QR login presenter provider.
        this.wechatLoginDialogInjector =
                ZenithWechatLoginDialogMembersInjector.create(accountPresenterProvider);

        // The red packet chain is the last one built, and its activity injector is the final field
        // assigned.
        this.redpacketInteractorProvider = new RedpacketInteractorProvider(builder.libraryComponent);

        this.redpacketPresenterInjector =
                RedpacketMatchPresenterMembersInjector.create(redpacketInteractorProvider, userInteractorProvider);

        this.redpacketPresenterProvider =
                RedpacketMatchPresenterFactory.create(redpacketPresenterInjector, appContextProvider);

        this.redpacketActivityInjector =
                RedpacketActivityMembersInjector.create(redpacketPresenterProvider);
    }

    /**
     * Each inject method is a thin forward to an injector built in initialize, so the same
     * injector serves every instance passed to it during the component's life.
     */
    @Override
    public void injectSplashActivity(ZenithSplashActivity zenithSplashActivity) {

        splashActivityInjector.injectMembers(zenithSplashActivity);
    }

    @Override
    public void injectDashBoardActivity(ZenithDashBoardActivity zenithDashBoardActivity) {

        dashBoardActivityInjector.injectMembers(zenithDashBoardActivity);
    }

    @Override
    public void injectOnLineActivity(ZenithOnLineActivity zenithOnLineActivity) {

        onLineActivityInjector.injectMembers(zenithOnLineActivity);
    }

    @Override
    public void injectOnLineWinView(OnLineWinView onLineWinView) {

        onlineWinViewInjector.injectMembers(onLineWinView);
    }

    /**
     * Despite the method name, the argument is a WaitingView, and it is filled through the
     * onlineFooter chain.
     */
    @Override
    public void injectOnLineDialog(WaitingView waitingView) {

        onlineFooterViewInjector.injectMembers(waitingView);
    }

    @Override
    public void injectOnlineWinnerView(OnlineWinnerView onlineWinnerView) {

        onlineScoreViewInjector.injectMembers(onlineWinnerView);
    }

    @Override
    public void injectQuestionView(OnLineQuestionView onLineQuestionView) {

        questionViewInjector.injectMembers(onLineQuestionView);
    }

    /**
     * Takes a MidloseDialog. The injector it uses sits on the chain whose presenter factory got a
     * no-op injector.
     */
    @Override
    public void injectOnLineView(MidloseDialog midloseDialog) {

        answerViewInjector.injectMembers(midloseDialog);
    }

    @Override
    public void injectOnLineInfoView(ZenithOnLineInfoView zenithOnLineInfoView) {

        onlineInfoViewInjector.injectMembers(zenithOnLineInfoView);
    }

    /**
     * Fills a LoginChoiceDialog from the QR login presenter provider.
     */
    @Override
    public void injectAccountHelper(LoginChoiceDialog loginChoiceDialog) {

        accountViewInjector.injectMembers(loginChoiceDialog);
    }

    @Override
    public void injectShareDialog(ShareDialog shareDialog) {

        shareViewInjector.injectMembers(shareDialog);
    }

    /**
     * Uses shareDialogInjector, which belongs to the invite code chain and not to the share chain.
     */
    @Override
    public void injectInviteCodeDialog(InviteCodeDialog inviteCodeDialog) {

        shareDialogInjector.injectMembers(inviteCodeDialog);
    }

    /**
     * Despite the method name, the argument is a ZenithAwardDialog, and it is filled through the
     * money fields.
     */
    @Override
    public void injectMoneyPresenter(ZenithAwardDialog zenithAwardDialog) {

        moneyViewInjector.injectMembers(zenithAwardDialog);
    }

    /**
     * Fills a LoginOutDialog through the accountModel chain.
     */
    @Override
    public void injectAccountFragment(LoginOutDialog loginOutDialog) {

        accountDialogInjector.injectMembers(loginOutDialog);
    }

    @Override
    public void injectExplainActivity(ZenithExplainActivity zenithExplainActivity) {

        explainActivityInjector.injectMembers(zenithExplainActivity);
    }

    @Override
    public void injectAwardActivity(ZenithAwardActivity zenithAwardActivity) {

        awardActivityInjector.injectMembers(zenithAwardActivity);
    }

    @Override
    public void injectShowAnswerWidget(ShowAnswerWidget showAnswerWidget) {

        onlineShowAnswerViewInjector.injectMembers(showAnswerWidget);
    }

    @Override
    public void injectRankingActivity(ZenithRankingActivity zenithRankingActivity) {

        rankingActivityInjector.injectMembers(zenithRankingActivity);
    }

    /**
     * Shares the QR login presenter provider with injectAccountHelper and injectWechatLoginDialog.
     */
    @Override
    public void injectMobileLoginActivity(ZenithMobileLoginActivity zenithMobileLoginActivity) {

        mobileLoginInjector.injectMembers(zenithMobileLoginActivity);
    }

    @Override
    public void injectDebugPanelActivity(ZenithDebugPanelActivity zenithDebugPanelActivity) {

        debugPanelActivityInjector.injectMembers(zenithDebugPanelActivity);
    }

    @Override
    public void injectNewbieActivity(ZenithNewbieActivity zenithNewbieActivity) {

        newbieActivityInjector.injectMembers(zenithNewbieActivity);
    }

    /**
     * Fills a VisitorSyncDialog through the pageModel chain.
     */
    @Override
    public void injectCommon(VisitorSyncDialog visitorSyncDialog) {

        pageViewInjector.injectMembers(visitorSyncDialog);
    }

    @Override
    public void injectWechatLoginDialog(ZenithWechatLoginDialog zenithWechatLoginDialog) {

        wechatLoginDialogInjector.injectMembers(zenithWechatLoginDialog);
    }

    @Override
    public void injectRedpacketActivity(ZenithRedpacketActivity zenithRedpacketActivity) {

        redpacketActivityInjector.injectMembers(zenithRedpacketActivity);
    }

    /**
     * No field in initialize serves this view. A no-op injector is fetched at call time, so the
     * instance comes back unchanged.
     */
    @Override
    public void injectRedMatchingView(RedMatchingView redMatchingView) {

        // nothing to inject into this view
        MembersInjectors.<RedMatchingView>noOp().injectMembers(redMatchingView);
    }

    /**
     * Collects the two required parts before a component can exist. Each part has two setter names
     * that write the same field.
     */
    public static final class Builder {
        /**
         * Stays null until module or viewModule is called, and build() rejects it while it is
         * null.
         */
        private ViewModule module;

        /**
         * Every interactor provider created in initialize wraps this one component.
         */
        private InteractorComponent libraryComponent;

        private Builder() {
        }

        /**
         * The module is checked first, so if neither part was set, the message names ViewModule.
         * The fields are not cleared, so a second build() call yields a separate component over
         * the same module and library component.
         */
        public ViewComponent build() {
            if (module == null) {
                throw new IllegalStateException(ViewModule.class.getCanonicalName() + " must be set");
            }
            if (libraryComponent == null) {
                throw new IllegalStateException(
                        InteractorComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerZenithComponent(this);
        }

        /**
         * Same effect as module(module); both names write the single module field.
         */
        public Builder viewModule(ViewModule module) {
            return module(module);
        }

        /**
         * Same effect as libraryComponent(userComponent); the value lands in the libraryComponent
         * field.
         */
        public Builder userComponent(InteractorComponent userComponent) {
            return libraryComponent(userComponent);
        }

        /**
         * Preconditions.checkNotNull throws NullPointerException on null, so a null is rejected
         * here rather than at build(). A later call replaces the earlier value.
         */
        public Builder module(ViewModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Same null rule as module(): null fails immediately, and a repeated call overwrites the
         * stored component.
         */
        public Builder libraryComponent(InteractorComponent libraryComponent) {
            this.libraryComponent = Preconditions.checkNotNull(libraryComponent);
            return this;
        }
    }

    /**
     * Serves RedpacketInteractor by calling getVideoInteractor on the component. Nothing is
     * cached, so each get() calls the component again.
     */
    private static class RedpacketInteractorProvider implements Provider<RedpacketInteractor> {
        private final InteractorComponent libraryComponent;

        RedpacketInteractorProvider(InteractorComponent libraryComponent) {
            this.libraryComponent = libraryComponent;
        }

        @Override
        public RedpacketInteractor get() {
            // get() only forwards, so both entry points apply the same null check.
            return provideRedpacketInteractor();
        }

        public RedpacketInteractor provideRedpacketInteractor() {
            // A null from the component turns into a NullPointerException carrying this message,
            // rather than reaching the presenter.
            return Preconditions.checkNotNull(
                    libraryComponent.getVideoInteractor(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Serves NewbieInteractor from the component's getUserInteractor method, asking again on every
     * get().
     */
    private static class NewbieInteractorProvider implements Provider<NewbieInteractor> {
        private final InteractorComponent libraryComponent;

        NewbieInteractorProvider(InteractorComponent libraryComponent) {
            this.libraryComponent = libraryComponent;
        }

        @Override
        public NewbieInteractor get() {
            return provideNewbieInteractor();
        }

        public NewbieInteractor provideNewbieInteractor() {
            // A null result fails here with the shared message.
            return Preconditions.checkNotNull(
                    libraryComponent.getUserInteractor(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Serves SettingInteractor from the component's getLogoutInteractor method, with no caching.
     */
    private static class SettingInteractorProvider implements Provider<SettingInteractor> {
        private final InteractorComponent libraryComponent;

        SettingInteractorProvider(InteractorComponent libraryComponent) {
            this.libraryComponent = libraryComponent;
        }

        @Override
        public SettingInteractor get() {
            return provideSettingInteractor();
        }

        public SettingInteractor provideSettingInteractor() {
            return Preconditions.checkNotNull(
                    libraryComponent.getLogoutInteractor(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Serves ExplainConfigInteractor from the component's getHistoryInteractor method.
     */
    private static class ExplainConfigInteractorProvider implements Provider<ExplainConfigInteractor> {
        private final InteractorComponent libraryComponent;

        ExplainConfigInteractorProvider(InteractorComponent libraryComponent) {
            this.libraryComponent = libraryComponent;
        }

        @Override
        public ExplainConfigInteractor get() {
            return provideExplainConfigInteractor();
        }

        public ExplainConfigInteractor provideExplainConfigInteractor() {
            return Preconditions.checkNotNull(
                    libraryComponent.getHistoryInteractor(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Serves LoginInteractor from the component's getLoginInteractor method, asking again on every
     * call.
     */
    private static class LoginInteractorProvider implements Provider<LoginInteractor> {
        private final InteractorComponent libraryComponent;

        LoginInteractorProvider(InteractorComponent libraryComponent) {
            this.libraryComponent = libraryComponent;
        }

        @Override
        public LoginInteractor get() {
            return provideLoginInteractor();
        }

        public LoginInteractor provideLoginInteractor() {
            return Preconditions.checkNotNull(
                    libraryComponent.getLoginInteractor(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Serves OnlineInteractor from the component's getDetailInteractor method. Six presenter
     * injectors read it, each triggering a fresh component call when it asks.
     */
    private static class OnlineInteractorProvider implements Provider<OnlineInteractor> {
        private final InteractorComponent libraryComponent;

        OnlineInteractorProvider(InteractorComponent libraryComponent) {
            this.libraryComponent = libraryComponent;
        }

        @Override
        public OnlineInteractor get() {
            return provideOnlineInteractor();
        }

        public OnlineInteractor provideOnlineInteractor() {
            return Preconditions.checkNotNull(
                    libraryComponent.getDetailInteractor(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Serves RankingInteractor from the component's getChannelInteractor method.
     */
    private static class RankingInteractorProvider implements Provider<RankingInteractor> {
        private final InteractorComponent libraryComponent;

        RankingInteractorProvider(InteractorComponent libraryComponent) {
            this.libraryComponent = libraryComponent;
        }

        @Override
        public RankingInteractor get() {
            return provideRankingInteractor();
        }

        public RankingInteractor provideRankingInteractor() {
            return Preconditions.checkNotNull(
                    libraryComponent.getChannelInteractor(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Serves MainConfigInteractor from the component's getPlayerInteractor method; only the
     * dashboard presenter reads it.
     */
    private static class MainConfigInteractorProvider implements Provider<MainConfigInteractor> {
        private final InteractorComponent libraryComponent;

        MainConfigInteractorProvider(InteractorComponent libraryComponent) {
            this.libraryComponent = libraryComponent;
        }

        @Override
        public MainConfigInteractor get() {
            return provideMainConfigInteractor();
        }

        public MainConfigInteractor provideMainConfigInteractor() {
            return Preconditions.checkNotNull(
                    libraryComponent.getPlayerInteractor(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Serves UserInteractor from the component's getListInteractor method. Because this provider
     * is the most shared, a null here fails the widest range of screens.
     */
    private static class UserInteractorProvider implements Provider<UserInteractor> {
        private final InteractorComponent libraryComponent;

        UserInteractorProvider(InteractorComponent libraryComponent) {
            this.libraryComponent = libraryComponent;
        }

        @Override
        public UserInteractor get() {
            return provideUserInteractor();
        }

        public UserInteractor provideUserInteractor() {
            return Preconditions.checkNotNull(
                    libraryComponent.getListInteractor(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Serves PreferenceInteractor from the component's getHomeInteractor method.
     */
    private static class PreferenceInteractorProvider implements Provider<PreferenceInteractor> {
        private final InteractorComponent libraryComponent;

        PreferenceInteractorProvider(InteractorComponent libraryComponent) {
            this.libraryComponent = libraryComponent;
        }

        @Override
        public PreferenceInteractor get() {
            return providePreferenceInteractor();
        }

        public PreferenceInteractor providePreferenceInteractor() {
            return Preconditions.checkNotNull(
                    libraryComponent.getHomeInteractor(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Serves GuideVideoInteractor from the component's getSearchInteractor method; only the splash
     * presenter reads it.
     */
    private static class GuideVideoInteractorProvider implements Provider<GuideVideoInteractor> {
        private final InteractorComponent libraryComponent;

        GuideVideoInteractorProvider(InteractorComponent libraryComponent) {
            this.libraryComponent = libraryComponent;
        }

        @Override
        public GuideVideoInteractor get() {
            return provideGuideVideoInteractor();
        }

        public GuideVideoInteractor provideGuideVideoInteractor() {
            // Like every provider in this class, it rejects a null from the component with a
            // NullPointerException instead of passing null on.
            return Preconditions.checkNotNull(
                    libraryComponent.getSearchInteractor(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }
}
