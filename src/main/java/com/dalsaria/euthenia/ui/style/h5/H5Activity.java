/*
 * Shows the URL from the intent extra "target_url" in a full-screen, translucent WebView and
 * reports page progress back to H5Launcher. onCreate builds the layout first, then attaches
 * SoftKeyboardAdjuster and configures the WebView, because both need the views that
 * createContentLayout creates. The WebView callbacks hide the launcher's loading overlay, release
 * its ad callback when a page starts, report a load error at most once, and pass downloads to
 * H5FileDownloader. A back-key guard and a home-key watcher control how the screen can be left.
 */
package com.dalsaria.euthenia.ui.style.h5;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalsaria.euthenia.manager.DalsariaAdManager;
import com.dalsaria.euthenia.receiver.SystemDialogWatcher;
import com.dalsaria.euthenia.util.Log2;

import java.io.InputStream;

public class H5Activity extends Activity {

    /**
     * Registered in onCreate and onResume, then unregistered and cleared in onPause, so it listens
     * only while the activity is in the foreground.
     */
    private SystemDialogWatcher homeKeyReceiver;

    private WebView webView;
    /**
     * Root layout colour in ARGB with alpha 0x0D of 0xFF, so whatever is behind shows through
     * faintly.
     */
    private static final int translucentBackground = 0x0D000000;

    private static final int adDelayMillis = 4000;

    private ImageView hintImage;

    /**
     * Last value from onProgressChanged. It stays null until the first progress report, and
     * onKeyDown treats null as not loading.
     */
    private Integer progress;

    /**
     * Set in onCreate. Together with backExitWindowMillis it limits how long onKeyDown may swallow
     * the back key.
     */
    private long createdAtMillis;
    private static final int backExitWindowMillis = 5000;

    /**
     * Set after the first load error is reported, so later errors in this activity are not
     * reported again.
     */
    private boolean adShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 隐藏标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 设置窗体
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.createdAtMillis = System.currentTimeMillis();
        // Must come before SoftKeyboardAdjuster.attach, which reads the first child of the content
        // frame, and before configureWebView, which uses the webView field created here.
        setContentView(createContentLayout());
        SoftKeyboardAdjuster.getInstance().attach(H5Activity.this);
        configureWebView();
        if (null != webView) {
            webView.setSoundEffectsEnabled(false);
            loadTargetUrl();
        }
        // Registers here. onResume then sees a non-null receiver and does not register a second
        // one.
        registerHomeKeyListener();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != webView) {
            // Pauses the WebView while the activity is hidden. onResume restarts it.
            webView.onPause();
        }
        if (null != homeKeyReceiver) {
            homeKeyReceiver.unregister();
            homeKeyReceiver = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != webView) {
            webView.onResume();
        }
        if (null == homeKeyReceiver) {
            registerHomeKeyListener();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != webView) {
            // The field is cleared after destroy so no later null-checked call touches the
            // destroyed view.
            webView.destroy();
            webView = null;
        }
    }

    private void loadTargetUrl() {
        // Set by H5Launcher.open, which only starts this activity with a non-empty URL.
        String url = getIntent().getStringExtra("target_url");
        webView.loadUrl(url);
    }

    /**
     * Both onReceivedError overloads come here. The presenter hears about at most one failure per
     * activity instance.
     */
    private void reportLoadFailure(String reason) {
        if (!adShown) {
            DalsariaAdManager.getInstance()
                    .getDalsariaAdPresenter()
                    .reportOpenHtmlError(reason);
            adShown = true;
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebView() {
        webView.setFocusable(true);
        webView.requestFocus();

        WebSettings webSettings = webView.getSettings();

        webSettings.setUseWideViewPort(true);
        /*支持JS*/
        webSettings.setJavaScriptEnabled(true);
        /*不使用缓存*/
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        /*设置webView的字体编码*/
        webSettings.setDefaultTextEncodingName("UTF-8");
        /*允许访问ContentProvider内容*/
        webSettings.setAllowContentAccess(true);
        /*开启DOM存储*/
        webSettings.setDomStorageEnabled(true);
        /*设置支持缩放*/
        webSettings.setSupportZoom(true);
        /*启用应用缓存*/
        webSettings.setAppCacheEnabled(true);
        /*启用数据库存储API*/
        webSettings.setDatabaseEnabled(true);
        /*允许js弹窗*/
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        /*保存表单数据*/
        webSettings.setSaveFormData(true);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Stored for the back-key guard in onKeyDown.
                H5Activity.this.progress = newProgress;
                // At full progress, the click sounds turned off in onCreate come back, the
                // launcher overlay is removed and the back-tip image appears. If the asset failed
                // to load, hintImage was never added to the layout, so showing it has no visible
                // effect.
                if (newProgress == 100) {
                    webView.setSoundEffectsEnabled(true);
                    // 网页加载完成
                    H5Launcher.getInstance().hideOverlay();
                    hintImage.setVisibility(View.VISIBLE);
                }
            }


        });

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // The older overload has no request to check, so every error it gets is reported,
                // not only main-frame ones.
                reportLoadFailure(description);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only main-frame failures are reported. A failed image or script inside the page
                // is ignored.
                if (request.isForMainFrame()) {
                    reportLoadFailure(String.valueOf(error.getDescription()));
                }
            }

            /*WebView载入页面的时候调用*/
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Fires the launcher's onAdFinished once. releaseCallback clears the callback, so
                // later pages from redirects or links do nothing more.
                H5Launcher.getInstance().releaseCallback();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Hides the overlay here too, in case progress never reports exactly 100.
                // hideOverlay does nothing once the overlay is gone.
                H5Launcher.getInstance().hideOverlay();
            }
        });

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Every download the page starts goes to the shared downloader with just its URL;
                // user agent, mime type and length are not used.
                H5FileDownloader.getInstance().download(url);
            }
        });
    }

    /**
     * Builds a translucent RelativeLayout holding a full-size transparent WebView, then adds the
     * back-tip image after it so the image draws on top.
     */
    private RelativeLayout createContentLayout() {
        RelativeLayout layout = new RelativeLayout(this);
        FrameLayout.LayoutParams contentLayoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(contentLayoutParams);
        layout.setBackgroundColor(translucentBackground);

        webView = new WebView(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(params);
        webView.setBackgroundColor(Color.TRANSPARENT);
        layout.addView(webView);
        // Passes the new WebView and the 4000 ms delay to AdDelayScheduler.
        new AdDelayScheduler().schedule(webView, adDelayMillis);

        addHintImage(layout);
        return layout;
    }


    /**
     * Loads db_backtip.png from assets. On any failure the error is logged and the image is not
     * added to the layout.
     */
    private void addHintImage(RelativeLayout layout) {
        // Reuses an existing view, so a second call does not create another one.
        if (null == hintImage) {
            hintImage = new ImageView(this);
        }
        Drawable drawable = null;
        try {
            String imageName = "db_backtip.png";
            InputStream in = getAssets().open(imageName);
            try {
                drawable = Drawable.createFromStream(in, imageName);
            } finally {
                // Closes the stream even when decoding throws.
                in.close();
            }
        } catch (Throwable e) {
            Log2.Logger2.error("KLM", e);
        }
        if (null != drawable) {
            hintImage.setImageDrawable(drawable);
            startPulseAnimation(hintImage);

            // Values are in a 1920x1080 design space. For example, on a 1280x720 screen this gives
            // left 33, top 540, width 200 and height 133.
            hintImage.setLayoutParams(createScaledLayoutParams(50, 810, 300, 200));
            hintImage.setAlpha(0.7f);
            // Stays hidden until onProgressChanged reports 100.
            hintImage.setVisibility(View.GONE);
            layout.addView(hintImage);
        }
    }

    private void startPulseAnimation(ImageView imageView) {
        // Scales from 70% to full size around the centre and back again, 800 ms each way,
        // repeating forever.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.7f, 1.0f, 0.7f, 1.0f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnimation.setDuration(800);
        scaleAnimation.setRepeatCount(ScaleAnimation.INFINITE);
        scaleAnimation.setRepeatMode(ScaleAnimation.REVERSE);

        imageView.startAnimation(scaleAnimation);
    }


    /**
     * MATCH_PARENT and WRAP_CONTENT are negative flags, not sizes, so they pass through unscaled.
     * The margins are always scaled.
     */
    public ViewGroup.LayoutParams createScaledLayoutParams(int left, int top, int width, int height) {
        int scaleLeft = scaleWidth(left);
        int scaleTop = scaleHeight(top);

        int scaleWidth;
        int scaleHeight;

        if (width == FrameLayout.LayoutParams.MATCH_PARENT) {
            scaleWidth = FrameLayout.LayoutParams.MATCH_PARENT;
        } else if (width == FrameLayout.LayoutParams.WRAP_CONTENT) {
            scaleWidth = FrameLayout.LayoutParams.WRAP_CONTENT;
        } else {
            scaleWidth = scaleWidth(width);
        }

        if (height == FrameLayout.LayoutParams.MATCH_PARENT) {
            scaleHeight = FrameLayout.LayoutParams.MATCH_PARENT;
        } else if (height == FrameLayout.LayoutParams.WRAP_CONTENT) {
            scaleHeight = FrameLayout.LayoutParams.WRAP_CONTENT;
        } else {
            scaleHeight = scaleHeight(height);
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(scaleWidth, scaleHeight);
        layoutParams.setMargins(scaleLeft, scaleTop, 0, 0);
        return layoutParams;
    }


    /**
     * Maps an x value from a 1920-wide design to screen pixels with integer division, so results
     * round down. A screen width of exactly 1008 is treated as 1080.
     */
    public int scaleWidth(int width) {
        int screenWidth = getApplicationContext().getResources().getDisplayMetrics().widthPixels;
        if (screenWidth == 1008) {
            screenWidth = 1080;
        }
        return (screenWidth * width) / 1920;
    }

    /**
     * Maps a y value from a 1080-high design the same way. A screen height of exactly 672 is
     * treated as 720.
     */
    public int scaleHeight(int height) {
        int screenHeight = getApplicationContext().getResources().getDisplayMetrics().heightPixels;
        if (screenHeight == 672) {
            screenHeight = 720;
        }
        return (screenHeight * height) / 1080;
    }


    /*关闭Activity*/
    private void closeActivity() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is swallowed only when it is under 5000 ms since onCreate, progress has been
        // reported, and it is below 100. For example, at 3 s with progress 40 nothing happens. At
        // 6 s, at 100, or before any progress report, back works as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - createdAtMillis < backExitWindowMillis) {
                if (null != progress
                        && progress < 100) {
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void registerHomeKeyListener() {
        // Creates a new watcher on each call; onPause unregisters it and clears the field.
        homeKeyReceiver = new SystemDialogWatcher(this);
        homeKeyReceiver.setListener(new SystemDialogWatcher.HomeKeyListener() {
            @Override
            public void onHomeKey() {
                // The home key finishes this activity. The recent-apps signal is ignored.
                closeActivity();
            }

            @Override
            public void onRecentApps() {
            }
        });
        homeKeyReceiver.register();
    }

}
