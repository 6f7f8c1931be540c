package com.dalsaria.zenith.library.ui.share.mobile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dalsaria.haqu.thirdparty.share.ShareHelper;
import com.dalsaria.haqu.thirdparty.share.callback.ShareCallback;
import com.dalsaria.haqu.thirdparty.share.model.ShareVideo;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.ui.account.ZenithMobileLoginActivity;
import com.dalsaria.zenith.library.ui.base.BaseActivity;

/**
 * On a phone: shares the invite link to WeChat through the social SDK, then finishes.
 */
public class ZenithMobileShareActivity extends BaseActivity implements ShareCallback {
    private static final String EXTRA_SHARE_URL = "EXTRA_SHARE_URL";
    private static final int PLATFORM_WECHAT = 1;

    public static void start(Context context, String shareUrl) {
        Intent intent = new Intent(context, ZenithMobileShareActivity.class);
        intent.putExtra(EXTRA_SHARE_URL, shareUrl);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShareVideo shareVideo = new ShareVideo();
        shareVideo.setShareUrl(getIntent().getStringExtra(EXTRA_SHARE_URL));
        shareVideo.setShareTitle(getString(R.string.app_name));
        ShareHelper.of(this).share(PLATFORM_WECHAT, ZenithMobileLoginActivity.createShareConfig(PLATFORM_WECHAT), shareVideo, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ShareHelper.of(this).onActivityResult(requestCode, resultCode, data);
        finish();
    }

    @Override
    public void onSuccess() {
        finish();
    }

    @Override
    public void onFailure() {
        finish();
    }

    @Override
    public void onCancel() {
        finish();
    }
}
