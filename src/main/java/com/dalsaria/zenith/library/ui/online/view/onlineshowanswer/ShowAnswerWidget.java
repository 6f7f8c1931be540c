/*
 * Shows the correct answer to an online question, and whether the user got it right. showTimeLine
 * attaches the widget and asks the presenter for the answer to the timeline's qid. showAnswer
 * fills in the question text and the per-option vote bars at once, then, after a delay worked out
 * from server time and the session offset, shows right/wrong, possibly shows the elimination
 * dialog, posts a UserSwitchResult and stores the new user status in the session. The status
 * stored in the session before that last step is what both right/wrong and the dialog compare
 * against.
 */
package com.dalsaria.zenith.library.ui.online.view.onlineshowanswer;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.sound.SoundEffectPlayer;
import com.dalsaria.zenith.library.provider.bll.event.UserSwitchResult;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithUserGameStatus;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithUserStatus;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnLineOption;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnLineQuestionLookAnswer;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnLineTimeLine;
import com.dalsaria.zenith.library.provider.support.bus.ZenithEventBus;
import com.dalsaria.zenith.library.ui.online.ZenithOnLineSession;
import com.dalsaria.zenith.library.ui.online.view.base.BaseOnlineQuestionView;
import com.dalsaria.zenith.library.ui.online.view.midlose.MidloseDialog;
import com.dalsaria.zenith.library.ui.online.view.onlineshowanswer.vm.ZenithOnLineShowAnswerVM;
import com.dalsaria.zenith.library.util.ResourceUtils;

import java.util.List;

import javax.inject.Inject;

/**
 * 回答
 */
public class ShowAnswerWidget extends BaseOnlineQuestionView implements ShowAnswerContract.ShowAnswerView {
    /**
     * Injected in the constructor before addLifecycleView is called on it.
     */
    @Inject
    ShowAnswerPresenterImpl presenter;
    /**
     * Container the widget adds itself to in showTimeLine.
     */
    private ViewGroup parent;

    /**
     * Order matters here: parent is stored, the presenter is injected and bound to the lifecycle,
     * and the inherited option views are restyled last.
     */
    public ShowAnswerWidget(Context context, ViewGroup parent) {
        super(context);
        this.parent = parent;

        getViewerComponent().inject(this);
        //绑定生命周期
        presenter.addLifecycleView(this);

        initViews();
    }

    private void initViews() {
        // The options are for display only. onOptionClick and setCurrentBg below do nothing in
        // this widget.
        optionViewA.setFocusable(false);
        optionViewB.setFocusable(false);
        optionViewC.setFocusable(false);

        optionBarA.setBackgroundColorRes(R.color.online_question_option_answer_bg);
        optionBarB.setBackgroundColorRes(R.color.online_question_option_answer_bg);
        optionBarC.setBackgroundColorRes(R.color.online_question_option_answer_bg);
    }


    @Override
    public void showTimeLine(@NonNull ZenithOnLineTimeLine gameLine) {
        // Attach first; the answer arrives later through showAnswer.
        parent.addView(this);
        presenter.loadAnswer(gameLine.getQid());
    }

    /**
     * No-op: selecting an option is not shown in answer mode.
     */
    @Override
    public void setCurrentBg(View view, boolean is) {

    }

    /**
     * No-op: clicks on options are ignored.
     */
    @Override
    public void onOptionClick(View view) {

    }

    @Override
    public void showAnswer(ZenithOnLineShowAnswerVM vm) {

        // A null view-model shows nothing.
        if (vm == null) {
            return;
        }

        // The question and the option counts are shown immediately. Only the verdict waits for the
        // delay.
        questionText.setText(vm.getModel().getOnLineQuestionLookAnswer().getQuestion());

        ZenithOnLineQuestionLookAnswer onLineQuestionLookAnswer = vm.getModel().getOnLineQuestionLookAnswer();

        fillOptions(onLineQuestionLookAnswer);
        ZenithUserGameStatus userGameStatus = vm.getModel().getUserGameStatus();
        Long nowTime = vm.getModel().getNowTime();
        Long timeStart = vm.getModel().getOnLineQuestionLookAnswer().getTimeStart();
        Long timeEnd = vm.getModel().getOnLineQuestionLookAnswer().getTimeEnd();

        // Without server time or start time the method stops here: the options stay filled, but
        // there is no countdown, verdict, event or session update.
        if (nowTime == null || timeStart == null) {
            return;
        }
        // Delay = start - (now - offset). For example, start 20000, now 18000 and offset -300
        // gives 1700. A start already in the past is clamped to 0.
        long showDelay = timeStart - (nowTime - ZenithOnLineSession.getInstance().getTimeOffset());
        if (showDelay < 0) {
            showDelay = 0L;
        }
        // A missing end time skips the countdown but still schedules the verdict.
        if (timeEnd != null) {
            startCountDown(showDelay, timeEnd - timeStart);
        }
        // Runs on this view's handler after the delay, with the view-model and status captured
        // here.
        postDelayed(() -> showAnswerDetails(vm, userGameStatus, onLineQuestionLookAnswer), showDelay);
    }

    /**
     * 显示对错、结果统计
     *
     * @param vm                       vm
     * @param userGameStatus           userGameStatus
     * @param onLineQuestionLookAnswer onLineQuestionLookAnswer
     */
    void showAnswerDetails(ZenithOnLineShowAnswerVM vm, ZenithUserGameStatus userGameStatus, ZenithOnLineQuestionLookAnswer onLineQuestionLookAnswer) {
        // Both calls read the session's previous user status, so the session update has to stay
        // the last step. Moving it earlier would make the old and new statuses look the same.
        showRightWrong(vm);
        showResultDialog(vm, userGameStatus);
        // Publishes the user and whether a card was used on this question.
        ZenithEventBus.getInstance().post(new UserSwitchResult(vm.getModel().getUser(), onLineQuestionLookAnswer.getCardUsed()));
        ZenithOnLineSession.getInstance().setUserGameStatus(vm.getModel().getUserGameStatus());
    }

    /**
     * 标出正确选项并填充各选项人数
     */
    private void fillOptions(ZenithOnLineQuestionLookAnswer onLineQuestionLookAnswer) {


        // All three bars are reset to the unselected colours first, so only the correct option
        // ends up highlighted.
        optionBarA.setStartColorRes(R.color.online_answer_option_un_bg_color);
        optionBarA.setEndColorRes(R.color.online_answer_option_un_bg_color);
        optionBarA.setTextColor(ResourceUtils.getColor(R.color.online_answer_option_text_color));
        optionBarB.setStartColorRes(R.color.online_answer_option_un_bg_color);
        optionBarB.setEndColorRes(R.color.online_answer_option_un_bg_color);
        optionBarB.setTextColor(ResourceUtils.getColor(R.color.online_answer_option_text_color));
        optionBarC.setStartColorRes(R.color.online_answer_option_un_bg_color);
        optionBarC.setEndColorRes(R.color.online_answer_option_un_bg_color);
        optionBarC.setTextColor(ResourceUtils.getColor(R.color.online_answer_option_text_color));

        String answerOption = onLineQuestionLookAnswer.getAnswer();
        // Switching on a String needs a non-null answer. Any value other than "A", "B" or "C"
        // highlights nothing.
        switch (answerOption) {
            case "A":
                optionBarA.setStartColorRes(R.color.online_answer_option_bg_color);
                optionBarA.setEndColorRes(R.color.online_answer_option_bg_color);
                ResourceUtils.setBackground(optionViewA, ResourceUtils.getDrawable(R.drawable.shape_online_question_answer_bg));
                break;
            case "B":
                optionBarB.setStartColorRes(R.color.online_answer_option_bg_color);
                optionBarB.setEndColorRes(R.color.online_answer_option_bg_color);
                ResourceUtils.setBackground(optionViewB, ResourceUtils.getDrawable(R.drawable.shape_online_question_answer_bg));
                break;
            case "C":
                optionBarC.setStartColorRes(R.color.online_answer_option_bg_color);
                optionBarC.setEndColorRes(R.color.online_answer_option_bg_color);
                ResourceUtils.setBackground(optionViewC, ResourceUtils.getDrawable(R.drawable.shape_online_question_answer_bg));
                break;
            default:
                break;
        }

        List<ZenithOnLineOption> onLineOptions = onLineQuestionLookAnswer.getOptionList();

        // The sum of the votes becomes every bar's maximum, so for votes 30, 50 and 20 the max is
        // 100 and bar A fills to 30. A zero sum is replaced by 100 so the bars still get a
        // non-zero maximum.
        int optionsSum = 0;
        for (int i = 0; i < onLineOptions.size(); i++) {
            optionsSum += onLineOptions.get(i).getNum();
        }
        if (optionsSum == 0) {
            optionsSum = 100;
        }

        // Only the first three options are shown, as A, B and C in list order; any more are
        // ignored.
        for (int i = 0; i < onLineOptions.size(); i++) {
            ZenithOnLineOption option = onLineOptions.get(i);
            switch (i) {
                case 0:
                    //A
                    optionBarA.setMax(optionsSum);
                    optionBarA.setClipRect(true);
                    optionBarA.setCurrent(option.getNum());
                    optionBarA.setText("A: " + option.getOptionDescription());
                    optionCountA.setText(option.getNum() + "");
                    break;
                case 1:
                    //B
                    optionBarB.setMax(optionsSum);
                    optionBarB.setClipRect(true);
                    optionBarB.setCurrent(option.getNum());
                    optionBarB.setText("B: " + option.getOptionDescription());
                    optionCountB.setText(option.getNum() + "");
                    break;
                case 2:
                    //C
                    optionBarC.setMax(optionsSum);
                    optionBarC.setClipRect(true);
                    optionBarC.setCurrent(option.getNum());
                    optionBarC.setText("C: " + option.getOptionDescription());
                    optionCountC.setText(option.getNum() + "");
                    break;
                default:
                    break;
            }
        }
    }

    private void showRightWrong(ZenithOnLineShowAnswerVM vm) {
        ZenithOnLineQuestionLookAnswer onLineQuestionLookAnswer = vm.getModel().getOnLineQuestionLookAnswer();
        // statusBack is the status from this response. statusFront is the one still stored in the
        // session from before.
        ZenithUserStatus statusBack = ZenithUserStatus.convert(vm.getModel().getUserGameStatus().getUserStatus());
        ZenithUserGameStatus userGameStatus = ZenithOnLineSession.getInstance().getUserGameStatus();
        ZenithUserStatus statusFront = userGameStatus == null ? null : ZenithUserStatus.convert(userGameStatus.getUserStatus());

        Integer qid = onLineQuestionLookAnswer.getQid();

        // Watchers, users who aren't logged in, a missing qid and no stored previous status all
        // get no verdict.
        if (statusBack == ZenithUserStatus.WATCHING || statusBack == ZenithUserStatus.NOT_LOGIN || qid == null || userGameStatus == null) {
            return;
        }

        Boolean right = onLineQuestionLookAnswer.getRight();

        // A correct answer fills the bar with the right text and plays the positive sound.
        if (right != null && right) {
            resultBar.setVisibility(VISIBLE);
            resultBar.setMax(100L);
            resultBar.setBackgroundColorRes(R.color.transparent);
            resultBar.setStartColorRes(R.color.online_answer_option_bg_color);
            resultBar.setEndColorRes(R.color.online_answer_option_bg_color);
            resultBar.setText(ResourceUtils.getString(R.string.right));
            resultBar.setCurrent(100L);
            SoundEffectPlayer.getInstance().playFeedback(true);
        } else if (right != null) {
            resultBar.setVisibility(VISIBLE);
            resultBar.setMax(100L);
            resultBar.setBackgroundColorRes(R.color.online_question_count_down_text_color);
            resultBar.setStartColorRes(R.color.transparent);
            resultBar.setEndColorRes(R.color.transparent);
            resultBar.setCurrent(100L);
            if (statusFront == ZenithUserStatus.OUT && statusBack == ZenithUserStatus.OUT) {
                resultBar.setText(ResourceUtils.getString(R.string.out));
            } else {
                SoundEffectPlayer.getInstance().playFeedback(false);
                resultBar.setText(ResourceUtils.getString(R.string.wrong));
            }
        } else {
            // A null result hides the verdict bar.
            resultBar.setVisibility(GONE);
        }
    }

    /**
     * 显示结果弹窗
     *
     * @param vm             vm
     * @param userGameStatus userGameStatus
     */
    public void showResultDialog(ZenithOnLineShowAnswerVM vm, ZenithUserGameStatus userGameStatus) {
        // statusBack comes from the response, and the session holds the previous status.
        ZenithUserStatus statusBack = ZenithUserStatus.convert(userGameStatus.getUserStatus());
        ZenithUserGameStatus userGameStatusF = ZenithOnLineSession.getInstance().getUserGameStatus();
        // When the session has no usable previous status, the dialog shows only if the response
        // says OUT and no status object was stored at all. A stored status with a null user status
        // shows nothing.
        if (userGameStatusF == null || userGameStatusF.getUserStatus() == null) {
            if (statusBack == ZenithUserStatus.OUT && userGameStatusF == null) {
                new MidloseDialog(getViewContext(), vm).show();
            }
            return;
        }

        ZenithUserStatus statusFront = ZenithUserStatus.convert(userGameStatusF.getUserStatus());
        // The dialog shows on the question where the user goes from being able to answer to being
        // out.
        if (statusBack == ZenithUserStatus.OUT && statusFront == ZenithUserStatus.CAN_ANSWER) {
            //中途答错，直接淘汰
            new MidloseDialog(getViewContext(), vm).show();
        }

    }
}
