package com.dalsaria.zenith.library.ui.match.redpacket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.view.XZenithRelativeLayout;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.redpacket.ZenithRedPacketMemberResult;
import com.dalsaria.zenith.library.ui.base.BaseActivity;
import com.dalsaria.zenith.library.ui.match.redpacket.animation.StreakScore;
import com.dalsaria.zenith.library.ui.match.redpacket.matching.RedMatchingView;
import com.dalsaria.zenith.library.ui.match.redpacket.quit.MidLoseDialog;
import com.dalsaria.zenith.library.ui.match.redpacket.result.ResultView;
import com.dalsaria.zenith.library.ui.match.redpacket.view.ZenithMatchScoreboardView;
import com.dalsaria.zenith.library.ui.match.redpacket.vm.ZenithRedMatchingInfoVM;
import com.dalsaria.zenith.library.ui.match.redpacket.vm.ZenithRedpacketMemberVM;
import com.dalsaria.zenith.library.ui.match.redpacket.vm.ZenithRedpacketQuestionVM;
import com.dalsaria.zenith.library.ui.match.view.ZenithInterludeView;
import com.dalsaria.zenith.library.ui.match.view.ZenithMatchAnswerView;
import com.dalsaria.zenith.library.ui.match.view.ZenithMatchBaseView;
import com.dalsaria.zenith.library.ui.match.view.ZenithMatchQuestionView;
import com.dalsaria.zenith.library.ui.share.ShareDialog;

import java.util.List;

import javax.inject.Inject;

/**
 * 红包赛: matching, then each question with its answer and the scoreboard, then the result.
 */
public class ZenithRedpacketActivity extends BaseActivity implements RedpacketContract.View2,
        RedMatchingView.RedMatchingListener, ZenithInterludeView.InterludeListener,
        ZenithMatchBaseView.OnZenithBaseMatchViewListener, ResultView.ResultViewListener {
    static final long QUESTION_DURATION = 10000;
    static final long ANSWER_DURATION = 3000;
    static final long SCOREBOARD_DURATION = 3000;

    @Inject
    RedpacketMatchPresenter presenter;

    private XZenithRelativeLayout mainLayout;
    private RedMatchingView matchingView;
    private ZenithInterludeView interludeView;
    private ZenithMatchScoreboardView scoreboardView;
    private ZenithRedMatchingInfoVM infoVM;
    private final StreakScore scoreMachine = new StreakScore();
    private boolean resultShown;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ZenithRedpacketActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zenith_activity_redpacket);
        createComponent().inject(this);
        presenter.bind(this);

        mainLayout = (XZenithRelativeLayout) findViewById(R.id.zenith_activity_redpacket_main_rl);
        scoreboardView = new ZenithMatchScoreboardView(this);
        scoreboardView.setVisibility(View.GONE);
        mainLayout.addView(scoreboardView);
        interludeView = new ZenithInterludeView(this);
        interludeView.setOnZenithInterludeViewListener(this);
        mainLayout.addView(interludeView);
        matchingView = new RedMatchingView(this);
        matchingView.setOnZenithRedMatchingViewerListener(this);
        mainLayout.addView(matchingView);

        presenter.requestMatchingInfo();
    }

    @Override
    public void onRequestMatchingInfo(ZenithRedMatchingInfoVM infoVM) {
        this.infoVM = infoVM;
        matchingView.setData(infoVM);
    }

    @Override
    public void onRequestMatchingInfoFailed(String message) {
        showToast(message);
        finish();
    }

    /**
     * The room is full: the interlude opens the first question.
     */
    @Override
    public void onFirstGuideConsumed() {
        if (infoVM != null) {
            interludeView.showState(ZenithInterludeView.STATE_START);
        }
    }

    @Override
    public void onLoadFailed() {
        finish();
    }

    /**
     * Called when an interlude has faded out.
     */
    @Override
    public void onRewardClick() {
        presenter.requestCurrentQuestion(infoVM.getQuestionVMS());
    }

    @Override
    public void onRequestCurrentQuestion(ZenithRedpacketQuestionVM questionVM) {
        if (questionVM == null) {
            presenter.requestRedpacketResult(infoVM.getModel().getRoomNumber(), infoVM.getModel().getRoomKey(), scoreMachine.getTotalScore());
            return;
        }
        ZenithMatchBaseView view = questionVM.isShowedQuestion()
                ? new ZenithMatchAnswerView(this, mainLayout) : new ZenithMatchQuestionView(this, mainLayout);
        view.setScoreMachine(scoreMachine);
        view.setOnZenithBaseMatchViewListener(this);
        view.setQuestionVM(questionVM);
        view.show(questionVM.isShowedQuestion() ? ANSWER_DURATION : QUESTION_DURATION);
    }

    @Override
    public void onQuestionDismissed(View view, @NonNull ZenithRedpacketQuestionVM questionVM) {
        if (view instanceof ZenithMatchQuestionView) {
            questionVM.setShowedQuestion(true);
            presenter.requestCurrentQuestion(infoVM.getQuestionVMS());
        } else {
            questionVM.setShowedAnswer(true);
            presenter.requestRedpacketMembers(infoVM.getModel().getRoomNumber(),
                    String.valueOf(questionVM.getModel().getQid()), scoreMachine.getTotalScore());
        }
    }

    /**
     * Shows the scoreboard after each answer, then the interlude before the next question, or the
     * result after the last one.
     */
    @Override
    public void onRequestRedpacketMembers(List<ZenithRedpacketMemberVM> members) {
        scoreboardView.setData(members);
        scoreboardView.setVisibility(View.VISIBLE);
        scoreboardView.postDelayed(this::hideScoreboard, SCOREBOARD_DURATION);
    }

    void hideScoreboard() {
        scoreboardView.setVisibility(View.GONE);
        ZenithRedpacketQuestionVM next = null;
        for (ZenithRedpacketQuestionVM questionVM : infoVM.getQuestionVMS()) {
            if (next == null && !questionVM.isShowedQuestion()) {
                next = questionVM;
            }
        }
        if (next == null) {
            presenter.requestCurrentQuestion(infoVM.getQuestionVMS());
        } else {
            interludeView.showState(next.getQuestionIndex() == next.getQuestionNum() - 1
                    ? ZenithInterludeView.STATE_LAST : ZenithInterludeView.STATE_NEXT);
        }
    }

    @Override
    public void onRequestRedpacketResult(List<ZenithRedPacketMemberResult> results) {
        resultShown = true;
        mainLayout.removeAllViews();
        ResultView resultView = new ResultView(this);
        resultView.setOnZenithRedPacketResultViewListener(this);
        mainLayout.addView(resultView);
        resultView.setResult(results);
    }

    @Override
    public void onRankChanged(int rank) {
    }

    @Override
    public void onContinueClick() {
        finish();
    }

    @Override
    public void onShareClick() {
        presenter.requestLocalUser();
    }

    @Override
    public void onRequestLocalUser(ZenithUser user) {
        ShareDialog.show(this, user);
    }

    /**
     * Leaving before the result asks first.
     */
    @Override
    public void onBackPressed() {
        if (resultShown) {
            super.onBackPressed();
        } else {
            new MidLoseDialog(this).show();
        }
    }
}
