package com.dalsaria.msg.push.service;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bridelor.downloader.DownloadManager;
import com.bridelor.downloader.core.DownloadService;
import com.dalsaria.msg.push.R;
import com.dalsaria.msg.push.dialog.RightMessageDialog;
import com.dalsaria.msg.push.provider.dal.db.dao2.MessageDaoProvider;
import com.dalsaria.msg.push.provider.dal.threading.ThreadPools;
import com.dalsaria.msg.push.ui.DBMessageActivity;
import com.dalsaria.stub.server.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.ThreadPoolExecutor;

import static com.dalsaria.zenith.library.ui.dashboard.DashboardTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UmengPushIntentServiceTest {

    @After
    public void tearDown() {
        StubServer.stop();
    }

    @Test
    public void messageIsStoredOnceShownAndItsApkDownloadedForTheInstaller() throws Throwable {
        File dir = Files.createTempDirectory("push").toFile();
        byte[] apk = new byte[50000];
        new java.util.Random(7).nextBytes(apk);
        Files.write(new File(dir, "game.apk").toPath(), apk);
        Files.write(new File(dir, "data.json").toPath(), "{}".getBytes());
        StubServer.start(new File(dir, "data.json").getPath());
        Application app = RuntimeEnvironment.getApplication();
        ShadowStatFs.registerStats(app.getCacheDir(), 100000, 100000, 100000);
        DownloadManager.instance = null;
        // FileProvider keeps the folders of the first app it served; each Robolectric test has an app of its own.
        java.lang.reflect.Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        UmengPushIntentService service = Robolectric.setupService(UmengPushIntentService.class);
        String message = "{\"id\":1001,\"type\":1,\"poptype\":\"1\",\"packname\":\"com.example.game\",\"appname\":\"Game\","
                + "\"downurl\":\"http://download.example/game.apk\",\"text\":\"A new game\",\"jumpurl\":\"\"}";

        service.onMessage(service, push(message));
        Intent shown = waitForActivity(app);
        assertEquals(DBMessageActivity.class.getName(), shown.getComponent().getClassName());
        ThreadPoolExecutor db = (ThreadPoolExecutor) ThreadPools.dbExecutor;
        waitFor("the store", () -> db.getActiveCount() == 0 && db.getQueue().isEmpty());
        long done = db.getCompletedTaskCount();
        service.onMessage(service, push(message));
        waitFor("the second store", () -> db.getCompletedTaskCount() > done);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(1, MessageDaoProvider.getInstance().getDao().queryList(null, "id=?", new String[]{"1001"}, null).size());
        waitFor("the report", () -> StubServer.requests().stream().anyMatch(r -> "report.example".equals(r.host) && "1001".equals(r.param("msgid"))));

        Activity activity = Robolectric.buildActivity(DBMessageActivity.class, shown).setup().get();
        Button install = find(activity.getWindow().getDecorView(), Button.class);
        assertEquals("安装", install.getText().toString());
        install.performClick();
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
        Intent installer = waitForActivity(app);
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals(app.getPackageName() + ".fileprovider", installer.getData().getAuthority());
        File saved = new File(app.getCacheDir(), "downloads/" + installer.getData().getLastPathSegment());
        assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void textMessageShowsRightDialogWhoseClickOpensTheMessage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UmengPushIntentService service = Robolectric.setupService(UmengPushIntentService.class);
        service.onMessage(service, push("{\"id\":1002,\"poptype\":\"2\",\"text\":\"Gift for you\",\"downurl\":\"\",\"jumpurl\":\"\"}"));
        waitFor("the dialog", () -> ShadowDialog.getLatestDialog() instanceof RightMessageDialog);
        RightMessageDialog dialog = (RightMessageDialog) ShadowDialog.getLatestDialog();
        assertEquals("Gift for you", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        dialog.findViewById(R.id.fl_message).performClick();
        assertEquals(DBMessageActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void messageWithoutAnIdIsDropped() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UmengPushIntentService service = Robolectric.setupService(UmengPushIntentService.class);
        service.onMessage(service, push("{\"poptype\":\"1\",\"text\":\"no id\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());
    }

    private static Intent push(String custom) throws Exception {
        org.json.JSONObject body = new org.json.JSONObject().put("custom", custom);
        return new Intent().putExtra("body", new org.json.JSONObject().put("msg_id", "m1").put("body", body).toString());
    }

    private static Intent waitForActivity(Application app) throws Exception {
        Intent[] started = new Intent[1];
        waitFor("an activity", () -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        return started[0];
    }

    private static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            V found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
