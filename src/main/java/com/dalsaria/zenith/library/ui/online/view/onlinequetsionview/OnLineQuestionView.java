/*
 * Shows one timed online quiz question with three answer bars and sends the player's choice
 * through an injected presenter. showTimeLine attaches the view to its container and asks the
 * presenter for the question, and the presenter calls back into showQuestion. showQuestion fills
 * in the text, starts the timer from server times and schedules submitAnswer for when the question
 * window opens. Focus changes fill the focused option's bar, and a click locks in one answer and
 * sends it after a short random wait. questionVM and questionInfo are shared between showQuestion
 * and onOptionClick, and clicks do nothing until both are set.
 */
package com.dalsaria.zenith.library.ui.online.view.onlinequetsionview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.xlog.Logger2;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.ui.online.ZenithOnLineSession;
import com.dalsaria.zenith.library.ui.online.view.onlinequetsionview.vm.ZenithOnLineQuestionVM;
import com.dalsaria.zenith.library.ui.online.view.question.BaseQuestionView;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithUserStatus;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnLineOption;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnLineQuestionInfo;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnLineTimeLine;
import com.dalsaria.zenith.library.util.ResourceUtils;

import java.util.List;

import javax.inject.Inject;

public class OnLineQuestionView extends BaseQuestionView
        implements QuestionContract.QuestionView {

    /**
     * Set by getViewerComponent().inject in initViews and null before that call.
     */
    @Inject
    QuestionPresenterImpl presenter;

    /**
     * The parent this view adds itself to in showTimeLine.
     */
    protected ViewGroup container;
    /**
     * Both this and questionVM stay null until showQuestion gets past its duplicate check, and
     * onOptionClick returns early while either is null.
     */
    private ZenithOnLineQuestionInfo questionInfo;
    private ZenithOnLineQuestionVM questionVM;
    /**
     * Set by the first accepted click and never cleared in this class, so only one option can be
     * sent per view.
     */
    private boolean answered = false;

    public OnLineQuestionView(Context context, ViewGroup container) {
        super(context);
        this.container = container;
        initViews();
    }

    private void initViews() {
        // Injection has to come first, because presenter is null until it runs and the next line
        // calls bind on it.
        getViewerComponent().inject(this);
        presenter.bind(this);
        // A max of 100 makes setCurrent(100L) a full bar and setCurrent(0L) an empty one; the same
        // setup is repeated for all three options.
        optionAView.setMax(100L);
        optionAView.setBackgroundColorRes(R.color.online_question_option_bg_color);
        optionAView.setStartColorRes(R.color.online_question_option_start_color);
        optionAView.setEndColorRes(R.color.online_question_option_end_color);
        optionBView.setMax(100L);
        optionBView.setBackgroundColorRes(R.color.online_question_option_bg_color);
        optionBView.setStartColorRes(R.color.online_question_option_start_color);
        optionBView.setEndColorRes(R.color.online_question_option_end_color);
        optionCView.setMax(100L);
        optionCView.setBackgroundColorRes(R.color.online_question_option_bg_color);
        optionCView.setStartColorRes(R.color.online_question_option_start_color);
        optionCView.setEndColorRes(R.color.online_question_option_end_color);
    }

    @Override
    public void showTimeLine(@NonNull ZenithOnLineTimeLine timeLine) {
        // The view is attached before the question loads, so showQuestion fills a view that is
        // already in the container.
        container.addView(this);
        presenter.loadQuestion(timeLine.getQid());
    }

    @Override
    public void showQuestion(ZenithOnLineQuestionVM questionVM) {
        // A null view model is ignored, and whatever was shown before stays.
        if (null == questionVM) {
            return;
        }
        String lastInfo = questionVM.getModel().getLastSavedQuestionInfo();
        Long now = questionVM.getModel().getGameInfo().getGameStartTime();
        Integer qid = questionVM.getModel().getOnLineQuestionInfo().getQid();
        Logger2.debug("yl",getClass().getName()+"--------------------lastInfo: "+lastInfo +"\ncurrent: "+now+"_"+qid);
        // Without both values no key can be built, so the question is dropped before any field is
        // set.
        if (now==null||qid==null){
            Logger2.debug("yl",getClass().getName()+"--------------now or qid is null");
            return;
        }
        // Skip a question that has already been shown in this game
        if (lastInfo != null) {
            if (lastInfo.equals(buildAnswerKey(now,qid))){
                return;
            }
        }

        // The fields are set before the time check below, so a click can still be handled when the
        // timer is skipped.
        this.questionVM = questionVM;
        this.questionInfo = questionVM.getModel().getOnLineQuestionInfo();
        questionTextView.setText(questionInfo.getQuestion());
        List<ZenithOnLineOption> list = questionInfo.getOptionList();
        // Only the first three options are shown and further entries fall through the switch; with
        // fewer than three, the unused bars keep their old text.
        for (int i = 0; i < list.size(); i++) {
            ZenithOnLineOption option = list.get(i);
            switch (i) {
                case 0:
                    optionAView.setText("A: " + option.getOptionDescription());
                    break;
                case 1:
                    optionBView.setText("B: " + option.getOptionDescription());
                    break;
                case 2:
                    optionCView.setText("C: " + option.getOptionDescription());
                    break;
            }
        }
        Long nowTime = questionVM.getModel().getNowTime();
        Long start = questionVM.getModel().getOnLineQuestionInfo().getTimeStart();
        Long end = questionVM.getModel().getOnLineQuestionInfo().getTimeEnd();
        // Without the server time, the start time or the end time no delay or window can be
        // computed. The timer, the delayed submit and the countdown are then all skipped.
        if (nowTime==null||start==null||end==null){
            showToast("网络状态不太好");
            Logger2.debug("yl",getClass().getName()+"--------------qid: "+qid+
                    "\nstart: "+start+"\nnow: "+nowTime+"\nend: "+end+"\ne+vs: "+end+ZenithOnLineSession.getInstance().getTimeOffset());
            return;
        }
        // Delay until the window opens, in milliseconds as postDelayed uses it: nowTime 10000,
        // start 12000 and an offset of 500 give 2500. A question that is already open gives a
        // negative value, which is clamped to 0 so the submit runs at once.
        long delay = start - nowTime + ZenithOnLineSession.getInstance().getTimeOffset();
        if (delay < 0) {
            delay = 0;
        }
        // Window length: end 22000 and start 12000 give 10000.
        long duration = end - start;
        startTimer(delay, duration);
        // The lambda uses the game start time and question id captured here, not the fields.
        postDelayed(() -> submitAnswer(now, qid), delay);
        // Integer division by 1000 turns 10000 into 10 and drops any remainder.
        long duration2 = duration / 1000;
        ZenithUserStatus userStatus = ZenithUserStatus.convert(questionVM.getModel().getUserGameStatus().getUserStatus());
        // Only a CAN_ANSWER status shows the countdown; every other status leaves just the timer
        // running.
        switch (userStatus) {
            case CAN_ANSWER:
                showCountdown(delay, duration2);
                break;
        }
    }

    /**
     * Hands the start-time and id key to the presenter's requestLogin, then moves focus to option
     * A, which through onFocusChange2 fills bar A.
     */
    void submitAnswer(Long now, Integer qid) {
        presenter.requestLogin(buildAnswerKey(now,qid));
        optionAFocusView.requestFocus();
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    public void onFocusChange2(View newFocus, boolean focused) {
        // Only a gain of focus on one of the three focus views changes anything; a loss of focus
        // leaves the bars as they are.
        if (newFocus == optionAFocusView && focused) {
            optionAView.setCurrent(100L);
            optionBView.setCurrent(0L);
            optionCView.setCurrent(0L);
            optionAView.setTextColor(ResourceUtils.getColor2(R.color.online_question_option_focus_color));
            optionBView.setTextColor(ResourceUtils.getColor2(R.color.online_question_option_unfocus_color));
            optionCView.setTextColor(ResourceUtils.getColor2(R.color.online_question_option_unfocus_color));
        } else if (newFocus == optionBFocusView && focused) {
            optionAView.setCurrent(0L);
            optionBView.setCurrent(100L);
            optionCView.setCurrent(0L);
            optionAView.setTextColor(ResourceUtils.getColor2(R.color.online_question_option_unfocus_color));
            optionBView.setTextColor(ResourceUtils.getColor2(R.color.online_question_option_focus_color));
            optionCView.setTextColor(ResourceUtils.getColor2(R.color.online_question_option_unfocus_color));
        } else if (newFocus == optionCFocusView && focused) {
            optionAView.setCurrent(0L);
            optionBView.setCurrent(0L);
            optionCView.setCurrent(100L);
            optionAView.setTextColor(ResourceUtils.getColor2(R.color.online_question_option_unfocus_color));
            optionBView.setTextColor(ResourceUtils.getColor2(R.color.online_question_option_unfocus_color));
            optionCView.setTextColor(ResourceUtils.getColor2(R.color.online_question_option_focus_color));
        }
    }

    @Override
    public void onOptionClick(View view) {
        if (null == questionInfo || null == questionVM) {
            return;
        }
        // The status is read again on each click rather than kept from showQuestion.
        ZenithUserStatus userStatus = ZenithUserStatus.convert(questionVM.getModel().getUserGameStatus().getUserStatus());
        // The toast appears on every click without CAN_ANSWER, even one that lands on none of the
        // options.
        if (userStatus != ZenithUserStatus.CAN_ANSWER) {
            showToast("没有回答机会了噢~");
        }
        // Each branch needs the matching view, no earlier answer and CAN_ANSWER. answered is set
        // before the send is scheduled, so a fast second click is refused.
        if (view == optionAFocusView && !answered && userStatus == ZenithUserStatus.CAN_ANSWER) {
            answered = true;
            answerMarkA.setVisibility(VISIBLE);
            optionAView.setCurrent(100L);
            optionAView.setTextColor(ResourceUtils.getColor2(R.color.online_question_option_focus_color));
            scheduleAnswer(questionInfo.getQid(), "A");
        } else if (view == optionBFocusView && !answered && userStatus == ZenithUserStatus.CAN_ANSWER) {
            answered = true;
            answerMarkB.setVisibility(VISIBLE);
            optionBView.setCurrent(100L);
            optionBView.setTextColor(ResourceUtils.getColor2(R.color.online_question_option_focus_color));
            scheduleAnswer(questionInfo.getQid(), "B");
        } else if (view == optionCFocusView && !answered && userStatus == ZenithUserStatus.CAN_ANSWER) {
            answered = true;
            answerMarkC.setVisibility(VISIBLE);
            optionCView.setCurrent(100L);
            optionCView.setTextColor(ResourceUtils.getColor2(R.color.online_question_option_focus_color));
            scheduleAnswer(questionInfo.getQid(), "C");
        }
    }

    // Sends the chosen option after a random delay of up to three seconds
    private void scheduleAnswer(int qid, String option) {
        // Math.random() is in [0, 1), so after the cast the delay is a whole number from 0 to 2999
        // ms.
        double random = Math.random() * 3000;
        postDelayed(() -> submitOption(qid, option), (int) random);
    }

    /**
     * Passes the question id and the letter A, B or C to the presenter.
     */
    void submitOption(int qid, String option) {
        presenter.submitAnswer(qid, option);
    }

    /**
     * Joins the two values with an underscore, so 1000 and 7 give "1000_7"; showQuestion compares
     * this with the last saved info and submitAnswer sends it.
     */
    private String buildAnswerKey(Long now, Integer qid) {
        return now + "_" + qid;
    }
}
