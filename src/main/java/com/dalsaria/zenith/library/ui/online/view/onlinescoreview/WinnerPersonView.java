/*
 * Shows online winners one at a time, with avatar, nickname and award, fading and scaling each one
 * in and out. showWinners makes the view visible, cancels any running animator, schedules stop
 * after the given delay and calls showWinner. showWinner renders the winner at currentIndex and
 * starts a 4000 ms animation. That animation's end listener advances the index and calls
 * showWinner again. The chain ends when stop clears running or the view is detached, and the index
 * wraps to zero past the end of the list.
 */
package com.dalsaria.zenith.library.ui.online.view.onlinescoreview;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.util.Util;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.application.ZenithApplication;
import com.dalsaria.zenith.library.control.image.ShapeFactory;
import com.dalsaria.zenith.library.control.view.XImageView;
import com.dalsaria.zenith.library.control.view.XRelativeLayout;
import com.dalsaria.zenith.library.control.view.XTextView;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.OnLineWinner;
import com.dalsaria.zenith.library.provider.util.collection.ListUtil;

import java.util.List;

public class WinnerPersonView extends XRelativeLayout {
    private XImageView avatarView;
    private XTextView nameText;
    private XTextView moneyText;
    private List<OnLineWinner> winners;
    private boolean detached;
    private ObjectAnimator animator;
    /**
     * Not reset by showWinners, so a new list continues from the previous position, wrapping to 0
     * if that is beyond the new list's size.
     */
    int currentIndex = 0;
    /**
     * Cleared by stop. The current winner still finishes its animation, and only the next advance
     * is suppressed.
     */
    private boolean running = true;

    public WinnerPersonView(Context context) {
        super(context);
        initViews();
    }

    public WinnerPersonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public WinnerPersonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.view_zenith_online_winner_persion, this);
        avatarView = (XImageView) findViewById(R.id.view_zenith_online_winner_person_iv);
        nameText = (XTextView) findViewById(R.id.view_zenith_online_winner_person_name_tv);
        moneyText = (XTextView) findViewById(R.id.view_zenith_online_winner_person_money_tv);

        // Hidden until showWinners receives a non-empty list.
        setVisibility(GONE);
    }

    public void showWinners(List<OnLineWinner> winnerList, long delay) {
        // When ListUtil reports the list empty, the view's visibility, list and animation are left
        // as they were.
        if (ListUtil.isEmpty(winnerList)) {
            Log.d("yl", getClass().getName() + "--------------winnerList is null");
            return;
        }
        setVisibility(VISIBLE);
        winners = winnerList;
        running = true;
        // Listeners are removed before cancel because cancel fires the end callback, which would
        // otherwise advance the index and start a second chain alongside the new one.
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        // After delay milliseconds running becomes false, so the rotation ends at the next
        // animation end rather than at once.
        postDelayed(this::stop, delay);
        showWinner();
    }

    void stop(){
        running = false;
    }

    private void showWinner() {
        // Wraps around. For example, with 3 winners, index 3 becomes 0 and the list repeats.
        if (currentIndex >= winners.size()) {
            currentIndex = 0;
        }
        OnLineWinner winner = winners.get(currentIndex);
        Log.d("yl", getClass().getName() + "----------------show: " + winner);
        // Glide is only called on the main thread. Off it, the avatar keeps its previous image
        // while the texts still update.
        if (Util.isOnMainThread()) {
            Glide.with(ZenithApplication.instance)
                    .load(winner.getLogo())
                    .placeholder(ShapeFactory.PLACEHOLDER)
                    .error(ShapeFactory.PLACEHOLDER)
                    .transform(new BitmapTransformation[]{ShapeFactory.Crop.get(), ShapeFactory.Round.get()})
                    .into(avatarView);
        }
        nameText.setText(winner.getNickname());
        moneyText.setText("￥" + winner.getAwards());

        // Scale goes 1 to 1.2 to 1 while alpha goes 0 to 1 to 0, so each winner is invisible at
        // both ends of the animation.
        final PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 1.2f, 1f);
        final PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 1.2f, 1f);
        final PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 0, 1f, 0);
        // Random pause of 0 up to just under 3000 ms before each winner; for example,
        // Math.random() of 0.5 gives 1500 ms. The first winner in the list starts with no pause.
        int startDelay = (int) (Math.random() * 3000);
        if (currentIndex == 0) startDelay = 0;
        animator = ObjectAnimator.ofPropertyValuesHolder(this, alpha,
                scaleX, scaleY).setDuration(4000);
        animator.setStartDelay(startDelay);
        animator.start();
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Cancel also lands here, so detached and running are the only gates on the
                // recursion; each pass schedules exactly one next winner.
                if (!detached && running) {
                    currentIndex++;
                    showWinner();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Set before cancel so that the end callback fired by cancel does not start another
        // winner.
        detached = true;
        if (animator != null) {
            animator.cancel();
        }
    }
}
