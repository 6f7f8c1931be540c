/*
 * Card that cycles through a list of winners, showing each one's avatar, nickname and award with a
 * fade-and-pulse animation. showWinners makes the card visible and starts the chain. The end
 * listener of each animation advances the index and calls showCurrentWinner again, wrapping to the
 * first winner after the last. The flags running and detached end the chain, after the stop delay
 * or on detach, and after stop the current animation still plays to its end.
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
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.application.ZenithApplication;
import com.dalsaria.zenith.library.control.glide.ButtonDrawables;
import com.dalsaria.zenith.library.control.view.XZenithImageView;
import com.dalsaria.zenith.library.control.view.XZenithRelativeLayout;
import com.dalsaria.zenith.library.control.view.XZenithTextView;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnLineWinner;
import com.dalsaria.zenith.library.provider.util.collection.CollectionUtils;

import java.util.List;

public class ZenithWinnerPersonView extends XZenithRelativeLayout {

    private XZenithImageView avatarView;
    private XZenithTextView nameView;
    private XZenithTextView moneyView;
    /**
     * Set by showWinners before showCurrentWinner first runs; showCurrentWinner relies on it being
     * non-empty.
     */
    private List<ZenithOnLineWinner> winners;
    private ObjectAnimator animator;
    private boolean detached;

    public ZenithWinnerPersonView(Context context) {
        super(context);
        initView();
    }

    public ZenithWinnerPersonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ZenithWinnerPersonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.zenith_view_online_winner_persion, this);
        avatarView = (XZenithImageView) findViewById(R.id.view_zenith_online_winner_person_iv);
        nameView = (XZenithTextView) findViewById(R.id.view_zenith_online_winner_person_name_tv);
        moneyView = (XZenithTextView) findViewById(R.id.view_zenith_online_winner_person_money_tv);
        // Hidden until showWinners gets a non-empty list.
        setVisibility(GONE);
    }

    public void showWinners(List<ZenithOnLineWinner> winnerList, long delay) {
        // An empty list leaves the card hidden and starts no animation.
        if (CollectionUtils.isEmpty(winnerList)) {
            Log.d("yl",getClass().getName()+"--------------winnerList is null");
            return;
        }
        setVisibility(VISIBLE);
        winners = winnerList;
        // Stops cycling through the winners once the delay has passed
        postDelayed(() -> stop(),delay);
        showCurrentWinner();
    }

    /**
     * Cleared by stop() and checked in the end listener, so the animation already playing finishes
     * but no next winner follows.
     */
    private boolean running = true;

    void stop(){
        running = false;
    }

    /**
     * Index of the winner on show; it advances only in the animation end listener.
     */
    int currentIndex = 0;

    private void showCurrentWinner() {
        // Wraps past the end: with three winners, index 3 goes back to 0.
        if (currentIndex >= winners.size()) {
            currentIndex = 0;
        }
        ZenithOnLineWinner winner = winners.get(currentIndex);
        Log.d("yl",getClass().getName()+"----------------show: "+winner);
        // The avatar is loaded only on the main thread; otherwise the previous image stays while
        // the name and award change.
        if (com.bumptech.glide.util.Util.isOnMainThread()) {
            Glide.with(ZenithApplication.instance).load(winner.getLogo())
                    .placeholder(ButtonDrawables.defaultAvatar)
                    .error(ButtonDrawables.defaultAvatar)
                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{ButtonDrawables.bitmapPoolHolder.get(),
                            ButtonDrawables.circleTransformHolder.get()})
                    .into(avatarView);
        }
        nameView.setText(winner.getNickname());
        // The award amount is shown with a currency sign in front.
        moneyView.setText("￥" + winner.getAwards());
        PropertyValuesHolder pvxHolder = PropertyValuesHolder.ofFloat("scaleX", 1f,  1.2f, 1f);
        PropertyValuesHolder pvyHolder = PropertyValuesHolder.ofFloat("scaleY", 1f,  1.2f, 1f);
        // Alpha runs 0 to 1 to 0 across the 4000 ms, so each winner fades in and out while the
        // card grows to 1.2 times its size and back.
        PropertyValuesHolder pvAlphaHolder = PropertyValuesHolder.ofFloat("alpha", 0f, 1f, 0f);
        // Random start delay of 0 to 2999 ms between winners; index 0 starts at once, which also
        // covers the first winner after each wrap.
        int delay = (int) (Math.random() * 3000);
        if (currentIndex == 0) {
            delay = 0;
        }
        animator = ObjectAnimator.ofPropertyValuesHolder(
                this,
                pvAlphaHolder,
                pvxHolder,
                pvyHolder
        ).setDuration(4000);
        animator.setStartDelay(delay);
        animator.start();
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Only a card that is attached and still running moves to the next winner; this
                // check is what ends the recursion.
                if (!detached&&running) {
                    currentIndex++;
                    showCurrentWinner();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // detached is set before cancel() because cancelling an ObjectAnimator also calls
        // onAnimationEnd, and the flag keeps that call from starting the next winner.
        detached = true;
        if (animator!=null){
            animator.cancel();
        }
    }
}
