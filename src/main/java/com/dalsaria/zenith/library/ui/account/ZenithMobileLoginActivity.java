/*
 * Hosts the phone-side WeChat flow. The login type sends a WeChat auth request, waits for the
 * auth-code broadcast and passes the code to the presenter's requestLogin. The share type forwards
 * the extra text to ZenithMobileShareActivity. Share SDK callbacks post a login event carrying the
 * unionid, show a toast and then finish through an empty Rx stream on the main thread. WechatApi
 * and the broadcast receiver are set up in onCreate and torn down in onDestroy.
 */
package com.dalsaria.zenith.library.ui.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.Toast;

import com.dalsaria.haqu.thirdparty.share.callback.AuthCallback;
import com.dalsaria.haqu.thirdparty.social.share.config.PlatformAppConfig;
import com.dalsaria.haqu.thirdparty.share.model.AuthResult;
import com.dalsaria.xlog.XLog;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.application.action.ZenithActions;
import com.dalsaria.zenith.library.application.nav.NavigationHelper;
import com.dalsaria.zenith.library.provider.bll.event.ZenithUserLoginEvent;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.QrCodeComb;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxSchedulers;
import com.dalsaria.zenith.library.provider.support.bus.EventBus;
import com.dalsaria.zenith.library.ui.base.BaseActivity;
import com.dalsaria.zenith.library.ui.share.mobile.ZenithMobileShareActivity;
import com.dalsaria.zenith.library.util.ProcessUtils;
import com.dalsaria.zenith.library.wechat.WechatApi;
import com.dalsaria.zenith.library.wechat.ZenithWechatAuthEntry;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * 移动端登录
 */
public class ZenithMobileLoginActivity extends BaseActivity implements AuthCallback, LoginContract.LoginView {

  private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

  public static final String EXTRA_TYPE_KEY = "EXTRA_TYPE";
  public static final String EXTRA_INFO_KEY = "EXTRA_INFO";

  /**
   * Values carried by the EXTRA_TYPE_KEY extra.
   */
  public static final int TYPE_LOGIN = 0;
  public static final int TYPE_SHARE = 1;

  private static final String TAG = ZenithMobileLoginActivity.class.getSimpleName();


  /**
   * extraInfo is read back only for TYPE_SHARE, as the text handed to the share screen.
   */
  public static void start(Context context, int type, String extraInfo) {
    Intent intent = new Intent(context, ZenithMobileLoginActivity.class);
    intent.putExtra(EXTRA_TYPE_KEY, type);
    intent.putExtra(EXTRA_INFO_KEY, extraInfo);
    context.startActivity(intent);
  }

  @Inject
  QrLoginPresenter presenter;

  private BroadcastReceiver wechatAuthReceiver;
  private WechatApi wechatApi;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.zenith_activity_mobile_login);
    // Injection must run before bind, as in the dialogs, because presenter is null until then.
    createComponent().inject(this);
    presenter.bind(this);

    NavigationHelper.handleWechatCallback(WECHAT_APP_ID);
    wechatApi = WechatApi.getInstance();
    wechatApi.register();

    // A missing type extra is read as TYPE_LOGIN.
    int type = getIntent().getIntExtra(EXTRA_TYPE_KEY, TYPE_LOGIN);
    //判断手机是否安装微信
    if (ProcessUtils.isPackageInstalled(this, "com.tencent.mm")) {
      // Login path: if sendAuthRequest returns false, the user gets a toast and the activity ends
      // before the receiver is registered, which is why onDestroy checks the receiver for null. An
      // exception here is only printed, and onCreate goes on to register the receiver.
      if (type == TYPE_LOGIN) {
        try {
          if (!wechatApi.sendAuthRequest()) {
            showToastRes(R.string.wechat_sdk_not_supported);
            finish();
            return;
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      } else if (TYPE_SHARE == type) {
        String extra = getIntent().getStringExtra(EXTRA_INFO_KEY);
        // Sharing starts only when the window is in touch mode. Otherwise the activity stays open
        // and nothing is started.
        if (getWindow().getDecorView().isInTouchMode()) {//手机上才能分享
          ZenithMobileShareActivity.start(this, extra);
          finish();
        }
      }

    } else {
      // finish does not return from onCreate, so the receiver below is still registered and is
      // later removed in onDestroy.
      Toast.makeText(this, "未安装微信客户端", Toast.LENGTH_SHORT).show();
      finish();
    }

    // Handles the auth result broadcast. An intent with no entry, or an entry with no code, is
    // ignored; otherwise the code goes to requestLogin.
    wechatAuthReceiver = new BroadcastReceiver() {
      @Override public void onReceive(Context context, Intent intent) {
        ZenithWechatAuthEntry entry =
            (ZenithWechatAuthEntry) intent.getSerializableExtra("ACTION_WECHAT_AUTH_PARAM_ENTRY");
        if (entry != null) {
          String code = entry.getCode();
          if (code != null) {
            presenter.requestLogin(code);
          }
        }
      }
    };
    registerReceiver(wechatAuthReceiver, new IntentFilter(ZenithActions.getWechatAuthAction()));
  }

  /**
   * Forwards every activity result to UMShareAPI and then finishes, whatever the request or result
   * code.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    finish();
  }

  @Override public void onNotInstalled(String message) {
    Toast.makeText(this, "onNoInstallClient", Toast.LENGTH_LONG).show();
    finish();
  }

  /**
   * Maps a platform code to an app id and key pair. Codes 2 and 5 share one pair, 3 has its own,
   * and 1 and 4 use WECHAT_APP_ID; any other code returns null. For example, LoginOutDialog passes
   * 1 and gets the WECHAT_APP_ID config.
   */
  public static PlatformAppConfig createShareConfig(int platform) {
    PlatformAppConfig result = null;
    switch (platform) {
      case 2:
      case 5:
        result = new PlatformAppConfig("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        break;
      case 3:
        result = new PlatformAppConfig("YOUR_PLATFORM_APP_ID", "YOUR_PLATFORM_APP_SECRET");
        break;
      case 1:
      case 4:
        result = new PlatformAppConfig(WECHAT_APP_ID, "YOUR_WECHAT_APP_SECRET");

        break;
    }
    return result;
  }

  /**
   * The unionid goes out as a ZenithUserLoginEvent, which ZenithWechatLoginDialog subscribes to
   * and turns into requestLogin.
   */
  @Override public void onSuccess(AuthResult authResult) {
    String data = authResult.getUnionid();
    Toast.makeText(ZenithMobileLoginActivity.this, "登录" + authResult.getUnionid(),
        Toast.LENGTH_SHORT).show();

    EventBus.getInstance().post(new ZenithUserLoginEvent(data));
    onFirstGuideConsumed();
  }

  /**
   * Failure and cancel also end through onFirstGuideConsumed, so all three share outcomes close
   * the activity.
   */
  @Override public void onFailure(AuthResult authResult) {
    XLog.error(TAG, "onError: " + authResult);
    Toast.makeText(ZenithMobileLoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
    onFirstGuideConsumed();
  }

  @Override public void onCancel(AuthResult authResult) {
    onFirstGuideConsumed();
  }

  // Finishes the activity on the main thread once the empty stream completes.
  private void onFirstGuideConsumed() {
    Observable.empty()
        .observeOn(RxSchedulers.main())
        .subscribe(LoginSuccessConsumer.getInstance(), LoginErrorConsumer.getInstance(), this::finish);
  }

  // The empty stream has no value and no error: both ends do nothing.
  static void onLoginSuccess(Object ignored) {
  }

  static void onLoginError(Throwable throwable) {
  }

  /**
   * wechatApi is assigned in onCreate before any early return, so it is set here once onCreate got
   * that far. The receiver can still be null after the early return on a failed auth request, and
   * a failure to unregister it is only logged.
   */
  @Override protected void onDestroy() {
    super.onDestroy();
    wechatApi.unregister();
    wechatApi.detach();

    if (wechatAuthReceiver != null) {
      try {
        unregisterReceiver(wechatAuthReceiver);
      } catch (Exception e) {
        XLog.printException(TAG, e);
      }
    }
  }

  @Override public void showQrCode(QrCodeComb qrCodeComb) {

  }

  @Override public void onPrepare() {

  }

  /**
   * The presenter closes the activity through this callback. The QR callbacks stay empty because
   * this screen shows no code.
   */
  @Override public void finishView() {
    finish();
  }

  @Override public void showQrImage(String qrImageUrl, String qrImageText) {

  }

  @Override public void close() {

  }
}
