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

/**
 * Injection entry points for the screens, dialogs and views of this library, in the PerService
 * scope. ViewModule supplies the presenter and its context, and InteractorComponent is listed
 * beside it.
 */
@PerService
@dagger.Component(modules = ViewModule.class, dependencies = InteractorComponent.class)
public interface ViewComponent {

    /**
     * The parameter type, not the method name, decides which object a method injects. Several
     * names here do not match their targets.
     */
    void inject(VisitorSyncDialog visitorsSyncDialog);


    //注入绑定移动手机页面------------------------------------------------------
    void inject(ZenithMobileLoginActivity dCityHomeFragment);

    void inject(ZenithWechatLoginDialog dCityHomeFragment);

    //登录---------------------------------------------------------------
    void inject(LoginChoiceDialog zenithAccountHelperView);

    //登出------------------------------------------------------------
    void inject(LoginOutDialog zenithAccountFragment);


    //注入领奖界面----------------------------------------------------
    void inject(ZenithAwardActivity zenithAwardActivity);

    void inject(ZenithDashBoardActivity dashBoardActivity);

    //debug面板---------------------------------------------------
    void inject(ZenithDebugPanelActivity zenithDebugPanelActivity);

    //互动说明------------------------------------------------------
    void inject(ZenithExplainActivity explainActivity);

    //拆红包界面-----------------------------------------------------
    void inject(ZenithRedpacketActivity zenithIndexActivity);

    //注入匹配view
    void inject(RedMatchingView zenithMatchingView);

    /**
     * Takes ZenithAwardDialog despite the presenter name.
     */
    void inject(ZenithAwardDialog zenithAwardDialog);

    void inject(final ZenithNewbieActivity zenithNewbieActivity);

    //注入在线答题主界面---------------------
    void inject(final ZenithOnLineActivity zenithOnLineActivity);

    /**
     * Takes MidloseDialog, not an online view.
     */
    void inject(final MidloseDialog midloseDialog);

    /**
     * Takes WaitingView, not a dialog.
     */
    void inject(final WaitingView waitingView);

    void inject(final ZenithOnLineInfoView zenithOnLineInfoView);

    //注入问答的View---
    void inject(final OnLineQuestionView onLineQuestionView);

    void inject(final OnlineWinnerView onlineWinnerView);

    void inject(ShowAnswerWidget showAnswerWidget);

    void inject(OnLineWinView onLineWinView);

    void inject(ZenithRankingActivity zenithRankingActivity);

    //填写邀请码页面-----------------------------------------------------
    void inject(InviteCodeDialog inviteCodeDialog);

    //邀请码分享页面-----------------------------------------------------
    void inject(ShareDialog shareDialog);

    //注入欢迎界面-----------------------------------------------------
    void injectSplashActivity(ZenithSplashActivity zenithSplashActivity);


}
