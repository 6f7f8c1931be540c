package com.dalsaria.zenith.library.ui.newbieexperience;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsaria.stub.server.StubServer;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.application.ZenithApplication;
import com.dalsaria.zenith.library.provider.bll.interactor.explain.NewbieInteractor;
import com.dalsaria.zenith.library.provider.dal.net.http.response.ZenithNewbieResponse;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithNewbieQuestion;
import com.dalsaria.zenith.library.ui.newbieexperience.view.NewbieAnswerView;
import com.dalsaria.zenith.library.ui.newbieexperience.view.NewbieQuestionView;
import com.dalsaria.zenith.library.ui.newbieexperience.view.NewbieWinUserView;
import com.dalsaria.zenith.library.ui.newbieexperience.vm.ZenithNewbieVM;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static com.dalsaria.zenith.library.ui.ScreenTestSupport.await;
import static com.dalsaria.zenith.library.ui.ScreenTestSupport.press;
import static com.dalsaria.zenith.library.ui.ScreenTestSupport.remoteOnly;
import static com.dalsaria.zenith.library.ui.ScreenTestSupport.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class ZenithNewbieActivityTest {

    @Before
    public void setUp() throws Exception {
        startServer();
        // every question's right answer is A, whichever ones are picked
        for (JsonElement q : StubServer.data().getAsJsonObject("newbie").getAsJsonArray("list")) {
            q.getAsJsonObject().addProperty("answer", "A");
        }
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    private static NewbieInteractor newbie() {
        return ZenithApplication.instance.userComponent.getUserInteractor();
    }

    /** An interactor flag read as the app reads it: its work is posted to the main looper. */
    private static boolean flag(io.reactivex.Observable<Boolean> source) {
        AtomicReference<Boolean> value = new AtomicReference<>();
        source.subscribe(value::set);
        await(() -> value.get() != null);
        return value.get();
    }

    private static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(find(((ViewGroup) root).getChildAt(i), type));
        }
        return found;
    }

    private static String badge(View answer) {
        return ((TextView) answer.findViewById(R.id.view_zenith_online_question_rpb_state)).getText().toString();
    }

    @Test
    public void picksOnlyQuestionsWithThreeOptionsUpToTheCount() throws Exception {
        String json = "{\"num\":2,\"list\":[{\"title\":\"a\",\"options\":[{\"key\":\"A\"},{\"key\":\"B\"}]},"
                + "{\"title\":\"b\",\"options\":[{\"key\":\"A\"},{\"key\":\"B\"},{\"key\":\"C\"}]},{\"title\":\"c\"},"
                + "{\"title\":\"d\",\"options\":[{\"key\":\"A\"},{\"key\":\"B\"},{\"key\":\"C\"}]},"
                + "{\"title\":\"e\",\"options\":[{\"key\":\"A\"},{\"key\":\"B\"},{\"key\":\"C\"}]}]}";
        ZenithNewbieVM vm = (ZenithNewbieVM) ResponseToNewbieVmFunction.getInstance().apply(new Gson().fromJson(json, ZenithNewbieResponse.class));
        assertEquals(2, vm.getZenithNewbieQuestionS().size());
        for (ZenithNewbieQuestion q : vm.getZenithNewbieQuestionS()) assertEquals(3, q.getNewbieQuestionOptions().size());
        json = json.replace("\"num\":2", "\"num\":9");
        vm = (ZenithNewbieVM) ResponseToNewbieVmFunction.getInstance().apply(new Gson().fromJson(json, ZenithNewbieResponse.class));
        assertEquals(3, vm.getZenithNewbieQuestionS().size());
    }

    @Test
    public void theTutorialRunsTheFirstTimeOnlyAndIsAdvancedByKeys() {
        ZenithNewbieActivity activity = Robolectric.setupActivity(ZenithNewbieActivity.class);
        View stepImage = activity.findViewById(R.id.activity_zenith_newbie_step1_iv);
        await(() -> !find(activity.getWindow().getDecorView(), NewbieQuestionView.class).isEmpty());
        assertNotNull(stepImage.getParent());
        KeyEvent ok = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER);
        for (int i = 0; i < 3; i++) activity.onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER, ok);
        assertFalse(find(activity.getWindow().getDecorView(), NewbieAnswerView.class).isEmpty());
        assertFalse(flag(newbie().isFirstLogin()));
        activity.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertTrue(stepImage.getParent() == null);
        await(() -> flag(newbie().isFirstLogin()));

        ZenithNewbieActivity again = Robolectric.setupActivity(ZenithNewbieActivity.class);
        await(() -> again.findViewById(R.id.activity_zenith_newbie_step1_iv) == null);
    }

    @Test
    public void noQuestionsOrAFailedRequestCloseTheScreen() {
        StubServer.data().getAsJsonObject("newbie").add("list", new JsonArray());
        ZenithNewbieActivity activity = Robolectric.setupActivity(ZenithNewbieActivity.class);
        await(activity::isFinishing);

        StubServer.register("service.example", "/questionku/trylist/", r -> StubServer.Response.of(500, "text/plain", new byte[0]));
        ZenithNewbieActivity failed = Robolectric.setupActivity(ZenithNewbieActivity.class);
        await(failed::isFinishing);
    }

    /** A question shows, its option A focused (again 200 ms after it shows). */
    private static void awaitOptionFocused(ZenithNewbieActivity activity) {
        await(() -> find(activity.getWindow().getDecorView(), NewbieQuestionView.class).size() == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** A server title with a percent sign reads as sent, on the question and on its answer. */
    @Test
    public void aTitleWithAPercentSignShowsAsSent() {
        StubServer.data().getAsJsonObject("newbie").addProperty("num", 1);
        for (JsonElement q : StubServer.data().getAsJsonObject("newbie").getAsJsonArray("list")) {
            q.getAsJsonObject().addProperty("title", "冰里有100%的水吗？");
        }
        flag(newbie().isNewbieGuideShown());
        remoteOnly();
        ZenithNewbieActivity activity = Robolectric.setupActivity(ZenithNewbieActivity.class);
        View root = activity.getWindow().getDecorView();
        awaitOptionFocused(activity);
        assertEquals("1\u3001冰里有100%的水吗？", title(find(root, NewbieQuestionView.class).get(0)));
        press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        await(() -> find(root, NewbieAnswerView.class).size() == 1);
        assertEquals("1\u3001冰里有100%的水吗？", title(find(root, NewbieAnswerView.class).get(0)));
    }

    private static String title(View question) {
        return ((TextView) question.findViewById(R.id.view_zenith_online_question_question_tv)).getText().toString();
    }

    @Test
    public void scoresRightWrongAndTimedOutAnswersAndShowsTheSummaryOnce() {
        StubServer.data().getAsJsonObject("newbie").addProperty("num", 3);
        flag(newbie().isNewbieGuideShown());
        remoteOnly();
        ZenithNewbieActivity activity = Robolectric.setupActivity(ZenithNewbieActivity.class);
        View root = activity.getWindow().getDecorView();
        awaitOptionFocused(activity);
        press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        await(() -> find(root, NewbieAnswerView.class).size() == 1);
        assertEquals(activity.getString(R.string.right), badge(find(root, NewbieAnswerView.class).get(0)));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        awaitOptionFocused(activity);
        press(activity, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        await(() -> find(root, NewbieAnswerView.class).size() == 1);
        assertEquals(activity.getString(R.string.wrong), badge(find(root, NewbieAnswerView.class).get(0)));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        awaitOptionFocused(activity);
        press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        await(() -> find(root, NewbieAnswerView.class).size() == 1);
        assertEquals(activity.getString(R.string.out), badge(find(root, NewbieAnswerView.class).get(0)));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        await(() -> !find(root, NewbieWinUserView.class).isEmpty());
        TextView title = (TextView) root.findViewById(R.id.view_zenith_newbie_win_title_tv);
        assertEquals("恭喜你答对价值¥1的新手题", title.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(1, find(root, NewbieWinUserView.class).size());
    }
}
