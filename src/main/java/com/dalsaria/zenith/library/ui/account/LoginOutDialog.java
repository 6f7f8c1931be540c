/*
 * Shows the current user's dashboard info panel read-only in a dialog and turns one of its buttons
 * into a logout button. The panel's reward, rank and card sections get a translucent background
 * and stop taking clicks, the play-explain button is hidden and the invite button is relabelled.
 * Pressing it logs out of the share helper, the presenter and the application. It then resets the
 * panel to the not-logged-in user and dismisses. The share logout depends on the owner activity
 * that show sets.
 */
package com.dalsaria.zenith.library.ui.account;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.dalsaria.haqu.thirdparty.share.ShareHelper;
import com.dalsaria.haqu.thirdparty.share.callback.AuthCallback;
import com.dalsaria.haqu.thirdparty.share.model.AuthResult;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.application.ZenithApplication;
import com.dalsaria.zenith.library.control.view.XZenithButton;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.ui.base.BaseDialog;
import com.dalsaria.zenith.library.ui.dashboard.view.ZenithDashboardInfoView;
import com.dalsaria.zenith.library.util.ResourceUtils;

import javax.inject.Inject;

/**
 * 注销账号
 */
public class LoginOutDialog extends BaseDialog implements AuthCallback, LoginOutContract.LoginOutView {

    public static void showDialog(Context context, ZenithUser user) {
        show(context, user);
    }

    /**
     * The context must be an Activity, since it is cast for both the owner and the blur. The owner
     * is set only here, after show, and logout reads it back through getOwnerActivity, so a dialog
     * built with the constructor alone has no owner.
     */
    public static void show(Context context, ZenithUser user) {
        LoginOutDialog dialog = new LoginOutDialog(context, user);
        dialog.show();
        dialog.setOwnerActivity((Activity) context);
        dialog.blurBackground((Activity) context);
    }

    @Inject
    LoginOutPresenter presenter;

    private ZenithUser user;

    public LoginOutDialog(Context context, ZenithUser user) {
        super(context);
        setShowBackground(true);
        this.user = user;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zenith_dialog_login_out_layout);
        // Injection fills presenter and must run before bind.
        this.createComponent().inject(this);
        presenter.bind(this);

        final ZenithDashboardInfoView view = (ZenithDashboardInfoView) findViewById(R.id.dialog_login_out_layout_info_view);
        view.findViewById(R.id.view_zenith_dashboard_info_my_reward_view)
                .setBackgroundResource(ResourceUtils.getColorResource(R.color.translucent_background));
        view.findViewById(R.id.view_zenith_dashboard_info_rank_lt)
                .setBackgroundResource(ResourceUtils.getColorResource(R.color.translucent_background));
        view.findViewById(R.id.view_zenith_dashboard_info_card_lt)
                .setBackgroundResource(ResourceUtils.getColorResource(R.color.translucent_background));
        view.bindUser(user);
        // Clearing clickable on the avatar and on the three sections keeps the panel display-only
        // inside this dialog.
        view.findViewById(R.id.view_zenith_dashboard_info_avatar_iv).setClickable(false);
        view.findViewById(R.id.view_zenith_dashboard_info_my_reward_view).setClickable(false);
        view.findViewById(R.id.view_zenith_dashboard_info_rank_lt).setClickable(false);
        view.findViewById(R.id.view_zenith_dashboard_info_card_lt).setClickable(false);

        findViewById(R.id.view_zenith_dashboard_info_play_explain_btn).setVisibility(View.GONE);
        XZenithButton logoutButton = (XZenithButton) findViewById(R.id.view_zenith_dashboard_info_invite_btn);
        logoutButton.setGonWidth(500);
        // Pointing every next-focus direction at the button itself keeps D-pad focus from leaving
        // it in any direction.
        logoutButton.setNextFocusUpId(R.id.view_zenith_dashboard_info_invite_btn);
        logoutButton.setNextFocusLeftId(R.id.view_zenith_dashboard_info_invite_btn);
        logoutButton.setNextFocusRightId(R.id.view_zenith_dashboard_info_invite_btn);
        logoutButton.setNextFocusDownId(R.id.view_zenith_dashboard_info_invite_btn);
        logoutButton.setText("注销账号");
        logoutButton.requestFocus();
        logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logout(view, v);
            }
        });
    }

    /**
     * Runs in this order: createShareConfig(1), share logout for platform 1 with this dialog as
     * callback, the presenter's logout query, ZenithApplication.logout, then the panel is rebound
     * to the not-logged-in user before the dialog is dismissed.
     */
    void logout(ZenithDashboardInfoView view, View v) {
        ZenithMobileLoginActivity.createShareConfig(1);
        ShareHelper.of(getOwnerActivity()).logout(1, this);
        presenter.logout();
        ZenithApplication.logout();

        view.bindUser(ZenithUser.getUserNotLogin());
        dismiss();
    }

    /**
     * The four share callbacks below leave the logout result unhandled.
     */
    @Override
    public void onSuccess(AuthResult authResult) {

    }

    @Override
    public void onFailure(AuthResult authResult) {

    }

    @Override
    public void onCancel(AuthResult authResult) {

    }

    @Override
    public void onNotInstalled(String message) {

    }
}
