/*
 * Draws a row of three ranking tabs (left, center, right) on a rounded translucent backdrop and
 * forwards tab focus, clicks and down-key presses to one RankingTabSelectedCallback. initView
 * registers this view as the focus, click and key listener of every button. onFocusChange restyles
 * the tab whose focus changed and, on gain, fires that tab's callback method, while onClick fires
 * the same method again. The callback is optional: every path that uses it checks for null, so
 * tabs still restyle without one, but nothing is reported until setRankingTabSelectedInterface is
 * called.
 */
package com.dalsaria.zenith.library.ui.ranking.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import com.dalsaria.palaemon.util.DensityUtils;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.focus.FocusStyles;
import com.dalsaria.zenith.library.control.glide.ButtonDrawables;
import com.dalsaria.zenith.library.control.view.XZenithButton;
import com.dalsaria.zenith.library.control.view.XZenithRelativeLayout;
import com.dalsaria.zenith.library.util.ResourceUtils;

public class ZenithRankingTabView extends XZenithRelativeLayout implements View.OnClickListener, View.OnFocusChangeListener {

    /**
     * Receiver for all tab events; it is null until set, and every use in this view checks for
     * that.
     */
    private RankingTabSelectedCallback rankingTabSelectedCallback;
    private XZenithRelativeLayout mainLayout;
    private XZenithButton leftButton;
    private XZenithButton centerButton;
    private XZenithButton rightButton;

    public ZenithRankingTabView(Context context) {
        super(context);
        initView();
    }

    public ZenithRankingTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ZenithRankingTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.zenith_view_ranking_tab, this);
        mainLayout = (XZenithRelativeLayout) findViewById(R.id.zenith_view_ranking_tab_main_rl);
        // The backdrop is a gradient built from the same translucent color three times, with a
        // size argument of 50 scaled by DensityUtils.
        ResourceUtils.setBackground(mainLayout, ButtonDrawables.createGradient(DensityUtils.scale(50),
                R.color.translucent_white_70,
                R.color.translucent_white_70,
                R.color.translucent_white_70));

        // Each button starts with a ranking-tab gradient background here, but onFocusChange later
        // replaces it with one of three shape drawables by resource id.
        leftButton = (XZenithButton) findViewById(R.id.view_zenith_ranking_tab_btn_left);
        ViewCompat.setBackground((View) leftButton, ButtonDrawables.createRankingTabGradient(DensityUtils.scale(50)));
        centerButton = (XZenithButton) findViewById(R.id.view_zenith_ranking_tab_btn_center);
        ViewCompat.setBackground((View) centerButton, ButtonDrawables.createRankingTabGradient(DensityUtils.scale(50)));
        rightButton = (XZenithButton) findViewById(R.id.view_zenith_ranking_tab_btn_right);
        ViewCompat.setBackground((View) rightButton, ButtonDrawables.createRankingTabGradient(DensityUtils.scale(50)));


        leftButton.setOnFocusBgRes(FocusStyles.FocusBackgroundProvider.provide());
        centerButton.setOnFocusBgRes(FocusStyles.FocusBackgroundProvider.provide());
        rightButton.setOnFocusBgRes(FocusStyles.FocusBackgroundProvider.provide());

        leftButton.setOnFocusChangeListener(this);
        centerButton.setOnFocusChangeListener(this);
        rightButton.setOnFocusChangeListener(this);

        leftButton.setOnClickListener(this);
        centerButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);

        // Each button has its own key handler so the callback learns which tab the down key came
        // from: 0 for left, 1 for center, 2 for right.
        leftButton.setZenithKeyListener(this::handleLeftKey);
        centerButton.setZenithKeyListener(this::handleCenterKey);
        rightButton.setZenithKeyListener(this::handleRightKey);
    }

    /**
     * Returns the callback's answer for a down press on the left tab; any other key, or a missing
     * callback, returns false.
     */
    boolean handleLeftKey(View view, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && rankingTabSelectedCallback != null) {
            return rankingTabSelectedCallback.shouldHandleDownKey(0);
        }
        return false;
    }

    boolean handleCenterKey(View view, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && rankingTabSelectedCallback != null) {
            return rankingTabSelectedCallback.shouldHandleDownKey(1);
        }
        return false;
    }

    boolean handleRightKey(View view, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && rankingTabSelectedCallback != null) {
            return rankingTabSelectedCallback.shouldHandleDownKey(2);
        }

        return false;
    }


    /**
     * True if any of the three tabs holds focus at the moment of the call. onFocusChange uses it
     * to tell a move between tabs from focus leaving the row.
     */
    private boolean hasTabFocused() {
        return leftButton.isFocused()
                || centerButton.isFocused()
                || rightButton.isFocused();

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        int viewId = v.getId();
        // Read when the listener fires, so a tab losing focus gets the empty background if some
        // tab reports focus at that moment, and the unfocused background once none of the three
        // does.
        boolean hasTabFocused = hasTabFocused();


        if (viewId == R.id.view_zenith_ranking_tab_btn_left) {
            // Each branch picks one of three text colors and backgrounds: the focused pair for the
            // tab gaining focus, otherwise the empty or unfocused pair depending on hasTabFocused.
            leftButton.setTextColor(Color.parseColor(hasFocus ? "#ffffff" : (hasTabFocused ? "#ccffffff" : "#967DC8")));
            leftButton.setBackgroundResource(hasFocus ? R.drawable.shape_bg_rank_tab_focused : (hasTabFocused ? R.drawable.shape_bg_rank_tab_empty : R.drawable.shape_bg_rank_tab_unfocused));
            // Only a focus gain reports to the callback; losing focus just restyles the tab.
            if (rankingTabSelectedCallback != null && hasFocus) rankingTabSelectedCallback.onFirstGuideConsumed();
        } else if (viewId == R.id.view_zenith_ranking_tab_btn_center) {
            centerButton.setTextColor(Color.parseColor(hasFocus ? "#ffffff" : (hasTabFocused ? "#ccffffff" : "#967DC8")));
            centerButton.setBackgroundResource(hasFocus ? R.drawable.shape_bg_rank_tab_focused : (hasTabFocused ? R.drawable.shape_bg_rank_tab_empty : R.drawable.shape_bg_rank_tab_unfocused));
            if (rankingTabSelectedCallback != null && hasFocus)
                rankingTabSelectedCallback.onCenterTabSelected();
        } else if (viewId == R.id.view_zenith_ranking_tab_btn_right) {
            rightButton.setTextColor(Color.parseColor(hasFocus ? "#ffffff" : (hasTabFocused ? "#ccffffff" : "#967DC8")));
            rightButton.setBackgroundResource(hasFocus ? R.drawable.shape_bg_rank_tab_focused : (hasTabFocused ? R.drawable.shape_bg_rank_tab_empty : R.drawable.shape_bg_rank_tab_unfocused));
            if (rankingTabSelectedCallback != null && hasFocus) rankingTabSelectedCallback.onRewardClick();
        }
    }

    /**
     * Sets the clicked tab's text to the same color as its focused state and fires the same
     * callback method as a focus gain, so a click on a tab that just took focus reports again.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.view_zenith_ranking_tab_btn_left) {
            leftButton.setTextColor(Color.parseColor("#ffffff"));
            if (rankingTabSelectedCallback != null) rankingTabSelectedCallback.onFirstGuideConsumed();
        } else if (id == R.id.view_zenith_ranking_tab_btn_center) {
            centerButton.setTextColor(Color.parseColor("#ffffff"));
            if (rankingTabSelectedCallback != null) rankingTabSelectedCallback.onCenterTabSelected();
        } else if (id == R.id.view_zenith_ranking_tab_btn_right) {
            rightButton.setTextColor(Color.parseColor("#ffffff"));
            if (rankingTabSelectedCallback != null) rankingTabSelectedCallback.onRewardClick();
        }
    }


    public RankingTabSelectedCallback getRankingTabSelectedInterface() {
        return rankingTabSelectedCallback;
    }

    /**
     * Replaces any earlier callback; passing null stops all reports while keeping the tab styling.
     */
    public void setRankingTabSelectedInterface(RankingTabSelectedCallback rankingTabSelectedInterface) {
        this.rankingTabSelectedCallback = rankingTabSelectedInterface;
    }

    /**
     * 排行榜类型点击事件处理
     */
    public interface RankingTabSelectedCallback {
        /**
         * true    拦截
         * false   不拦截
         */
        boolean shouldHandleDownKey(int type);

        /**
         * 点击
         */
        void onFirstGuideConsumed();

        /**
         * Fired when the center tab gains focus or is clicked.
         */
        void onCenterTabSelected();

        /**
         * Fired when the right tab gains focus or is clicked.
         */
        void onRewardClick();
    }

}
