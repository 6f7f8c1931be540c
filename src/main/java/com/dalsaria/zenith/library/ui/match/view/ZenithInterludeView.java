/*
 * Shows a centred image for one of three question stages as a timed sequence. showState picks the
 * bitmap and fades the view in, and the end of the fade-in posts an InterludeHideRunnable. That
 * runnable's fadeOut, once finished, hides the view and calls the InterludeListener. The view is
 * its own AnimatorListener, and onAnimationEnd tells the two animators apart by comparing against
 * the current fields, so those fields must always hold the latest animator. The view owns its
 * three bitmaps, recycles them on detach and reloads them lazily.
 */
package com.dalsaria.zenith.library.ui.match.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.view.XZenithImageView;
import com.dalsaria.zenith.library.control.view.XZenithRelativeLayout;
import com.dalsaria.zenith.library.util.ResourceUtils;

public class ZenithInterludeView extends XZenithRelativeLayout implements Animator.AnimatorListener {

    public static final int STATE_START = 1;
    public static final int STATE_NEXT = 2;
    public static final int STATE_LAST = 3;
    public static final int FADE_DURATION = 300;
    /**
     * Wait between the end of the fade-in and the start of the fade-out: 300 + 1100 = 1400 ms, so
     * a full showState sequence runs about 300 + 1400 + 300 = 2000 ms.
     */
    public static final int DISPLAY_DELAY = FADE_DURATION + 1100;

    private XZenithImageView imageView;
    private Bitmap startBitmap;
    private Bitmap nextBitmap;
    private Bitmap lastBitmap;
    private ObjectAnimator fadeInAnimator;
    private ObjectAnimator fadeOutAnimator;
    private Runnable hideRunnable;

    /**
     * The end of the fade-out makes the view INVISIBLE and calls onRewardClick only when this is
     * set.
     */
    private InterludeListener listener;

    public ZenithInterludeView(Context context) {
        super(context);
        initView();
    }

    public ZenithInterludeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ZenithInterludeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.zenith_interlude_view, this);
        imageView = (XZenithImageView) findViewById(R.id.zenith_interlude_view_iv);
        // The inflated image view gets CENTER_IN_PARENT added in code, on top of whatever rules
        // its layout params already carry.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageView.setLayoutParams(params);

        // Loaded per instance and recycled on detach. Attach and showState load them again.
        startBitmap = ResourceUtils.getBitmap(R.drawable.zenith_match_question_start);
        nextBitmap = ResourceUtils.getBitmap(R.drawable.zenith_match_question_next);
        lastBitmap = ResourceUtils.getBitmap(R.drawable.zenith_match_question_last);

        // Starts hidden; fadeIn is what makes it VISIBLE.
        setVisibility(INVISIBLE);
    }

    /**
     * 显示不同的状态
     *
     * @param state {@link #STATE_START,#STATE_NEXT,#STATE_LAST}
     */
    public void showState(int state) {
        // Reload first, since a detach recycles the bitmaps and a recycled bitmap cannot be drawn.
        loadBitmaps();
        // Any value other than the three STATE constants matches no case, so nothing is shown and
        // no fade starts.
        switch (state) {
            case STATE_START:
                imageView.setImageBitmap(startBitmap);
                fadeIn();
                break;
            case STATE_NEXT:
                imageView.setImageBitmap(nextBitmap);
                fadeIn();
                break;
            case STATE_LAST:
                imageView.setImageBitmap(lastBitmap);
                fadeIn();
                break;
        }
    }

    private void fadeIn() {
        // Running fades and a pending hide are cancelled first so only one fade-in drives alpha.
        // The replacement always starts again from 0.
        if (fadeInAnimator != null) fadeInAnimator.cancel();
        // The fade-out's listener is removed before cancelling because cancel also fires
        // onAnimationEnd, which would otherwise set the view INVISIBLE and call onRewardClick in
        // the middle of the new fade-in.
        if (fadeOutAnimator != null) { fadeOutAnimator.removeListener(this); fadeOutAnimator.cancel(); }
        // This must come after the fade-in cancel: cancelling a running fade-in fires
        // onAnimationEnd, which posts hideRunnable, and this removal takes that post off the queue
        // again.
        if (hideRunnable != null) removeCallbacks(hideRunnable);
        fadeInAnimator = ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofFloat("alpha", 0.0f, 1.0f));
        fadeInAnimator.addListener(this);
        fadeInAnimator.setDuration(FADE_DURATION).start();
        setVisibility(VISIBLE);
    }

    /**
     * Fades alpha from 1 to 0 over FADE_DURATION when InterludeHideRunnable runs; the view stays
     * VISIBLE during the fade, and onAnimationEnd decides whether to hide it.
     */
    final void fadeOut() {
        if (fadeOutAnimator != null) fadeOutAnimator.cancel();
        fadeOutAnimator = ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofFloat("alpha", 1.0f, 0.0f));
        fadeOutAnimator.addListener(this);
        fadeOutAnimator.setDuration(FADE_DURATION).start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Brings back any bitmaps recycled by an earlier detach, so a view that is removed and
        // added again has them ready.
        loadBitmaps();
    }

    private void loadBitmaps() {
        if (startBitmap == null || startBitmap.isRecycled()) startBitmap = ResourceUtils.getBitmap(R.drawable.zenith_match_question_start);
        if (nextBitmap == null || nextBitmap.isRecycled()) nextBitmap = ResourceUtils.getBitmap(R.drawable.zenith_match_question_next);
        if (lastBitmap == null || lastBitmap.isRecycled()) lastBitmap = ResourceUtils.getBitmap(R.drawable.zenith_match_question_last);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The bitmap is taken off the image view before recycling so the image view no longer
        // refers to it.
        imageView.setImageBitmap(null);
        if (startBitmap != null && !startBitmap.isRecycled()) startBitmap.recycle();
        if (nextBitmap != null && !nextBitmap.isRecycled()) nextBitmap.recycle();
        if (lastBitmap != null && !lastBitmap.isRecycled()) lastBitmap.recycle();

        // Each animator is cancelled, ended and dropped; the callback removal comes last because
        // cancelling a running fade-in posts hideRunnable through onAnimationEnd.
        if (fadeInAnimator != null) {
            fadeInAnimator.cancel();
            fadeInAnimator.end();
            fadeInAnimator = null;
        }
        if (fadeOutAnimator != null) {
            fadeOutAnimator.cancel();
            fadeOutAnimator.end();
            fadeOutAnimator = null;
        }
        if (hideRunnable != null) removeCallbacks(hideRunnable);
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Animators are matched by identity with the current fields; the hide runnable is created
        // once and reused so removeCallbacks in fadeIn and on detach can find the posted instance.
        if (animation == fadeInAnimator) {
            if (hideRunnable == null) hideRunnable = InterludeHideRunnable.create(this);
            postDelayed(hideRunnable, DISPLAY_DELAY);
        } else {
            // The view is set INVISIBLE and the listener told only when a listener is registered
            // and the ending animator is the current fade-out.
            if (listener != null && animation == fadeOutAnimator) {
                setVisibility(INVISIBLE);
                listener.onRewardClick();
            }
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    public void setOnZenithInterludeViewListener(InterludeListener listener) {
        this.listener = listener;
    }

    /**
     * Called when a fade-out finishes, right after the view is made INVISIBLE.
     */
    public interface InterludeListener {
        void onRewardClick();
    }

}
