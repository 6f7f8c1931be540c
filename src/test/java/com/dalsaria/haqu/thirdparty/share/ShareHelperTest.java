package com.dalsaria.haqu.thirdparty.share;

import android.app.Activity;

import com.dalsaria.haqu.thirdparty.share.callback.AuthCallback;
import com.dalsaria.haqu.thirdparty.share.callback.ShareCallback;
import com.dalsaria.haqu.thirdparty.share.model.AuthResult;
import com.dalsaria.haqu.thirdparty.share.model.ShareVideo;
import com.dalsaria.haqu.thirdparty.social.share.config.PlatformAppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ShareHelperTest {
    private final List<String> results = new ArrayList<>();

    @Test
    public void loginLogoutAndShareReturnThroughTheirCallbacks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShareHelper helper = ShareHelper.of(activity);
        PlatformAppConfig config = new PlatformAppConfig("wx-id", "wx-secret");

        helper.logout(1, auth);
        helper.login(1, config, auth);
        helper.login(1, null, auth);
        ShareVideo video = new ShareVideo();
        video.setShareUrl("http://share.example/v");
        helper.share(3, config, video, share);

        assertEquals("[failure 1 WEIXIN app is not installed, not installed WEIXIN, share failure]", results.toString());
    }

    private final AuthCallback auth = new AuthCallback() {
        public void onSuccess(AuthResult authResult) {
            results.add("success " + authResult.getType());
        }

        public void onNotInstalled(String platformName) {
            results.add("not installed " + platformName);
        }

        public void onFailure(AuthResult authResult) {
            results.add("failure " + authResult.getType() + " " + authResult.getError().getMessage());
        }

        public void onCancel(AuthResult authResult) {
            results.add("cancel " + authResult.getType());
        }
    };

    private final ShareCallback share = new ShareCallback() {
        public void onSuccess() {
            results.add("share success");
        }

        public void onFailure() {
            results.add("share failure");
        }

        public void onCancel() {
            results.add("share cancel");
        }
    };
}
