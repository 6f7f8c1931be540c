/*
 * Shows a WeChat login dialog with a QR code that the presenter supplies, either as a bitmap or as
 * an image URL loaded with Glide, and keeps the code's text in qrContent. Depending on the
 * network, touch mode and WeChat availability, the login button opens ZenithMobileLoginActivity,
 * copies that text to the clipboard or asks the user to scan. The dialog also subscribes to the
 * ZenithUserLoginEvent that ZenithMobileLoginActivity posts and passes its unionid to
 * requestLogin. Every dismissal releases the presenter and drops that subscription.
 */
package com.dalsaria.zenith.library.ui.account;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dalsaria.palaemon.util.DensityUtils;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.glide.ButtonDrawables;
import com.dalsaria.zenith.library.control.view.XZenithTextView;
import com.dalsaria.zenith.library.provider.bll.event.ZenithUserLoginEvent;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.QrCodeComb;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxSchedulers;
import com.dalsaria.zenith.library.provider.support.bus.EventBus;
import com.dalsaria.zenith.library.provider.support.bus.EventSubscription;
import com.dalsaria.zenith.library.ui.base.BaseDialog;
import com.dalsaria.zenith.library.util.ActivityUtils;
import com.dalsaria.zenith.library.util.ProcessUtils;
import com.dalsaria.zenith.library.util.ResourceUtils;
import com.dalsaria.zenith.library.wechat.WechatApi;

import javax.inject.Inject;

/**
 * 微信登录
 */
public class ZenithWechatLoginDialog extends BaseDialog
    implements View.OnClickListener, LoginContract.LoginView {

  /**
   * Every static entry point funnels into show(context, loginType). A null type becomes unLogin in
   * the constructor, and no dialog appears when the context resolves to no activity.
   */
  public static void show(Context context) {
    show(context, null);
  }

  public static void showDialog(Context context) {
    show(context, null);
  }

  public static void showDialog(Context context, LoginType loginType) {
    show(context, loginType);
  }

  public static void show5(Context context) {
    show(context, null);
  }

  public static void showWithLoginType(Context context, LoginType loginType) {
    show(context, loginType);
  }

  public static void show(Context context, LoginType loginType) {
    Activity activity = ActivityUtils.findActivity(context);
    if (activity != null) {
      ZenithWechatLoginDialog dialog = new ZenithWechatLoginDialog(activity, loginType);
      dialog.show();
      dialog.blurBackground(activity);
    }
  }

  /**
   * Selects the texts in updateTips: unLogin shows the plain tip, and each visitor type shows its
   * own pair of top and bottom descriptions.
   */
  public enum LoginType {
    unLogin, vistorRevive, vistorWithdraw, vistorInvite
  }

  @Inject
  QrLoginPresenter presenter;

  /**
   * Text of the current QR code. It is null until showQrCode or showQrImage runs, and
   * copyLoginCode will not copy while it is null.
   */
  private String qrContent;
  private Button loginButton;
  private XZenithTextView tipView;
  private XZenithTextView topDescView;
  private XZenithTextView bottomDescView;

  private LoginType loginType = LoginType.unLogin;

  private EventSubscription<ZenithUserLoginEvent> loginEventSubscriber;

  public ZenithWechatLoginDialog(Context context, LoginType loginType) {
    super(context);
    setShowBackground(true);
    if (loginType == null) {
      this.loginType = LoginType.unLogin;
    } else {
      this.loginType = loginType;
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.zenith_dialog_login_wechat_layout);
    this.createComponent().inject(this);
    presenter.bind(this);

    loginButton = (Button) findViewById(R.id.dialog_login_wechat_login_btn);
    ViewCompat.setBackground(loginButton, ButtonDrawables.createOptionGradient(DensityUtils.scale(50)));
    loginButton.requestFocus();
    loginButton.setOnClickListener(this);

    tipView = (XZenithTextView) findViewById(R.id.dialog_login_wechat_tip_tv);
    topDescView = (XZenithTextView) findViewById(R.id.dialog_login_wechat_des_top_tv);
    bottomDescView = (XZenithTextView) findViewById(R.id.dialog_login_wechat_des_bottom_tv);

    updateTips();

    // presenter.start comes after the content view and the tips are set up, so the QR callbacks it
    // may trigger find the image view in place.
    presenter.start();
    presenter.setPageName("account");

    // The subscription is kept in a field so that destroyPresenter can unregister it. Events are
    // delivered on the main thread.
    loginEventSubscriber = EventBus.getInstance().register(ZenithUserLoginEvent.class);
    loginEventSubscriber.observeOn(RxSchedulers.main())
        .subscribe(loginEventSubscriber.new EventSubscriber<ZenithUserLoginEvent>() {
          @Override public void onEvent(ZenithUserLoginEvent data) {
            presenter.requestLogin(data.getUnionid());
          }
        });
  }

  private void updateTips() {
    switch (loginType) {
      case unLogin:
        tipView.setVisibility(View.VISIBLE);
        break;
      case vistorInvite:
        topDescView.setVisibility(View.VISIBLE);
        bottomDescView.setVisibility(View.VISIBLE);
        topDescView.setText(ResourceUtils.getString(R.string.login_wechat_vistor_invite_top));
        bottomDescView.setText(ResourceUtils.getString(R.string.login_wechat_vistor_invite_bottom));
        break;
      case vistorRevive:
        topDescView.setVisibility(View.VISIBLE);
        bottomDescView.setVisibility(View.VISIBLE);
        topDescView.setText(ResourceUtils.getString(R.string.login_wechat_vistor_revive_top));
        bottomDescView.setText(ResourceUtils.getString(R.string.login_wechat_vistor_revive_bottom));
        break;
      case vistorWithdraw:
        topDescView.setVisibility(View.VISIBLE);
        bottomDescView.setVisibility(View.VISIBLE);
        topDescView.setText(ResourceUtils.getString(R.string.login_wechat_vistor_withdraw_top));
        bottomDescView.setText(ResourceUtils.getString(R.string.login_wechat_vistor_withdraw_bottom));
        break;
    }
  }

  @Override public void showQrCode(QrCodeComb qrCodeComb) {
    displayQrCode(qrCodeComb);
  }

  /**
   * Keeps the code's text for copyLoginCode, shows the bitmap and then tells the presenter the
   * code is visible.
   */
  private void displayQrCode(QrCodeComb codeComb) {
    qrContent = codeComb.getText();
    ImageView qrCodeImageView = (ImageView) findViewById(R.id.dialog_login_wechat_code_iv);
    qrCodeImageView.setImageBitmap(codeComb.getBitmap());
    presenter.onQrCodeShown();
  }

  @Override public void onBackPressed() {
    super.onBackPressed();
    presenter.release();
  }

  @Override public void onPrepare() {

  }

  @Override public void finishView() {
    dismiss();
  }

  /**
   * An empty or null URL asks the presenter to retry instead of showing anything. Otherwise the
   * text is kept and Glide loads the image asynchronously, so onQrCodeShown is called once the
   * load has started, not when it finishes.
   */
  @Override public void showQrImage(String qrImageUrl, String qrImageText) {
    if (TextUtils.isEmpty(qrImageUrl)) {
      presenter.retryLoadQrCode();
    } else {
      qrContent = qrImageText;
      final ImageView imageView = (ImageView) findViewById(R.id.dialog_login_wechat_code_iv);
      Glide.with(getContext()).load(qrImageUrl).into(imageView);
      presenter.onQrCodeShown();
    }
  }

  @Override public void close() {
    dismiss();
  }

  /**
   * The back key is consumed here: release runs, then dismiss calls destroyPresenter, which runs
   * release a second time. Other keys go to the default handling.
   */
  @Override public boolean onKeyDown(int keyCode, @io.reactivex.annotations.NonNull KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      presenter.release();
      this.dismiss();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  /**
   * Every dismissal passes through destroyPresenter, including finishView, close, a started mobile
   * login and a copied code.
   */
  @Override public void dismiss() {
    super.dismiss();
    destroyPresenter();
  }

  /**
   * Releases the presenter and removes the login-event subscription, so events stop reaching a
   * closed dialog.
   */
  @Override public void destroyPresenter() {
    super.destroyPresenter();
    presenter.release();
    EventBus.getInstance().unregister(ZenithUserLoginEvent.class, loginEventSubscriber);
  }

  @Override public void onClick(View v) {
    // Only loginButton clicks are handled, and only while the network is connected; otherwise
    // nothing happens.
    if (v == loginButton && ProcessUtils.isNetworkConnected()) {
      boolean isInTouchMode = false;
      Window window = getWindow();
      // The flag is true when the WeChat app is installed or the window is in touch mode. For
      // example, a touch-mode window whose WechatApi is not ready copies the code, while a window
      // outside touch mode on a device without the app gets only the scan toast.
      if (WechatApi.getInstance().isWxAppInstalled() || (window != null && window.getDecorView()
          .isInTouchMode())) {
        isInTouchMode = true;
      }

      if (isInTouchMode) {
        if (isWechatAvailable()) {
          ZenithMobileLoginActivity.start(getContext(), ZenithMobileLoginActivity.TYPE_LOGIN, "");
          this.dismiss();
        } else {
          copyLoginCode();
        }
      } else {
        showToast("TV用户请使用微信扫描二维码登录");
      }
    }
  }

  private boolean isWechatAvailable() {
    return WechatApi.getInstance().isReady();
  }

  /**
   * Copies the QR text as plain text under the label zenithLoginLabel, shows a long toast and
   * dismisses. Before any code has arrived, it shows a toast and keeps the dialog open.
   */
  private void copyLoginCode() {
    if (qrContent == null) {
      showToast("准备中，请稍后");
      return;
    }
    ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
    ClipData mClipData = ClipData.newPlainText("zenithLoginLabel", qrContent);
    cm.setPrimaryClip(mClipData);
    Toast.makeText(getContext(), "已复制内容到剪贴板，请粘贴到微信消息中打开链接进行登录", Toast.LENGTH_LONG)
        .show();
    this.dismiss();
  }
}
