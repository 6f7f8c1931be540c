/*
 * A points label that pops in with an elastic scale whenever it becomes VISIBLE; setScoreText
 * shows it the first time and writes the score with a leading plus sign.
 */
package com.dalsaria.zenith.library.ui.match.view;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.application.configuration.locale.AppConfig;
import com.dalsaria.zenith.library.control.view.XZenithTextView;
import com.dalsaria.zenith.library.util.Interpolators;
import com.dalsaria.zenith.library.util.ResourceUtils;

public class ZenithMatchScoreTextView extends XZenithTextView {

    public static final int ANIM_DURATION = 500;

    private ObjectAnimator scaleAnimator;

    public ZenithMatchScoreTextView(Context context) {
        super(context);
        initView();
    }

    public ZenithMatchScoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ZenithMatchScoreTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Starts INVISIBLE so the first setScoreText goes through setVisibility and plays the
        // pop-in.
        setGonTextSize(48);
        setTextColor(ResourceUtils.getColor2(R.color.white));
        setVisibility(INVISIBLE);
    }

    public void setScoreText(long score) {
        // Only a change to VISIBLE replays the animation; later scores on a label that is already
        // visible just replace the text.
        if (getVisibility() != VISIBLE) setVisibility(VISIBLE);
        // Formats with the app's configured locale, so a score of 15 becomes +15 written in that
        // locale's digits.
        setText(String.format(AppConfig.LOCALE.getLocale(), "+%d", score));
    }


    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            playScaleAnimation();
        }
    }

    private void playScaleAnimation() {
        // Cancelling first leaves one scale animator driving scaleX and scaleY; each run restarts
        // from 0 to full size over ANIM_DURATION.
        if (scaleAnimator != null) scaleAnimator.cancel();
        scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofFloat("scaleX", 0.0f, 1.0f),
                PropertyValuesHolder.ofFloat("scaleY", 0.0f, 1.0f));
        scaleAnimator.setInterpolator(Interpolators.elasticOut());
        scaleAnimator.setDuration(ANIM_DURATION).start();
    }
}
