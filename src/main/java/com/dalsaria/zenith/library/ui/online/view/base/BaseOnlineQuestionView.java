package com.dalsaria.zenith.library.ui.online.view.base;

import android.content.Context;
import android.view.View;

import com.dalsaria.zenith.library.control.view.XZenithRelativeLayout;
import com.dalsaria.zenith.library.control.view.XZenithTextView;
import com.dalsaria.zenith.library.control.view.ZenithRoundColorProgressBar;
import com.dalsaria.zenith.library.ui.online.view.question.QuestionView;

/**
 * The question card under the names the answer screen uses: the option views, their vote bars and
 * counts, and the right/wrong bar.
 */
public abstract class BaseOnlineQuestionView extends QuestionView {
    protected final XZenithRelativeLayout optionViewA = optionA, optionViewB = optionB, optionViewC = optionC;
    protected final ZenithRoundColorProgressBar optionBarA = optionProgressA, optionBarB = optionProgressB, optionBarC = optionProgressC;
    protected final ZenithRoundColorProgressBar resultBar = stateProgress;
    protected final XZenithTextView optionCountA = optionNumA, optionCountB = optionNumB, optionCountC = optionNumC;

    public BaseOnlineQuestionView(Context context) {
        super(context);
    }

    @Override
    public void onOptionFocusChanged(View v, boolean hasFocus) {
        setCurrentBg(v, hasFocus);
    }

    @Override
    public void onOptionClicked(View v) {
        onOptionClick(v);
    }

    public abstract void setCurrentBg(View view, boolean focused);

    public abstract void onOptionClick(View view);

    public void showErrorMessage(String message) {
        showToast(message);
    }
}
