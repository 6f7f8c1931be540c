/*
 * Offers a choice between visitor login and WeChat login in a dialog shown over a blurred
 * activity. A visitor click asks the injected presenter for a visitor login, and the presenter can
 * close the dialog through finishView. A WeChat click closes this dialog and opens
 * ZenithWechatLoginDialog instead. The presenter has to be injected in onCreate before any click
 * can reach it.
 */
package com.dalsaria.zenith.library.ui.account;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.view.View;

import com.dalsaria.palaemon.util.DensityUtils;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.glide.ButtonDrawables;
import com.dalsaria.zenith.library.control.view.XZenithRelativeLayout;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.QrCodeComb;
import com.dalsaria.zenith.library.ui.base.BaseDialog;
import com.dalsaria.zenith.library.util.ActivityUtils;

import javax.inject.Inject;

/**
 * 登录选择
 */
public class LoginChoiceDialog extends BaseDialog implements View.OnClickListener, LoginContract.LoginView {

  public static void showDialog(Context context) {
    show(context);
  }

  /**
   * Resolves the hosting activity from any context; if none is found the call does nothing. The
   * blur is applied to the activity only after the dialog is shown.
   */
  public static void show(Context context) {
    Activity activity = ActivityUtils.findActivity(context);
    if (activity != null) {
      LoginChoiceDialog dialog = new LoginChoiceDialog(activity);
      dialog.show();
      dialog.blurBackground(activity);
    }
  }

  @Inject
  QrLoginPresenter presenter;

  private XZenithRelativeLayout vistorLayout;
  private XZenithRelativeLayout wechatLayout;

  public LoginChoiceDialog(Context context) {
    super(context);
    setShowBackground(true);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.zenith_dialog_login_layout);
    // Injection must come before bind, because presenter stays null until the component fills it.
    this.createComponent().inject(this);
    presenter.bind(this);

    // 游客登录
    vistorLayout = (XZenithRelativeLayout) findViewById(R.id.zenith_dialog_login_vistor_rl);
    ViewCompat.setBackground(vistorLayout, ButtonDrawables.createOptionGradient(DensityUtils.scale(50)));
    vistorLayout.setOnClickListener(this);
    // 微信登录
    wechatLayout = (XZenithRelativeLayout) findViewById(R.id.zenith_dialog_login_wechat_rl);
    ViewCompat.setBackground(wechatLayout, ButtonDrawables.createOptionGradient(DensityUtils.scale(50)));
    wechatLayout.setOnClickListener(this);
  }

  @Override public void onClick(View v) {
    if (v == vistorLayout) {
      presenter.requestVisitLogin();
    } else if (v == wechatLayout) {
      // The choice dialog is dismissed before the WeChat dialog opens on the same context, so only
      // one of the two is showing.
      dismiss();
      ZenithWechatLoginDialog.show(getContext());
    }
  }

  @Override public void showQrCode(QrCodeComb qrCodeComb) {

  }

  @Override public void onPrepare() {

  }

  /**
   * The presenter closes the dialog through this callback. The QR callbacks around it stay empty
   * because this dialog shows no code.
   */
  @Override public void finishView() {
    dismiss();
  }

  @Override public void showQrImage(String qrImageUrl, String qrImageText) {

  }

  @Override public void close() {

  }
}
