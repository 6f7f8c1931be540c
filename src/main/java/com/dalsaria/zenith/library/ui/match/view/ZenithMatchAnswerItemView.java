/*
 * Renders one answer option: a text label plus a status icon and a score label, all found in the
 * inflated layout in initView. After binding a question, the owning answer view drives it. It sets
 * the option text and switches the text colour when the option is highlighted. It also sets a
 * right or wrong icon and, on a correct answer, shows the points earned through the score label's
 * pop-in animation.
 */
package com.dalsaria.zenith.library.ui.match.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.view.XZenithImageView;
import com.dalsaria.zenith.library.control.view.XZenithRelativeLayout;
import com.dalsaria.zenith.library.control.view.XZenithTextView;
import com.dalsaria.zenith.library.util.ResourceUtils;

public class ZenithMatchAnswerItemView extends XZenithRelativeLayout {

    private XZenithTextView answerTextView;
    private String answerText;

    public ZenithMatchAnswerItemView(Context context) {
        super(context);
        initView();
    }

    public ZenithMatchAnswerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ZenithMatchAnswerItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Declared after the constructors but assigned in initView, which every constructor calls.
     */
    private XZenithImageView statusImageView;
    private ZenithMatchScoreTextView scoreTextView;

    private void initView() {
        inflate(getContext(), R.layout.zenith_item_match_question_view, this);
        answerTextView = (XZenithTextView) findViewById(R.id.zenith_item_match_question_view_tv);
        statusImageView = (XZenithImageView) findViewById(R.id.zenith_item_match_question_view_item_status_iv);
        scoreTextView = (ZenithMatchScoreTextView) findViewById(R.id.zenith_item_match_question_view_item_score_tv);

        // Forces the platform default typeface on the answer label.
        answerTextView.setTypeface(Typeface.DEFAULT);
    }


    public void setAnswerText(String answerText) {
        answerTextView.setText(answerText);
    }

    /**
     * True gives white text for an option drawn on a filled highlight background; false restores
     * the normal question text colour.
     */
    public void setTextSelected(boolean selected){
        if (selected) {
            answerTextView.setTextColor(ResourceUtils.getColor2(R.color.white));
        } else {
            answerTextView.setTextColor(ResourceUtils.getColor2(R.color.online_question_text_color));
        }
    }

    /**
     * The score label makes itself visible and plays its scale animation the first time a score is
     * set.
     */
    public void setAnswerScore(long score) {
        scoreTextView.setScoreText(score);
    }

    public void setAnswerStatusIvRes(int answerStatusIvRes) {
        statusImageView.setImageResource(answerStatusIvRes);
    }
}
