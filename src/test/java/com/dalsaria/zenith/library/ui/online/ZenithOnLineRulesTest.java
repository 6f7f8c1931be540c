package com.dalsaria.zenith.library.ui.online;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithOnLineQuestionInfoComb;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithOnLineQuestionLookAnswerComb;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithOnLineTimeGeneralComb;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithGameInfo;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithUserGameStatus;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnLineQuestionInfo;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnLineQuestionLookAnswer;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnLineTimeLine;
import com.dalsaria.zenith.library.provider.dal.net.http.response.online.ZenithOnlineTeamMember;
import com.dalsaria.zenith.library.ui.online.view.midlose.MidloseDialog;
import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.ZenithOnLineInfoView;
import com.dalsaria.zenith.library.ui.online.view.onlinequetsionview.OnLineQuestionView;
import com.dalsaria.zenith.library.ui.online.view.onlinequetsionview.vm.ZenithOnLineQuestionVM;
import com.dalsaria.zenith.library.ui.online.view.onlineshowanswer.ShowAnswerWidget;
import com.dalsaria.zenith.library.ui.online.view.onlineshowanswer.vm.ZenithOnLineShowAnswerVM;
import com.dalsaria.zenith.library.ui.online.vm.ZenithOnLineGeneralTimeLineInfoVM;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules the live quiz rests on. */
@RunWith(RobolectricTestRunner.class)
public class ZenithOnLineRulesTest {
    private static final int CAN_ANSWER = 1, OUT = 2;
    private Activity activity;
    private RelativeLayout container;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new RelativeLayout(activity);
        activity.setContentView(container);
        ZenithOnLineSession.getInstance().setTimeOffset(0L);
        ZenithOnLineSession.getInstance().clear();
    }

    private static <T> T json(String text, Class<T> type) {
        return new Gson().fromJson(text, type);
    }

    private static ZenithUserGameStatus status(int code) {
        return json("{\"userStatus\":" + code + "}", ZenithUserGameStatus.class);
    }

    private static ZenithOnLineTimeLine entry(int type, long position) {
        ZenithOnLineTimeLine timeLine = new ZenithOnLineTimeLine();
        timeLine.setType(type);
        timeLine.setTimeRequestStart(position);
        return timeLine;
    }

    @Test
    public void timelineEntriesAreDispatchedOnceWhenThePositionReachesThem() {
        ZenithOnLinePresenter presenter = new ZenithOnLinePresenter(Robolectric.buildActivity(ZenithOnLineActivity.class).get());
        ZenithOnLineTimeGeneralComb comb = new ZenithOnLineTimeGeneralComb(0L);
        List<ZenithOnLineTimeLine> list = new ArrayList<>();
        list.add(entry(0, 80000));
        list.add(entry(1, 100000));
        list.add(entry(2, 160000));
        comb.setOnLineTimeLineList(list);
        presenter.infoVm = new ZenithOnLineGeneralTimeLineInfoVM(comb);

        assertNull(presenter.getTimeLine(79999));
        assertEquals(Integer.valueOf(0), presenter.getTimeLine(80000).getType());
        assertNull(presenter.getTimeLine(90000));
        // a jump passes the answer entry and gives the latest one reached
        assertEquals(Integer.valueOf(2), presenter.getTimeLine(170000).getType());
        assertNull(presenter.getTimeLine(200000));
    }

    private OnLineQuestionView question(int userStatus) {
        return question(userStatus, "\"timeStart\":0,\"timeEnd\":10000");
    }

    private OnLineQuestionView question(int userStatus, String window) {
        ZenithOnLineQuestionInfoComb comb = new ZenithOnLineQuestionInfoComb(System.currentTimeMillis());
        comb.setGameInfo(json("{\"gameStartTime\":1000}", ZenithGameInfo.class));
        comb.setUserGameStatus(status(userStatus));
        comb.setOnLineQuestionInfo(json("{\"qid\":1,\"question\":\"一年有几个季节？\",\"option\":[{\"desc\":\"三个\"},{\"desc\":\"四个\"},{\"desc\":\"五个\"}],"
                + window + "}", ZenithOnLineQuestionInfo.class));
        OnLineQuestionView view = new OnLineQuestionView(activity, container);
        container.addView(view);
        view.showQuestion(new ZenithOnLineQuestionVM(comb));
        ShadowLooper.idleMainLooper();
        return view;
    }

    @Test
    public void anOptionIsAnsweredOnceAndOnlyByAUserWhoCanAnswer() {
        OnLineQuestionView view = question(CAN_ANSWER);
        assertEquals(View.VISIBLE, view.getVisibility());
        view.findViewById(R.id.view_zenith_online_question_rl_b).performClick();
        view.findViewById(R.id.view_zenith_online_question_rl_c).performClick();
        assertEquals(View.VISIBLE, view.findViewById(R.id.view_zenith_online_question_iv_b).getVisibility());
        assertFalse(view.findViewById(R.id.view_zenith_online_question_iv_c).getVisibility() == View.VISIBLE);

        OnLineQuestionView out = question(OUT);
        out.findViewById(R.id.view_zenith_online_question_rl_a).performClick();
        assertEquals("没有回答机会了噢~", ShadowToast.getTextOfLatestToast());
        assertFalse(out.findViewById(R.id.view_zenith_online_question_iv_a).getVisibility() == View.VISIBLE);
    }

    /** Shows the answer of a question the user answered right or not, given the status before and after it. */
    private String answer(Boolean right, boolean cardUsed, int before, int after) {
        return answer(right, cardUsed, before, after, "\"timestart\":0,\"timeend\":5000");
    }

    private String answer(Boolean right, boolean cardUsed, int before, int after, String window) {
        ZenithOnLineSession.getInstance().setUserGameStatus(status(before));
        ZenithOnLineQuestionLookAnswerComb comb = new ZenithOnLineQuestionLookAnswerComb(System.currentTimeMillis());
        comb.setUserGameStatus(status(after));
        comb.setUser(new ZenithUser(4815L));
        comb.setOnLineQuestionLookAnswer(json("{\"qid\":1,\"question\":\"一年有几个季节？\",\"answer\":\"B\",\"right\":" + right
                + ",\"cardUsed\":" + cardUsed + "," + window + ","
                + "\"option\":[{\"desc\":\"三个\",\"num\":1},{\"desc\":\"四个\",\"num\":8},{\"desc\":\"五个\",\"num\":1}]}", ZenithOnLineQuestionLookAnswer.class));
        ShowAnswerWidget widget = new ShowAnswerWidget(activity, container);
        container.addView(widget);
        widget.showAnswer(new ZenithOnLineShowAnswerVM(comb));
        ShadowLooper.idleMainLooper();
        TextView result = widget.findViewById(R.id.view_zenith_online_question_rpb_state);
        return result.getVisibility() == View.VISIBLE ? result.getText().toString() : null;
    }

    @Test
    public void answerShowsRightWrongOrOutAndTheMidLoseDialogWhenTheUserDropsOut() {
        assertEquals("回答正确", answer(true, false, CAN_ANSWER, CAN_ANSWER));
        assertNull(ShadowDialog.getLatestDialog());

        assertEquals("已出局", answer(false, false, OUT, OUT));
        assertNull(ShadowDialog.getLatestDialog());

        assertEquals("回答错误", answer(false, false, CAN_ANSWER, OUT));
        assertTrue(ShadowDialog.getLatestDialog() instanceof MidloseDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aReviveCardKeepsTheUserInTheGame() {
        ZenithOnLineInfoView info = new ZenithOnLineInfoView(activity);
        container.addView(info);
        assertEquals("回答错误", answer(false, true, CAN_ANSWER, CAN_ANSWER));
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("您已使用复活卡", ShadowToast.getTextOfLatestToast());
        assertEquals(Integer.valueOf(CAN_ANSWER), ZenithOnLineSession.getInstance().getUserGameStatus().getUserStatus());
    }

    /** A question or answer the server sends without its end time: the question warns of the network, the answer still gives its result. */
    @Test
    public void anEntryWithoutAnEndTimeStopsNoScreen() {
        question(CAN_ANSWER, "\"timeStart\":0");
        assertEquals("网络状态不太好", ShadowToast.getTextOfLatestToast());
        assertEquals("回答正确", answer(true, false, CAN_ANSWER, CAN_ANSWER, "\"timestart\":0"));
    }

    /** The team panel lists the members who can still answer first, in the server's order; one sent without a status counts as out. */
    @Test
    public void teamMembersWhoCanAnswerAreListedFirst() {
        List<ZenithOnlineTeamMember> team = new ArrayList<>();
        for (String member : new String[]{"{\"uid\":1,\"userGameStatus\":{\"userStatus\":1}}", "{\"uid\":2}",
                "{\"uid\":3,\"userGameStatus\":{\"userStatus\":2}}", "{\"uid\":4,\"userGameStatus\":{\"userStatus\":1}}"}) {
            team.add(json(member, ZenithOnlineTeamMember.class));
        }
        Collections.sort(team);
        assertEquals(Arrays.asList(1, 4, 2, 3), team.stream().map(ZenithOnlineTeamMember::getUserId).collect(Collectors.toList()));
    }
}
