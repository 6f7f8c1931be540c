/*
 * Base for question views that a match screen shows inside a RelativeLayout container and that
 * dismiss themselves through AutoDismissView. show adds the view to the container once, centred,
 * and starts its display. When AutoDismissView reports the dismissal, onAnswerTimeout runs first
 * and the registered listener then receives the stored question view model. Subclasses implement
 * bindQuestion, which setQuestionVM calls. scoreMachine is shared with subclasses and must be set
 * before binding when they read it.
 */
package com.dalsaria.zenith.library.ui.match.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.dalsaria.zenith.library.control.view.AutoDismissView;
import com.dalsaria.zenith.library.ui.match.redpacket.animation.StreakScore;
import com.dalsaria.zenith.library.ui.match.redpacket.vm.ZenithRedpacketQuestionVM;

public abstract class ZenithMatchBaseView extends AutoDismissView implements AutoDismissView.AutoViewListener {

    protected StreakScore scoreMachine;

    private RelativeLayout container;

    /**
     * Only this constructor stores a container and registers the view as its own AutoViewListener;
     * views built from XML have no container, so show does nothing for them.
     */
    public ZenithMatchBaseView(Context context, RelativeLayout container) {
        super(context);
        this.container = container;
        setOnAutoViewListener(this);
    }

    public ZenithMatchBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZenithMatchBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void show(long delayed) {
        if (container == null) return;
        // A view that already has a parent is left alone, so repeated show calls neither add it
        // twice nor restart its display.
        if (getParent() == null) {
            container.addView(this);

            // addView without params gives the view the RelativeLayout's default
            // RelativeLayout.LayoutParams, so the centring rule is added to those after adding.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            setLayoutParams(layoutParams);

            display(0L, delayed);
        }
    }

    @Override
    public void onAutoViewShowed(View view) {

    }

    public void setOnZenithBaseMatchViewListener(OnZenithBaseMatchViewListener listener) {
        this.listener = listener;
    }

    /**
     * Runs when the view is dismissed at the end of its time, before the listener hears of it.
     */
    protected void onAnswerTimeout() {
    }

    @Override
    public void onAutoViewDisMiss(View view) {
        onAnswerTimeout();
        // With no question view model set, the dismissal still runs onAnswerTimeout but no
        // listener is notified.
        if (listener != null && questionVM != null) {
            listener.onQuestionDismissed(view, questionVM);
        }
    }

    public abstract void bindQuestion(@NonNull ZenithRedpacketQuestionVM questionVM);

    private ZenithRedpacketQuestionVM questionVM;

    /**
     * Binds at once when set; passing null clears the stored model without touching the displayed
     * content.
     */
    public void setQuestionVM(ZenithRedpacketQuestionVM questionVM) {
        this.questionVM = questionVM;
        if (questionVM != null) bindQuestion(questionVM);
    }

    public void setScoreMachine(StreakScore scoreMachine) {
        this.scoreMachine = scoreMachine;
    }

    public interface OnZenithBaseMatchViewListener {
        void onQuestionDismissed(View view, @NonNull ZenithRedpacketQuestionVM questionVM);
    }

    private OnZenithBaseMatchViewListener listener;
}
