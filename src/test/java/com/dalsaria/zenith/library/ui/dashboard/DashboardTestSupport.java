package com.dalsaria.zenith.library.ui.dashboard;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dalsaria.stub.server.StubServer;
import com.dalsaria.zenith.library.ui.splash.ZenithSplashActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app started from its launcher against the stand-in server, and waiting for its threads. */
public final class DashboardTestSupport {

    private DashboardTestSupport() {
    }

    /** The stand-in server's data file (-Dzenith.data=file, else the stand-in's own), for the test to change. */
    public static JsonObject data() throws Exception {
        String file = System.getProperty("zenith.data", "stubs/com/dalsaria/stub/server/zenith-data.json");
        return JsonParser.parseString(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Prints the activity and the texts of its visible views, as the screen shows them. */
    public static void printScreen(Activity activity) {
        System.out.println("Top activity: " + activity.getClass().getName());
        printTexts(activity.getWindow().getDecorView(), "  ");
    }

    private static void printTexts(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof android.widget.RatingBar) {
            System.out.println(indent + "lives: " + (int) ((android.widget.RatingBar) view).getRating());
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), indent);
            }
        }
    }

    /** The data with WeChat QR scans at once and the next game outside its countdown (no automatic login or entry). */
    public static JsonObject quietData() throws Exception {
        JsonObject data = data();
        data.getAsJsonObject("wechat").addProperty("scanAfter", 0);
        data.getAsJsonObject("game").addProperty("countDown", 60000);
        return data;
    }

    public static void startServer(JsonObject data) throws Exception {
        StubServer.start(data.toString());
    }

    /** Runs the main looper (and lets the request threads work) until the condition holds. */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 60000;
        while (System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    /** Launcher -> splash -> dashboard, as Android starts the app; returns the dashboard's controller. */
    public static ActivityController<ZenithDashBoardActivity> startApp() throws Exception {
        Activity splash = Robolectric.buildActivity(ZenithSplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        Intent[] next = new Intent[1];
        waitFor("the dashboard start", () -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        assertTrue(splash.isFinishing());
        ActivityController<ZenithDashBoardActivity> dashboard = Robolectric.buildActivity(ZenithDashBoardActivity.class, next[0]).setup();
        waitFor("the next game", () -> text(dashboard.get(), com.dalsaria.zenith.library.R.id.view_zenith_dashboard_notice_enter_btn).length() > 0);
        return dashboard;
    }

    /** Delivers the dashboard's restart (the intent it started) to it, as its singleTask launch mode does. */
    public static void restart(ActivityController<ZenithDashBoardActivity> dashboard) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor("the dashboard restart", () -> {
            next[0] = shadowOf(dashboard.get()).getNextStartedActivity();
            return next[0] != null && ZenithDashBoardActivity.class.getName().equals(next[0].getComponent().getClassName());
        });
        dashboard.newIntent(next[0]);
    }

    public static String text(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view == null ? "" : ((TextView) view).getText().toString();
    }

    public static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The last shown dialog of the type that is still showing. */
    public static <T extends Dialog> T latestDialog(Class<T> type) throws InterruptedException {
        java.util.List<T> found = new java.util.ArrayList<>();
        waitFor(type.getSimpleName(), () -> {
            found.clear();
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (type.isInstance(dialog) && dialog.isShowing()) {
                    found.add(type.cast(dialog));
                }
            }
            return !found.isEmpty();
        });
        return found.get(found.size() - 1);
    }

    public static String nickname(ActivityController<ZenithDashBoardActivity> dashboard) {
        return text(dashboard.get(), com.dalsaria.zenith.library.R.id.view_zenith_dashboard_info_nickname_tv);
    }

    /** WeChat QR login from the dashboard (the stand-in marks the QR scanned by the data's wechat.userId). */
    public static void qrLogin(ActivityController<ZenithDashBoardActivity> dashboard, String nickname) throws Exception {
        com.dalsaria.zenith.library.ui.account.ZenithWechatLoginDialog.show(dashboard.get());
        Dialog dialog = latestDialog(com.dalsaria.zenith.library.ui.account.ZenithWechatLoginDialog.class);
        restart(dashboard);
        waitFor("the WeChat user", () -> nickname.equals(nickname(dashboard)));
        // the restart rebuilds the dashboard's cards: the next game is known again once its button no longer shows the layout's word
        waitFor("the next game", () -> !"进入".equals(text(dashboard.get(), com.dalsaria.zenith.library.R.id.view_zenith_dashboard_notice_enter_btn)));
        assertTrue(!dialog.isShowing());
    }

    /** Visitor login: avatar -> LoginChoiceDialog -> visitor. */
    public static void visitorLogin(ActivityController<ZenithDashBoardActivity> dashboard) throws Exception {
        dashboard.get().findViewById(com.dalsaria.zenith.library.R.id.view_zenith_dashboard_info_avatar_iv).performClick();
        latestDialog(com.dalsaria.zenith.library.ui.account.LoginChoiceDialog.class)
                .findViewById(com.dalsaria.zenith.library.R.id.zenith_dialog_login_vistor_rl).performClick();
        restart(dashboard);
        waitFor("the visitor", () -> !nickname(dashboard).isEmpty() && !"请登录".equals(nickname(dashboard)));
    }
}
