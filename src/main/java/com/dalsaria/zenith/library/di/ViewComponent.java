/*
 * Dagger component that fills the @Inject fields of the library's screens, dialogs and views. Its
 * bindings come from ViewModule, which supplies the current presenter and its context, and from
 * the parent InteractorComponent. Dagger implements each injectX method; the default inject
 * overloads only forward to them, so a caller can write component.inject(this) for any screen they
 * cover. The argument's compile-time type fixes which overload runs. The debug panel and splash
 * activities have no inject overload, so they are reached only through their named methods.
 */
package com.dalsaria.zenith.library.di;

import com.dalsaria.zenith.library.scope.PerService;
import com.dalsaria.zenith.library.component.InteractorComponent;
import com.dalsaria.zenith.library.ui.account.LoginChoiceDialog;
import com.dalsaria.zenith.library.ui.account.LoginOutDialog;
import com.dalsaria.zenith.library.ui.account.ZenithMobileLoginActivity;
import com.dalsaria.zenith.library.ui.account.ZenithWechatLoginDialog;
import com.dalsaria.zenith.library.ui.award.ZenithAwardActivity;
import com.dalsaria.zenith.library.ui.dashboard.ZenithDashBoardActivity;
import com.dalsaria.zenith.library.ui.debugpanel.ZenithDebugPanelActivity;
import com.dalsaria.zenith.library.ui.explain.ZenithExplainActivity;
import com.dalsaria.zenith.library.ui.match.redpacket.ZenithRedpacketActivity;
import com.dalsaria.zenith.library.ui.match.redpacket.matching.RedMatchingView;
import com.dalsaria.zenith.library.ui.money.ZenithAwardDialog;
import com.dalsaria.zenith.library.ui.newbieexperience.ZenithNewbieActivity;
import com.dalsaria.zenith.library.ui.online.ZenithOnLineActivity;
import com.dalsaria.zenith.library.ui.online.view.midlose.MidloseDialog;
import com.dalsaria.zenith.library.ui.online.view.waiting.WaitingView;
import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.ZenithOnLineInfoView;
import com.dalsaria.zenith.library.ui.online.view.onlinequetsionview.OnLineQuestionView;
import com.dalsaria.zenith.library.ui.online.view.onlinescoreview.OnlineWinnerView;
import com.dalsaria.zenith.library.ui.online.view.onlineshowanswer.ShowAnswerWidget;
import com.dalsaria.zenith.library.ui.online.view.onlinewinview.OnLineWinView;
import com.dalsaria.zenith.library.ui.ranking.ZenithRankingActivity;
import com.dalsaria.zenith.library.ui.share.InviteCodeDialog;
import com.dalsaria.zenith.library.ui.share.ShareDialog;
import com.dalsaria.zenith.library.ui.splash.ZenithSplashActivity;
import com.dalsaria.zenith.library.ui.visitor.VisitorSyncDialog;

@PerService
@dagger.Component(modules = ViewModule.class, dependencies = InteractorComponent.class)
public interface ViewComponent {

    /**
     * Dagger chooses which fields to fill from the parameter type alone, so injectCommon serves a
     * VisitorSyncDialog whatever the method is called.
     */
    void injectCommon(VisitorSyncDialog visitorsSyncDialog);


    //注入绑定移动手机页面------------------------------------------------------
    void injectMobileLoginActivity(ZenithMobileLoginActivity dCityHomeFragment);

    void injectWechatLoginDialog(ZenithWechatLoginDialog dCityHomeFragment);

    //登录---------------------------------------------------------------
    void injectAccountHelper(LoginChoiceDialog zenithAccountHelperView);

    //登出------------------------------------------------------------
    void injectAccountFragment(LoginOutDialog zenithAccountFragment);


    //注入领奖界面----------------------------------------------------
    void injectAwardActivity(ZenithAwardActivity zenithAwardActivity);

    /**
     * The declared parameter class bounds what gets injected: a subclass passed here receives only
     * the fields of ZenithDashBoardActivity and its superclasses, not fields it declares itself.
     */
    void injectDashBoardActivity(ZenithDashBoardActivity dashBoardActivity);

    //debug面板---------------------------------------------------
    void injectDebugPanelActivity(ZenithDebugPanelActivity zenithDebugPanelActivity);

    //互动说明------------------------------------------------------
    void injectExplainActivity(ZenithExplainActivity explainActivity);

    //拆红包界面-----------------------------------------------------
    void injectRedpacketActivity(ZenithRedpacketActivity zenithIndexActivity);

    //注入匹配view
    void injectRedMatchingView(RedMatchingView zenithMatchingView);

    /**
     * injectMoneyPresenter takes the award dialog; inject(ZenithAwardDialog) below forwards here.
     */
    void injectMoneyPresenter(ZenithAwardDialog zenithAwardDialog);

    void injectNewbieActivity(final ZenithNewbieActivity zenithNewbieActivity);

    //注入在线答题主界面---------------------
    void injectOnLineActivity(final ZenithOnLineActivity zenithOnLineActivity);

    void injectOnLineView(final MidloseDialog midloseDialog);

    void injectOnLineDialog(final WaitingView waitingView);

    /**
     * Views are injected as well, so the call must come after the view exists and before any of
     * its injected fields are read.
     */
    void injectOnLineInfoView(final ZenithOnLineInfoView zenithOnLineInfoView);

    //注入问答的View---
    void injectQuestionView(final OnLineQuestionView onLineQuestionView);

    void injectOnlineWinnerView(final OnlineWinnerView onlineWinnerView);

    void injectShowAnswerWidget(ShowAnswerWidget showAnswerWidget);

    void injectOnLineWinView(OnLineWinView onLineWinView);

    void injectRankingActivity(ZenithRankingActivity zenithRankingActivity);

    //填写邀请码页面-----------------------------------------------------
    void injectInviteCodeDialog(InviteCodeDialog inviteCodeDialog);

    //邀请码分享页面-----------------------------------------------------
    void injectShareDialog(ShareDialog shareDialog);

    //注入欢迎界面-----------------------------------------------------
    void injectSplashActivity(ZenithSplashActivity zenithSplashActivity);



    // inject(target): the name the screens call, for each method above
    default void inject(VisitorSyncDialog target) {
        // Forwards to injectCommon; like every overload below, it only picks the named method by
        // argument type and adds nothing else.
        injectCommon(target);
    }

    default void inject(ZenithMobileLoginActivity target) {
        injectMobileLoginActivity(target);
    }

    default void inject(ZenithWechatLoginDialog target) {
        injectWechatLoginDialog(target);
    }

    default void inject(LoginChoiceDialog target) {
        injectAccountHelper(target);
    }

    default void inject(LoginOutDialog target) {
        injectAccountFragment(target);
    }

    default void inject(ZenithAwardActivity target) {
        injectAwardActivity(target);
    }

    default void inject(ZenithDashBoardActivity target) {
        injectDashBoardActivity(target);
    }

    default void inject(ZenithExplainActivity target) {
        injectExplainActivity(target);
    }

    default void inject(ZenithRedpacketActivity target) {
        injectRedpacketActivity(target);
    }

    default void inject(RedMatchingView target) {
        injectRedMatchingView(target);
    }

    default void inject(ZenithAwardDialog target) {
        injectMoneyPresenter(target);
    }

    default void inject(ZenithNewbieActivity target) {
        injectNewbieActivity(target);
    }

    default void inject(ZenithOnLineActivity target) {
        injectOnLineActivity(target);
    }

    default void inject(MidloseDialog target) {
        // MidloseDialog goes to injectOnLineView and WaitingView goes to injectOnLineDialog; the
        // mapping follows the type, not the name.
        injectOnLineView(target);
    }

    default void inject(WaitingView target) {
        injectOnLineDialog(target);
    }

    default void inject(ZenithOnLineInfoView target) {
        injectOnLineInfoView(target);
    }

    default void inject(OnLineQuestionView target) {
        injectQuestionView(target);
    }

    default void inject(OnlineWinnerView target) {
        injectOnlineWinnerView(target);
    }

    default void inject(ShowAnswerWidget target) {
        injectShowAnswerWidget(target);
    }

    default void inject(OnLineWinView target) {
        injectOnLineWinView(target);
    }

    default void inject(ZenithRankingActivity target) {
        injectRankingActivity(target);
    }

    default void inject(InviteCodeDialog target) {
        injectInviteCodeDialog(target);
    }

    default void inject(ShareDialog target) {
        injectShareDialog(target);
    }
}
