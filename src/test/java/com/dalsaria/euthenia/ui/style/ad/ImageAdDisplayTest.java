package com.dalsaria.euthenia.ui.style.ad;

import android.app.Application;
import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.dalsaria.euthenia.AdTestSupport;
import com.dalsaria.euthenia.core.ad.data.loader.DefaultAdLoader;
import com.dalsaria.euthenia.core.ad.type.AdPosition;
import com.dalsaria.euthenia.ui.style.h5.H5Activity;
import com.dalsaria.euthenia.ui.style.h5.LoadingView;
import com.dalsaria.stub.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An image ad stored in the ad database, shown in a video-pause container as the SDK does behind its licence
 * check (the container's open(true)).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageAdDisplayTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Activity activity;
    private ViewGroup content;
    private final AdTestSupport.Events events = new AdTestSupport.Events();

    @Before
    public void setUp() throws Throwable {
        File data = folder.newFile("data.json");
        Files.write(data.toPath(), ("{\"ad\":{\"secret\":\"" + AdTestSupport.SECRET + "\"}}").getBytes(StandardCharsets.UTF_8));
        try (InputStream png = getClass().getResourceAsStream("/ads/ad.png")) {
            Files.copy(png, new File(folder.getRoot(), "ad.png").toPath());
        }
        StubServer.start(data.getPath());
        String packageName = AdTestSupport.init().getPackageName();
        AdTestSupport.storeAd(9, AdPosition.VIDEO_PAUSE, packageName, System.currentTimeMillis() - AdTestSupport.DAY, 0, 5, "not-the-file-md5");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        content = activity.findViewById(android.R.id.content);
        ImageGifStyle container = new ImageGifStyle(activity, AdPosition.VIDEO_PAUSE, new DefaultAdLoader());
        container.setOnAdDisplayListener(events);
        container.open(true);
        AdTestSupport.waitFor(() -> events.names.contains("displaying"));
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    private StubServer.Request request(String path) {
        for (StubServer.Request r : StubServer.requests()) {
            if (r.path.startsWith(path)) {
                return r;
            }
        }
        return null;
    }

    private void press(int keyCode) {
        content.getChildAt(0).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void showsTheImageCountsDownFinishesAndReports() throws Exception {
        ImageView view = (ImageView) content.getChildAt(0);
        assertNotNull(view.getDrawable());

        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("[displaying]", events.names.toString());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("[displaying, finished]", events.names.toString());
        assertEquals(0, content.getChildCount());
        assertTrue(events.allOnMainThread);

        AdTestSupport.waitFor(() -> request("/v1/transmit/key9") != null && request("/imp") != null && request("/v1/error") != null);
        String adids = request("/v1/transmit/key9").param("adids");
        assertTrue(adids, adids.contains("\"adid\":9") && adids.contains("\"istriggered\":0") && adids.contains("\"adsign\":\"sign9\""));
        assertEquals("ad=9", request("/imp").query);
        assertEquals("4", request("/v1/error").param("code"));
    }

    @Test
    public void backSkipsOnlyAfterTheSkipTime() {
        press(KeyEvent.KEYCODE_BACK);
        assertEquals("[displaying]", events.names.toString());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        press(KeyEvent.KEYCODE_BACK);
        assertEquals("[displaying, skipped]", events.names.toString());
        assertEquals(0, content.getChildCount());
    }

    @Test
    public void okOpensTheLandingPage() {
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals("[displaying, triggered]", events.names.toString());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), started.getComponent().getClassName());
        assertEquals("http://landing.example/ad9", started.getStringExtra("target_url"));
        H5Activity page = Robolectric.buildActivity(H5Activity.class, started).setup().get();
        ViewGroup layout = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://landing.example/ad9", shadowOf((WebView) layout.getChildAt(0)).getLastLoadedUrl());
    }

    private ActivityController<H5Activity> openLandingPage() {
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(H5Activity.class, started).setup();
    }

    private static WebView webView(Activity page) {
        return (WebView) ((ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
    }

    private boolean showsSpinner() {
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof LoadingView) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theLoadedLandingPageTakesTheSpinnerAndDimOffTheAd() {
        View ad = content.getChildAt(0);
        H5Activity page = openLandingPage().get();
        assertTrue(showsSpinner());
        assertEquals(0.3f, ad.getAlpha(), 0f);

        WebView web = webView(page);
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://landing.example/ad9");
        assertFalse(showsSpinner());
        assertEquals(1f, ad.getAlpha(), 0f);
    }

    @Test
    public void anApkFromTheLandingPageIsKeptInTheAppsOwnCacheAndInstalledFromThere() throws Exception {
        // FileProvider keeps the folders of the first app it served; each Robolectric test has an app of its own.
        java.lang.reflect.Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        StubServer.register("download.example", "/game.apk", r -> StubServer.Response.of(200, "application/vnd.android.package-archive", new byte[]{1, 2, 3}));
        WebView web = webView(openLandingPage().get());
        shadowOf(web).getDownloadListener().onDownloadStart("http://download.example/game.apk", "", "", "application/vnd.android.package-archive", 3);
        Intent[] install = new Intent[1];
        AdTestSupport.waitFor(() -> (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals("content", install[0].getData().getScheme());
        assertTrue(new File(RuntimeEnvironment.getApplication().getCacheDir(), "h5download/game.apk").exists());
    }

    @Test
    public void theLandingPageResumesItsPageAndHomeKeyAfterAPause() {
        ActivityController<H5Activity> page = openLandingPage().pause().resume();
        assertTrue(shadowOf(webView(page.get())).wasOnResumeCalled());

        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        ShadowLooper.idleMainLooper();
        assertTrue(page.get().isFinishing());
    }
}
