/*
 * Runs the beginner quiz screen. It asks the presenter for the user and the quiz, then either
 * plays a five-step tutorial advanced by taps and keys or, when input is locked, goes straight to
 * the questions. Each question appears in a counting-down view and then its answer feedback; each
 * dismissal asks the presenter for the next unfinished question, and when none remain a reward
 * summary is added. The shared state is the question list, each question's shown flags, the
 * tutorial step and the lock flag.
 */
package com.dalsaria.zenith.library.ui.newbieexperience;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.application.configuration.locale.AppConfig;
import com.dalsaria.zenith.library.control.view.AutoDismissView;
import com.dalsaria.zenith.library.control.view.XZenithImageView;
import com.dalsaria.zenith.library.control.view.XZenithRelativeLayout;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.ui.base.BaseActivity;
import com.dalsaria.zenith.library.ui.newbieexperience.view.NewbieAnswerView;
import com.dalsaria.zenith.library.ui.newbieexperience.view.NewbieQuestionView;
import com.dalsaria.zenith.library.ui.newbieexperience.view.NewbieWinUserView;
import com.dalsaria.zenith.library.ui.newbieexperience.vm.ZenithNewbieQuestionVM;
import com.dalsaria.zenith.library.ui.newbieexperience.vm.ZenithNewbieVM;
import com.dalsaria.zenith.library.util.ResourceUtils;

import java.util.List;

import javax.inject.Inject;

public class ZenithNewbieActivity extends BaseActivity
        implements View.OnClickListener, AutoDismissView.AutoViewListener, NewbieAnswerView.AnswerListener, NewbieContract.NewbieView {

    private static final String LOG_TAG = ZenithNewbieActivity.class.getSimpleName();

    /**
     * Filled by the component's inject call in onCreate, before attachView and loadData use it.
     */
    @Inject
    ZenithNewbiePresenter presenter;

    private XZenithRelativeLayout contentLayout2;
    private NewbieQuestionView step1View;// 破冰第一部
    private NewbieQuestionView questionView;// 题目
    private XZenithImageView step1ImageView;
    /**
     * Taken from newbieVm; the shown flags set on its items are what the finder reads on each
     * loadQuestions.
     */
    private List<ZenithNewbieQuestionVM> questionVMs;
    private NewbieWinUserView rewardView;
    private NewbieAnswerView answerView;
    private ZenithNewbieVM newbieVm;
    private ZenithUser user;
    /**
     * Current tutorial step, 0 to 4; taps and keys past 4 keep raising it, but showStep does
     * nothing for those values.
     */
    private int stepIndex;
    /**
     * Set once the answer view reports its first guide consumed, and passed to every later
     * question view.
     */
    private boolean hasOut;
    /**
     * Starts true, so taps and keys are ignored until the presenter reports the lock state.
     */
    private boolean inputLocked = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zenith_activity_newbie);
        createComponent().inject(this);
        presenter.attachView(this);
        // Only looks up the layouts and wires the tutorial image's click; contentLayout2 must be
        // set before any question view is built.
        onRewardClick();
        loadData();
    }

    private void onRewardClick() {
        contentLayout2 = (XZenithRelativeLayout) findViewById(R.id.activity_zenith_newbie_content_rl);
        step1ImageView = (XZenithImageView) findViewById(R.id.activity_zenith_newbie_step1_iv);
        step1ImageView.setOnClickListener(this);
    }

    private void loadData() {
        presenter.loadUser();
        presenter.loadNewbieData();
    }

    /**
     * Every step swaps the tutorial image. Step 0 also shows the sample question, step 2 selects
     * its option index 1, step 3 replaces it with the sample answer, and step 4 removes the
     * tutorial and starts the real questions.
     */
    private void showStep(int stepIndex) {
        switch (stepIndex) {
            case 0:
                showIntroQuestion();
                ResourceUtils.setBackground(step1ImageView, ResourceUtils.getDrawable(R.drawable.newbie_step1));
                break;
            case 1:
                ResourceUtils.setBackground(step1ImageView, ResourceUtils.getDrawable(R.drawable.newbie_step2));
                break;
            case 2:
                step1View.selectOption(1);
                ResourceUtils.setBackground(step1ImageView, ResourceUtils.getDrawable(R.drawable.newbie_step3));
                break;
            case 3:
                removeFromParent(step1View);
                showAnswerTutorial();
                ResourceUtils.setBackground(step1ImageView, ResourceUtils.getDrawable(R.drawable.newbie_step4));
                break;
            case 4:
                removeFromParent(answerView);
                removeFromParent(step1ImageView);
                showQuestionsOrSummary();
                presenter.checkRewardState();
                break;
            default:
                break;
        }
    }

    /**
     * 显示引导题目
     */
    private void showIntroQuestion() {
        // No dismiss listener is set on this sample, so its countdown never triggers a question
        // load.
        step1View = new NewbieQuestionView(this, contentLayout2);
        step1View.show();
        step1View.setCountdown(Long.valueOf(10L), 10L);
        step1View.setItemFocusable(false);
        step1View.setMoveToIndex(0);
        step1View.setQuestion(
                "1、诗经中“执子之手”下一句是什么？",
                "A 与子携手",
                "B 与子偕老",
                "C 与子协老");
    }

    /**
     * 显示答案指导
     */
    private void showAnswerTutorial() {
        // Also has no listener; it marks option index 1, answer B, as correct for the same sample
        // question.
        answerView = new NewbieAnswerView(this, contentLayout2);
        answerView.show();
        answerView.showRightAnswer();
        answerView.showAnswerResult(1, "B");
        answerView.setQuestion(
                "1、诗经中“执子之手”下一句是什么？",
                "A 与子携手",
                "B 与子偕老",
                "C 与子协老");
    }

    /**
     * 开始一个新的题目倒计时
     */
    private void showQuestion(ZenithNewbieQuestionVM question) {
        // A new view for each question; only the latest one is kept in questionView.
        questionView = new NewbieQuestionView(this, contentLayout2);
        // When it is dismissed after its countdown, onAutoViewDisMiss reloads, and the finder
        // returns this same question, now due for its feedback.
        questionView.setOnAutoViewListener(this);
        questionView.setHasOut(hasOut);
        questionView.setZenithNewbieQuestionVM(question);
        questionView.showAndCountdown();
    }

    /**
     * 展示本题的答案结果
     */
    private void showAnswerFeedback(ZenithNewbieQuestionVM zenithNewbieQuestion) {
        // This activity handles both the dismissal, which fetches the next question, and the
        // first-guide callback that sets hasOut.
        NewbieAnswerView feedback = new NewbieAnswerView(this, contentLayout2);
        feedback.setOnAutoViewListener(this);
        feedback.setOnZenithNewbieAnswerViewListener(this);
        feedback.setZenithNewbieQuestionVM(zenithNewbieQuestion);
        feedback.showAndCountdown();
        // Correct answers are reported to newbieVm, whose getUserScore later fills the summary
        // title.
        if (zenithNewbieQuestion.isUserRight()) {
            newbieVm.answerARightQuestion();
        }
    }

    @Override
    public void onAutoViewShowed(View view) {
    }

    @Override
    public void onAutoViewDisMiss(View view) {
        // A countdown can end after the activity is destroyed; returning here stops a new load
        // from starting then.
        if (destroyed) {
            return;
        }
        // Re-asking for the first unfinished question alternates the screens: question 0, its
        // feedback, question 1, and so on.
        presenter.loadQuestions(questionVMs);
    }

    @Override
    public void onClick(View v) {
        if (v == step1ImageView) {
            if (!inputLocked) {
                showStep(++stepIndex);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (!inputLocked) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_DPAD_DOWN:
                case KeyEvent.KEYCODE_DPAD_UP:
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // Only the press advances, not the release, so one key press moves one step;
                    // super still runs, so keys such as back keep their normal handling.
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        showStep(++stepIndex);
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onQuestionResult(@Nullable ZenithNewbieQuestionVM question) {
        // Reached when every question is done, or when a load failed or returned nothing.
        if (question == null) {
            showSummary();
            return;
        }
        // Each question comes through here twice: first to show it, then, after its view is
        // dismissed, to show its feedback.
        if (!question.isShowedQuestion()) {
            question.setShowedQuestion(true);
            showQuestion(question);
            return;
        }
        question.setShowedAnswer(true);
        // the question is answered ,to show question result
        showAnswerFeedback(question);
    }

    @Override
    public void onInputLockChanged(Boolean inputLocked) {
        this.inputLocked = inputLocked;
        // Locked skips the tutorial entirely; unlocked starts it at the current step, normally 0.
        if (inputLocked) {
            removeFromParent(step1ImageView);
            showQuestionsOrSummary();
        } else {
            showStep(stepIndex);
        }
    }

    @Override
    public void onRewardChecked(Boolean isShowed) {
    }

    @Override
    public void onFirstGuideConsumed() {
        hasOut = true;
    }

    private void showQuestionsOrSummary() {
        if (questionVMs == null) {
            showSummary();
        } else {
            presenter.loadQuestions(questionVMs);
        }
    }

    private void showSummary() {
        // No quiz model means the load failed or was empty, so the screen closes.
        if (newbieVm == null) {
            finish();
        } else {
            rewardView = new NewbieWinUserView(this);
            rewardView.setZenithUser(user);
            String scoreStr = "¥" + newbieVm.getUserScore();
            String rewardStr = String.format(AppConfig.LOCALE.getLocale(), "%s的新手题", scoreStr);
            SpannableString spannableString = new SpannableString(
                    "恭喜你答对价值" + rewardStr);

            ForegroundColorSpan foregroundColorSpan =
                    new ForegroundColorSpan(ResourceUtils.getColor2(R.color.online_question_count_down_text_color));
            // With a score of 20, scoreStr is ¥20 (3 chars); the format puts it first, so the
            // colour span covers characters 7 to 10, right after the 7-character prefix.
            int start = "恭喜你答对价值".length();
            int end = "恭喜你答对价值".length() + scoreStr.length();
            spannableString.setSpan(foregroundColorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            rewardView.setTitle(spannableString);
            rewardView.setSubTitle(newbieVm.getText1());
            rewardView.setSubSecondTitle(newbieVm.getText2());
            rewardView.setOnAutoViewListener(this);
            contentLayout.addView(rewardView);
        }
    }

    /**
     * Does nothing for null or already detached views, so the steps can call it unconditionally.
     */
    private void removeFromParent(View questionView) {
        if (questionView != null && questionView.getParent() != null) {
            ((ViewGroup) (questionView.getParent())).removeView(questionView);
        }
    }

    @Override
    public void showNewbieVm(@NonNull ZenithNewbieVM newbieVm) {
        this.newbieVm = newbieVm;
        this.questionVMs = newbieVm.getZenithNewbieQuestionVMS();
        // The lock check runs only once quiz data is present, so neither the tutorial nor the
        // questions start without it.
        presenter.checkInputLocked();
    }

    @Override
    public void showUser(@NonNull ZenithUser user) {
        this.user = user;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (questionView != null) {
            questionView.release();
        }
    }
}
