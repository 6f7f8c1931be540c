package com.dalsaria.zenith.library.ui.newbieexperience.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.util.ResourceUtils;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnLineTimeLine;
import com.dalsaria.zenith.library.ui.online.view.question.BaseQuestionView;

/**
 * Three-option question view (A, B, C). Each option's progress bar runs from 0 to 100 and marks
 * the current option by being filled.
 */
public class NewbieOptionsView extends BaseQuestionView {

    private boolean focusEnabled;

    public NewbieOptionsView(Context context) {
        super(context);

        setVisibility(VISIBLE);
        // With a max of 100, setCurrent(100) fills a bar and setCurrent(0) empties it.
        optionProgressA.setMax(100);
        optionProgressB.setMax(100);
        optionProgressC.setMax(100);

    }

    @Override
    public void showTimeLine(@NonNull ZenithOnLineTimeLine timeLine) {

    }

    @Override
    public void onOptionFocusChanged(View itemView, boolean focused) {

    }

    @Override
    public void onOptionClicked(View itemView) {

    }

    /**
     * Applies to all three option views at once. NewbieAnswerView turns this off for its result
     * display.
     */
    public void setItemFocusable(boolean focusable) {
        optionA.setFocusable(focusable);
        optionB.setFocusable(focusable);
        optionC.setFocusable(focusable);
    }

    /**
     * Index 0, 1 or 2 fills that bar and gives it the focus text color, while the other two bars
     * are emptied and get the unfocus color. Any other index changes nothing.
     */
    public void setMoveToIndex(int index) {
        switch (index) {
            case 0:
                optionProgressA.setCurrent(100);
                optionProgressB.setCurrent(0);
                optionProgressC.setCurrent(0);

                optionProgressA.setTextColor(ResourceUtils.getColor(R.color.online_question_option_focus_color));
                optionProgressB.setTextColor(ResourceUtils.getColor(R.color.online_question_option_unfocus_color));
                optionProgressC.setTextColor(ResourceUtils.getColor(R.color.online_question_option_unfocus_color));
                break;
            case 1:
                optionProgressA.setCurrent(0);
                optionProgressB.setCurrent(100);
                optionProgressC.setCurrent(0);

                optionProgressA.setTextColor(ResourceUtils.getColor(R.color.online_question_option_unfocus_color));
                optionProgressB.setTextColor(ResourceUtils.getColor(R.color.online_question_option_focus_color));
                optionProgressC.setTextColor(ResourceUtils.getColor(R.color.online_question_option_unfocus_color));
                break;
            case 2:
                optionProgressA.setCurrent(0);
                optionProgressB.setCurrent(0);
                optionProgressC.setCurrent(100);

                optionProgressA.setTextColor(ResourceUtils.getColor(R.color.online_question_option_unfocus_color));
                optionProgressB.setTextColor(ResourceUtils.getColor(R.color.online_question_option_unfocus_color));
                optionProgressC.setTextColor(ResourceUtils.getColor(R.color.online_question_option_focus_color));
                break;
        }
    }

    /**
     * The question goes to the title view. The option labels are drawn by the progress bars
     * themselves.
     */
    public void setOptionTexts(String question, String optionA, String optionB, String optionC) {
        questionText.setText(question);
        optionProgressA.setText(optionA);
        optionProgressB.setText(optionB);
        optionProgressC.setText(optionC);
    }
}
