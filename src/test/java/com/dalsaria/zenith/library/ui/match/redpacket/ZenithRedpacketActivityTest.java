package com.dalsaria.zenith.library.ui.match.redpacket;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.stub.server.StubServer;
import com.dalsaria.stub.server.ZenithHandlers;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.redpacket.RedpacketGeneralInfoComb;
import com.dalsaria.zenith.library.provider.bll.interactor.explain.UserInteractor;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.match.ZenithRedpacketMember;
import com.dalsaria.zenith.library.provider.dal.net.http.response.match.ZenithRedpacketResultResponse;
import com.dalsaria.zenith.library.ui.dashboard.DashboardTestSupport;
import com.dalsaria.zenith.library.ui.dashboard.ZenithDashBoardActivity;
import com.dalsaria.zenith.library.ui.match.redpacket.quit.MidLoseDialog;
import com.dalsaria.zenith.library.ui.match.redpacket.result.ResultView;
import com.dalsaria.zenith.library.ui.match.redpacket.vm.ZenithRedMatchingInfoVM;
import com.dalsaria.zenith.library.ui.match.redpacket.vm.ZenithRedpacketMemberVM;
import com.dalsaria.zenith.library.ui.match.view.ZenithMatchQuestionView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.dalsaria.zenith.library.ui.dashboard.DashboardTestSupport.latestDialog;
import static com.dalsaria.zenith.library.ui.dashboard.DashboardTestSupport.text;
import static com.dalsaria.zenith.library.ui.dashboard.DashboardTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The red packet match, from the dashboard's red packet card. */
@RunWith(RobolectricTestRunner.class)
public class ZenithRedpacketActivityTest {

    @After
    public void tearDown() {
        StubServer.stop();
    }

    /** Logged in on a TV (no touch mode), with a room whose qids are not 1..n and whose 阿强 leads after the first question. */
    private ActivityController<ZenithDashBoardActivity> loggedIn(int hp) throws Exception {
        JsonObject data = DashboardTestSupport.data();
        data.getAsJsonArray("users").get(0).getAsJsonObject().addProperty("hp", hp);
        JsonObject room = data.getAsJsonObject("redpacket");
        room.getAsJsonArray("questions").get(0).getAsJsonObject().addProperty("qid", 7);
        room.getAsJsonArray("questions").get(1).getAsJsonObject().addProperty("qid", 9);
        room.getAsJsonArray("members").get(0).getAsJsonObject().add("scores", JsonParser.parseString("[300, 0]"));
        room.getAsJsonArray("members").add(JsonParser.parseString("{\"id\": 5, \"nickname\": \"小李\", \"scores\": [100, 250]}"));
        DashboardTestSupport.startServer(data);
        ShadowInstrumentation.getInstrumentation().setInTouchMode(false);
        ActivityController<ZenithDashBoardActivity> dashboard = DashboardTestSupport.startApp();
        DashboardTestSupport.qrLogin(dashboard, "小明");
        return dashboard;
    }

    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root) && root.getVisibility() == View.VISIBLE) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Answers with the remote: down from option A, which takes the focus, to the option, then OK. */
    private static void answer(ZenithRedpacketActivity match, int option) throws InterruptedException {
        View[] question = new View[1];
        waitFor("a question with option A focused", () -> (question[0] = find(match.getWindow().getDecorView(), ZenithMatchQuestionView.class)) != null
                && question[0].findViewById(R.id.view_zenith_match_question_answer_a_zmqiv).isFocused());
        for (int i = 0; i < option; i++) {
            press(match, KeyEvent.KEYCODE_DPAD_DOWN);
        }
        press(match, KeyEvent.KEYCODE_DPAD_CENTER);
        waitFor("the question to close", () -> question[0].getParent() == null);
    }

    private static void press(ZenithRedpacketActivity match, int keyCode) {
        match.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        match.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    /** The match the dashboard's red packet card starts, once all members are in. */
    private static ZenithRedpacketActivity enterMatch(ActivityController<ZenithDashBoardActivity> dashboard) throws InterruptedException {
        while (shadowOf(dashboard.get()).getNextStartedActivity() != null) {
            // only what the click starts counts
        }
        dashboard.get().findViewById(R.id.view_zenith_dashboard_red_packet_btn).performClick();
        Intent next = shadowOf(dashboard.get()).getNextStartedActivity();
        assertEquals(ZenithRedpacketActivity.class.getName(), next.getComponent().getClassName());
        ZenithRedpacketActivity match = Robolectric.buildActivity(ZenithRedpacketActivity.class, next).setup().get();
        waitFor("all members", () -> "3/3".equals(text(match, R.id.zenith_view_red_matching_num_tv)));
        return match;
    }

    @Test
    public void matchFromTheCardToTheResult() throws Exception {
        ActivityController<ZenithDashBoardActivity> dashboard = loggedIn(5);
        ZenithRedpacketActivity match = enterMatch(dashboard);
        answer(match, 2);   // right: 200 points
        // after qid 7: 阿强 300, the user 200, 小李 100
        waitFor("the scoreboard", () -> "第 2 名".equals(text(match, R.id.zenith_shape_match_scoreboard_head_ranking_tv)));
        answer(match, 2);   // right again: 220 points
        match.onBackPressed();
        latestDialog(MidLoseDialog.class).dismiss();

        waitFor("the result", () -> find(match.getWindow().getDecorView(), ResultView.class) != null);
        assertEquals("第 1 名 : 420 分", text(match, R.id.zenith_view_red_packet_result_rank_tv));
        assertEquals("+5.00元", text(match, R.id.zenith_view_red_packet_result_user_money_tv));
        assertTrue(StubServer.requests().stream().anyMatch(r -> r.path.startsWith("/v2/member")
                && "2594".equals(ZenithHandlers.param(r, "roomno")) && "7".equals(ZenithHandlers.param(r, "qid"))
                && "200".equals(ZenithHandlers.param(r, "score"))));
        waitFor("the new balance on the dashboard", () -> text(dashboard.get(), R.id.view_zenith_dashboard_info_reward_tv).contains("17.5"));

        match.findViewById(R.id.zenith_view_red_packet_result_continue_btn).performClick();
        assertTrue(match.isFinishing());
    }

    /** Two wrong answers leave the user behind 阿强, who takes the whole packet: the user is told to keep trying. */
    @Test
    public void aLosingUserIsToldToKeepTrying() throws Exception {
        ZenithRedpacketActivity match = enterMatch(loggedIn(5));
        answer(match, 0);
        answer(match, 0);
        waitFor("the result", () -> find(match.getWindow().getDecorView(), ResultView.class) != null);
        assertEquals("很遗憾，请继续努力～", text(match, R.id.zenith_view_red_packet_result_user_money_tv));
    }

    @Test
    public void noLivesLeftOnlyToasts() throws Exception {
        ActivityController<ZenithDashBoardActivity> dashboard = loggedIn(0);
        while (shadowOf(dashboard.get()).getNextStartedActivity() != null) {
            // only what the click starts counts
        }
        dashboard.get().findViewById(R.id.view_zenith_dashboard_red_packet_btn).performClick();
        assertNull(shadowOf(dashboard.get()).getNextStartedActivity());
        assertEquals("您的生命值已用完，休息一会儿再来参与吧～", ShadowToast.getTextOfLatestToast());
    }

    /** The server's lives clock is moved onto the device clock before the user is saved. */
    @Test
    public void resultMovesTheLivesClockOntoTheDeviceClock() throws Exception {
        List<ZenithUser> saved = new ArrayList<>();
        RedpacketMatchPresenter presenter = new RedpacketMatchPresenter((com.dalsaria.mvparchitecture.viewer.Viewer) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class[]{RedpacketContract.View2.class}, (p, m, a) -> null));
        presenter.userInteractor = (UserInteractor) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{UserInteractor.class}, (p, m, a) -> {
                    if (m.getName().equals("updateUser")) {
                        saved.add((ZenithUser) a[0]);
                        return true;
                    }
                    return null;
                });
        ZenithRedpacketResultResponse response = com.wangjie.dal.request.gson.GsonHelper.getGson().fromJson(
                "{\"nowTime\":10000,\"userInfo\":{\"userId\":4815,\"hpUpTime\":7000}}", ZenithRedpacketResultResponse.class);
        long before = System.currentTimeMillis();
        presenter.handleRedpacketResult(response);
        long hpTime = saved.get(0).getHpTime();
        assertTrue(hpTime >= before - 3000 && hpTime <= System.currentTimeMillis() - 3000);
    }

    /** The user takes the first seat; the others arrive in the order of their delays. */
    @Test
    public void membersArriveUserFirstThenByDelay() {
        RedpacketGeneralInfoComb comb = new RedpacketGeneralInfoComb(0L);
        comb.setMemberList(Arrays.asList(member(7, 0), member(4815, 1), member(8, 0)));
        ZenithRedMatchingInfoVM vm = new ZenithRedMatchingInfoVM(comb);
        vm.getZenithMemberVMList().get(0).setDelay(900);
        vm.getZenithMemberVMList().get(2).setDelay(100);
        assertEquals(Long.valueOf(4815), vm.getUserMember().getModel().getUserId());
        List<ZenithRedpacketMemberVM> others = vm.getOtherMember();
        Collections.sort(others);
        assertEquals(Long.valueOf(8), others.get(0).getModel().getUserId());
        assertEquals(Long.valueOf(7), others.get(1).getModel().getUserId());
    }

    private static ZenithRedpacketMember member(long id, int current) {
        ZenithRedpacketMember member = new ZenithRedpacketMember();
        member.setUserId(id);
        member.setUserType(current);
        return member;
    }
}
