package com.dalsaria.zenith.library.ui;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.dalsaria.stub.server.StubServer;
import com.dalsaria.zenith.library.application.ZenithApplication;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import androidx.test.platform.app.InstrumentationRegistry;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** What the reward, explain, newbie, ranking and live quiz tests share: the stand-in server, a logged-in user, a TV's remote. */
public final class ScreenTestSupport {
    private ScreenTestSupport() {
    }

    public static void startServer() throws Exception {
        StubServer.start("stubs/com/dalsaria/stub/server/zenith-data.json");
    }

    public static JsonObject serverUser(int index) {
        return StubServer.data().getAsJsonArray("users").get(index).getAsJsonObject();
    }

    /** Logs the data's user in as a login does: the server knows its token, the app switches to it. */
    public static ZenithUser login(int index) {
        JsonObject json = serverUser(index);
        json.addProperty("token", "tok-" + json.get("userId").getAsLong());
        ZenithUser user = new Gson().fromJson(json, ZenithUser.class);
        ZenithApplication.instance.switchUser(user.getUserId(), user);
        return user;
    }

    /** Runs the main looper until the condition holds (the server answers on other threads). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static boolean requested(String path) {
        synchronized (StubServer.requests()) {
            for (StubServer.Request r : StubServer.requests()) if (r.path.startsWith(path)) return true;
        }
        return false;
    }

    /** Windows made from now on start out of touch mode, as on a TV, where the remote moves the focus. */
    public static void remoteOnly() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
    }

    /** True when the focused view is laid out and wholly on the screen. */
    public static boolean focusShown(Activity activity) {
        View focus = activity.getWindow().getDecorView().findFocus();
        Rect shown = new Rect();
        return focus != null && focus.getGlobalVisibleRect(shown)
                && shown.width() == focus.getWidth() && shown.height() == focus.getHeight();
    }

    /** Remote key presses (down and up) sent to the activity, each to a focused control the user sees. */
    public static void press(Activity activity, int... keyCodes) {
        for (int keyCode : keyCodes) {
            assertTrue("no focused control on the screen for key " + keyCode, focusShown(activity));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        }
    }
}
