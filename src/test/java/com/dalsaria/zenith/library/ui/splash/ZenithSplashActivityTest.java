package com.dalsaria.zenith.library.ui.splash;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.dalsaria.stub.server.StubServer;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.ui.dashboard.DashboardTestSupport;
import com.dalsaria.zenith.library.ui.dashboard.ZenithDashBoardActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.nio.file.attribute.PosixFilePermission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ZenithSplashActivityTest {

    @After
    public void tearDown() {
        StubServer.stop();
    }

    /** Launcher -> splash (guide video on the first launch) -> dashboard with the user card, next game and lives. */
    @Test
    public void launcherReachesTheDashboard() throws Exception {
        DashboardTestSupport.startServer(DashboardTestSupport.data());
        ZenithDashBoardActivity dashboard = DashboardTestSupport.startApp().get();
        DashboardTestSupport.printScreen(dashboard);

        assertTrue(StubServer.requests().stream().anyMatch(r -> r.path.startsWith("/v1/boot")));
        assertEquals("请登录", DashboardTestSupport.text(dashboard, R.id.view_zenith_dashboard_info_nickname_tv));
        assertTrue(DashboardTestSupport.text(dashboard, R.id.view_zenith_dashboard_notice_enter_btn).endsWith("后开始"));
        assertEquals(5, ((RatingBar) dashboard.findViewById(R.id.zenith_view_dashboard_red_packet_blood_rbv)).getRating(), 0f);
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.view_zenith_dashboard_notice_share_btn).getVisibility());
    }

    /**
     * The base config's boot background, saved on one launch as splash.png inside the splash folder (which other apps may
     * not write to), is the splash's background on the next (native graphics).
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theSavedBootBackgroundShowsOnTheNextLaunch() throws Exception {
        File png = File.createTempFile("boot", ".png");
        try (InputStream in = getClass().getResourceAsStream("/ads/ad.png")) {
            Files.copy(in, png.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        JsonObject data = DashboardTestSupport.data();
        data.getAsJsonObject("baseconfig").addProperty("boot_bg", png.toURI().toString());
        DashboardTestSupport.startServer(data);
        DashboardTestSupport.startApp();
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("dalsaria_zenith_global_prefs", 0);
        DashboardTestSupport.waitFor("the saved background", () -> !prefs.getString("PREFS_SPLASH_BG", "").isEmpty());
        File folder = new File(RuntimeEnvironment.getApplication().getFilesDir(), "dalsaria/zenith");
        assertEquals(new File(folder, "splash.png").getAbsolutePath(), prefs.getString("PREFS_SPLASH_BG", ""));
        assertFalse(Files.getPosixFilePermissions(folder.toPath()).contains(PosixFilePermission.OTHERS_WRITE));
        ImageView background = (ImageView) Robolectric.setupActivity(ZenithSplashActivity.class).findViewById(R.id.activity_zenith_splash_bg_iv);
        DashboardTestSupport.waitFor("the background", () -> background.getDrawable() != null);
    }
}
