/*
 * Shows who cleared the online game. showTimeLine attaches this view to its parent and asks the
 * injected presenter to load winners, and the presenter hands the result back through showWinners.
 * For a non-empty winner list whose remark differs from the key built from the game start time,
 * showWinners works out a delay from server time, the flow's start time and the session time
 * offset. It then shows the winner count, starts the countdown, and after the delay runs
 * displayWinners. displayWinners deals the winners round-robin into six lists that stay on this
 * view and are only ever appended to, and gives one list to each of six person views.
 */
package com.dalsaria.zenith.library.ui.online.view.onlinescoreview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.view.XZenithTextView;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.OnlineWinnerComb;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnLineFlowDuration;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnLineTimeLine;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnLineWinner;
import com.dalsaria.zenith.library.provider.util.collection.CollectionUtils;
import com.dalsaria.zenith.library.ui.online.ZenithOnLineSession;
import com.dalsaria.zenith.library.ui.online.view.question.BaseOnlineView;
import com.dalsaria.zenith.library.ui.online.view.onlinescoreview.vm.ZenithOnLineWinnerVM;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 通关者展示
 */
public class OnlineWinnerView extends BaseOnlineView implements WinnerContract.WinnerView {
    /**
     * Set by getViewerComponent().inject in initViews, and used there at once to bind the
     * presenter to this view's lifecycle.
     */
    @Inject
    WinnerPresenterImpl presenter;
    /**
     * Container this view adds itself to in showTimeLine. It is assigned after initViews has run,
     * so initViews cannot use it.
     */
    private ViewGroup parent;

    /**
     * Six columns of the winner wall. Each one shows the list with the matching number below.
     */
    private ZenithWinnerPersonView winnerView1;
    private ZenithWinnerPersonView winnerView2;
    private ZenithWinnerPersonView winnerView3;
    private ZenithWinnerPersonView winnerView4;
    private ZenithWinnerPersonView winnerView5;
    private ZenithWinnerPersonView winnerView6;

    /**
     * Shows the number of winners taken from the flow duration.
     */
    private XZenithTextView beatText;

    /**
     * One list per person view, created once in initViews and filled by displayWinners.
     */
    private List<ZenithOnLineWinner> winners1;
    private List<ZenithOnLineWinner> winners2;
    private List<ZenithOnLineWinner> winners3;
    private List<ZenithOnLineWinner> winners4;
    private List<ZenithOnLineWinner> winners5;
    private List<ZenithOnLineWinner> winners6;


    /**
     * initViews runs before parent is stored, so parent is still null while the layout is being
     * inflated and injected.
     */
    public OnlineWinnerView(Context context, ViewGroup parent) {
        super(context);
        initViews();
        this.parent = parent;
    }

    /**
     * 完善view初始化操作
     */
    private void initViews() {
        // Inflates the layout into this view. This has to happen before the findViewById calls
        // below or they find nothing.
        View.inflate(getViewContext(), R.layout.zenith_view_online_winner, this);

        // Injection has to come before presenter is used on the next line.
        getViewerComponent().inject(this);
        //绑定生命周期
        presenter.addLifecycleView(this);

        winners1 = new ArrayList<>();
        winners2 = new ArrayList<>();
        winners3 = new ArrayList<>();
        winners4 = new ArrayList<>();
        winners5 = new ArrayList<>();
        winners6 = new ArrayList<>();

        // Views come from the layout inflated above, and the casts depend on the layout's widget
        // types.
        beatText = (XZenithTextView) findViewById(R.id.view_zenith_online_winner_beat_tv);
        winnerView1 = (ZenithWinnerPersonView) findViewById(R.id.view_zenith_online_winner_wpv_1);
        winnerView2 = (ZenithWinnerPersonView) findViewById(R.id.view_zenith_online_winner_wpv_2);
        winnerView3 = (ZenithWinnerPersonView) findViewById(R.id.view_zenith_online_winner_wpv_3);
        winnerView4 = (ZenithWinnerPersonView) findViewById(R.id.view_zenith_online_winner_wpv_4);
        winnerView5 = (ZenithWinnerPersonView) findViewById(R.id.view_zenith_online_winner_wpv_5);
        winnerView6 = (ZenithWinnerPersonView) findViewById(R.id.view_zenith_online_winner_wpv_6);
    }

    @Override
    public void showTimeLine(@NonNull ZenithOnLineTimeLine question) {
        // The view is attached first and winners are loaded after. The loaded data comes back
        // asynchronously through showWinners.
        parent.addView(this);
        presenter.loadWinners();
    }

    @Override
    public void showWinners(ZenithOnLineWinnerVM vm) {
        // A null view model shows nothing.
        if (vm == null) {
            return;
        }

        OnlineWinnerComb model = vm.getModel();

        List<ZenithOnLineWinner> winnerList = model.getWinnerList();
        // With no winners nothing is shown: no count, no countdown and no delayed display.
        if (CollectionUtils.isEmpty(winnerList)) {
            return;
        }

        // The start key is the game start time plus "_true", so a start of 1000 gives "1000_true".
        // Winners are shown only when the remark is null or differs from that key.
        String remark = model.getRemark();
        String startKey = formatStartKey(model.getGameInfo().getGameStartTime());
        if (remark == null || !remark.equals(startKey)) {

            ZenithOnLineFlowDuration onLineFlowDuration = vm.getModel().getFlowDuration();
            Long nowTime = vm.getModel().getNowTime();
            Long timeStart = onLineFlowDuration.getTimeStart();
            Long timeEnd = onLineFlowDuration.getTimeEnd();

            // Without server time, start time or end time no delay or duration can be computed, so
            // nothing is shown.
            if (nowTime == null || timeStart == null || timeEnd == null) {
                // Without server time, start time or end time there is nothing to compute a delay
                // or duration from, so nothing is shown.
                return;
            }
            // How long the winners stay on screen, passed on to every person view.
            Long showDuration = timeEnd - timeStart;
            // Delay = start - now + offset. For example, start 10000, now 7000 and offset 500
            // gives 3500. A start that has already passed is clamped to 0 so the winners appear at
            // once.
            long showDelay = timeStart - nowTime + ZenithOnLineSession.getInstance().getTimeOffset();
            if (showDelay < 0) {
                showDelay = 0L;
            }

            // The count is shown at once, before the delay runs out.
            beatText.setText("恭喜: " + onLineFlowDuration.getWinNum() + " 人通关");
            // The countdown gets the same delay and the length of the display window.
            startCountDown(showDelay, timeEnd - timeStart);

            // Runs on this view's handler after the delay, using the key, list and duration
            // captured here.
            postDelayed(() -> displayWinners(startKey, winnerList, showDuration), showDelay);
        }
    }

    /**
     * 分组装入数据
     *
     * @param rKey             key
     * @param winnerList       获奖列表
     * @param winnerShowRemark 持续时间
     */
    void displayWinners(String rKey, List<ZenithOnLineWinner> winnerList, Long winnerShowRemark) {

        // The presenter gets the start key before the winners are dealt out.
        presenter.requestLogin(rKey);

        // Winner i goes to list i % 6. For 8 winners, indexes 0 and 6 go to list 1, indexes 1 and
        // 7 go to list 2, and lists 3 to 6 get one each. The default branch is never reached
        // because i is never negative.
        for (int i = 0; i < winnerList.size(); i++) {
            ZenithOnLineWinner onLineWinner = winnerList.get(i);
            switch (i % 6) {
                case 0:
                    winners1.add(onLineWinner);
                    break;
                case 1:
                    winners2.add(onLineWinner);
                    break;
                case 2:
                    winners3.add(onLineWinner);
                    break;
                case 3:
                    winners4.add(onLineWinner);
                    break;
                case 4:
                    winners5.add(onLineWinner);
                    break;
                case 5:
                    winners6.add(onLineWinner);
                    break;
                default:
                    break;
            }
        }

        // Each column gets its own list and the same display duration.
        winnerView1.showWinners(winners1, winnerShowRemark);
        winnerView2.showWinners(winners2, winnerShowRemark);
        winnerView3.showWinners(winners3, winnerShowRemark);
        winnerView4.showWinners(winners4, winnerShowRemark);
        winnerView5.showWinners(winners5, winnerShowRemark);
        winnerView6.showWinners(winners6, winnerShowRemark);
    }

    /**
     * Only delegates to the superclass; there is no extra handling on attach or detach.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * 由开始时间拼出key，后缀为"_true"
     *
     * @param startKey 开始时间
     * @return key
     */
    private String formatStartKey(Long startKey) {
        // String concatenation turns a null start time into "null_true" instead of throwing.
        return (startKey + "_true");
    }
}
