package com.dalsaria.zenith.library.ui.explain.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.view.XZenithButton;
import com.dalsaria.zenith.library.control.view.XZenithRelativeLayout;

/**
 * The four tab buttons of the explain screen (intro video, rules, Q&A, about). A tab that gains
 * focus, by D-pad or by click, is reported to the listener, as the ranking tabs do.
 */
public class ZenithExplainTabView extends XZenithRelativeLayout implements View.OnClickListener, View.OnFocusChangeListener {

    private ExplainTabSelectedListener listener;
    private XZenithButton playButton;
    private XZenithButton[] buttons;

    public ZenithExplainTabView(Context context) {
        super(context);
        initView();
    }

    public ZenithExplainTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ZenithExplainTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.zenith_view_explain_tab, this);
        playButton = (XZenithButton) findViewById(R.id.view_zenith_explain_tab_btn_play);
        buttons = new XZenithButton[]{playButton,
                (XZenithButton) findViewById(R.id.view_zenith_explain_tab_btn_left),
                (XZenithButton) findViewById(R.id.view_zenith_explain_tab_btn_center),
                (XZenithButton) findViewById(R.id.view_zenith_explain_tab_btn_right)};
        for (XZenithButton button : buttons) {
            button.setOnClickListener(this);
            button.setOnFocusChangeListener(this);
        }
    }

    public void requestPlayFocus() {
        playButton.requestFocus();
    }

    public void setExplainTabSelectedInterface(ExplainTabSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        ((XZenithButton) v).setTextColor(Color.parseColor(hasFocus ? "#ffffff" : "#967DC8"));
        if (hasFocus) {
            select(v);
        }
    }

    @Override
    public void onClick(View v) {
        select(v);
    }

    private void select(View v) {
        if (listener == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.view_zenith_explain_tab_btn_play) {
            listener.onFirstGuideConsumed();
        } else if (id == R.id.view_zenith_explain_tab_btn_left) {
            listener.onRewardClick();
        } else if (id == R.id.view_zenith_explain_tab_btn_center) {
            listener.onCenterTabSelected();
        } else if (id == R.id.view_zenith_explain_tab_btn_right) {
            listener.onRightTabSelected();
        }
    }

    /**
     * One callback a tab: intro video, rules, Q&A and about.
     */
    public interface ExplainTabSelectedListener {
        void onFirstGuideConsumed();

        void onRewardClick();

        void onCenterTabSelected();

        void onRightTabSelected();
    }
}
