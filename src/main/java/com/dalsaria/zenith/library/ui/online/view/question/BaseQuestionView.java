package com.dalsaria.zenith.library.ui.online.view.question;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dalsaria.zenith.library.control.view.XZenithImageView;
import com.dalsaria.zenith.library.control.view.XZenithRelativeLayout;
import com.dalsaria.zenith.library.control.view.ZenithRoundColorProgressBar;

/**
 * The question card under the names the live question screen uses: the option bars, the option
 * views that take focus, the selected marks and the question text.
 */
public abstract class BaseQuestionView extends QuestionView {
    protected final ZenithRoundColorProgressBar optionAView = optionProgressA, optionBView = optionProgressB, optionCView = optionProgressC;
    protected final XZenithRelativeLayout optionAFocusView = optionA, optionBFocusView = optionB, optionCFocusView = optionC;
    protected final XZenithImageView answerMarkA = optionImageA, answerMarkB = optionImageB, answerMarkC = optionImageC;
    protected final TextView questionTextView = questionText;

    public BaseQuestionView(Context context) {
        super(context);
    }

    @Override
    public void onOptionFocusChanged(View v, boolean hasFocus) {
        onFocusChange2(v, hasFocus);
    }

    @Override
    public void onOptionClicked(View v) {
        onOptionClick(v);
    }

    public void onFocusChange2(View newFocus, boolean focused) {
    }

    public void onOptionClick(View view) {
    }

    /**
     * The countdown ring: it starts after delay ms and counts down the given seconds.
     */
    protected void showCountdown(long delay, long seconds) {
        startCountdown(delay, seconds);
    }

    public void showMessage(String message) {
        showToast(message);
    }
}
