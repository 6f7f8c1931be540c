package com.dalsaria.haqu.thirdparty.update.service;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.dalsaria.haqu.thirdparty.R;
import com.dalsaria.haqu.thirdparty.update.util.UpdatePaths;
import com.dalsaria.haqu.thirdparty.update.view.UpdateDialog;
import com.dalsaria.stub.server.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import static com.dalsaria.zenith.library.ui.dashboard.DashboardTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpdateBackServiceTest {

    @After
    public void tearDown() {
        StubServer.stop();
    }

    @Test
    public void newerVersionOpensTheDialogWhichDownloadsTheApkForTheInstaller() throws Exception {
        File dir = Files.createTempDirectory("update").toFile();
        byte[] apk = new byte[30000];
        new Random(5).nextBytes(apk);
        Files.write(new File(dir, "new.apk").toPath(), apk);
        Files.write(new File(dir, "data.json").toPath(), ("{\"update\":{\"appkey\":\"key\",\"code\":5,\"update\":\"Yes\","
                + "\"new_version\":\"2.0\",\"apk_url\":\"http://download.example/new.apk\",\"size\":\"30KB\",\"update_log\":\"Faster\","
                + "\"update_mdl\":\"0\",\"is_mkt_upt\":\"0\",\"dbsc_downurl\":\"\",\"detail_url\":\"\"}}").getBytes());
        StubServer.start(new File(dir, "data.json").getPath());
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        UpdatePaths.dir = null;
        // FileProvider keeps the folders of the first app it served; each Robolectric test has an app of its own.
        java.lang.reflect.Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        Intent check = new Intent(app, UpdateBackService.class).putExtra("pkgName", app.getPackageName())
                .putExtra("appkey", "key").putExtra("channel", "tv");
        Robolectric.buildService(UpdateBackService.class, check).create().startCommand(0, 1);

        Intent shown = waitForActivity(app);
        Activity dialog = Robolectric.buildActivity(UpdateDialog.class, shown).setup().get();
        assertEquals("版本：2.0", ((TextView) dialog.findViewById(R.id.tv_version)).getText().toString());
        dialog.findViewById(R.id.btn_left).performClick();
        Intent installer = waitForActivity(app);
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals(app.getPackageName() + ".fileprovider", installer.getData().getAuthority());
        File saved = new File(UpdatePaths.dir, "new.apk");
        assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
        assertTrue(saved.getPath().startsWith(app.getCacheDir().getPath()));
    }

    private static Intent waitForActivity(Application app) throws InterruptedException {
        Intent[] started = new Intent[1];
        waitFor("an activity", () -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        return started[0];
    }
}
