package com.dalsaria.zenith.library.ui.splash;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithGuideVideoEntity;
import com.dalsaria.zenith.library.provider.util.CommonUtil;
import com.dalsaria.zenith.library.ui.base.BaseActivity;
import com.dalsaria.zenith.library.ui.base.video.ZenithVideoView;
import com.dalsaria.zenith.library.ui.dashboard.ZenithDashBoardActivity;

import javax.inject.Inject;

/**
 * The launcher: shows the splash background, plays the guide video on the first launch for its
 * duration (ms), then starts the dashboard and finishes.
 */
public class ZenithSplashActivity extends BaseActivity implements SplashPresenter.SplashView {

    private static final long SPLASH_DURATION = 2000;

    @Inject
    SplashPresenter presenter;

    private ImageView backgroundImage;
    private ZenithVideoView videoView;
    private final Runnable startDashboard = () -> {
        ZenithDashBoardActivity.start(this, -1);
        finish();
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zenith_activity_splash);
        backgroundImage = (ImageView) findViewById(R.id.activity_zenith_splash_bg_iv);
        videoView = (ZenithVideoView) findViewById(R.id.activity_zenith_splash_video_vv);
        createComponent().injectSplashActivity(this);
        presenter.attachTo(this);
        presenter.loadSplash();
    }

    @Override
    public void showSplashBackground(String path) {
        if (!CommonUtil.isEmpty(path)) {
            backgroundImage.setImageBitmap(BitmapFactory.decodeFile(path));
        }
    }

    @Override
    public void showGuideVideo(ZenithGuideVideoEntity guideVideo) {
        if (CommonUtil.isEmpty(guideVideo.getVideoUrl()) || guideVideo.getDuration() == null) {
            onSplashFinished();
            return;
        }
        videoView.setVisibility(View.VISIBLE);
        videoView.setSource(guideVideo.getVideoUrl());
        backgroundImage.postDelayed(startDashboard, guideVideo.getDuration());
    }

    @Override
    public void onSplashFinished() {
        backgroundImage.postDelayed(startDashboard, SPLASH_DURATION);
    }

    @Override
    protected void onDestroy() {
        backgroundImage.removeCallbacks(startDashboard);
        super.onDestroy();
    }
}
