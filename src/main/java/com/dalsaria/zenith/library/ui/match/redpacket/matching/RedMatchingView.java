/*
 * Runs a timed matching overlay for a red packet. Construction inflates the layout, links the
 * member data to the recycler through RedMatchingAdapter, and starts a 60000 countdown and two
 * ring animations. setData shows the award and schedules a HideViewRunnable. showMembers fills
 * slot 0 with the user and posts one AddMemberRunnable per other member, and each of these fills
 * the next slot through the shared shownCount. onTick can instead close the host activity.
 */
package com.dalsaria.zenith.library.ui.match.redpacket.matching;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.timer.CountdownTimer;
import com.dalsaria.zenith.library.control.view.XZenithHorizontalRecyclerView;
import com.dalsaria.zenith.library.control.view.XZenithImageView;
import com.dalsaria.zenith.library.control.view.XZenithRelativeLayout;
import com.dalsaria.zenith.library.control.view.XZenithTextView;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.redpacket.RedpacketGeneralInfoComb;
import com.dalsaria.zenith.library.ui.base.MvpRelativeLayout;
import com.dalsaria.zenith.library.ui.match.redpacket.matching.adapter.RedMatchingAdapter;
import com.dalsaria.zenith.library.ui.match.redpacket.vm.ZenithRedMatchingInfoVM;
import com.dalsaria.zenith.library.ui.match.redpacket.vm.ZenithRedpacketMemberVM;
import com.dalsaria.zenith.library.util.ActivityUtils;
import com.dalsaria.zenith.library.util.DateUtils;
import com.dalsaria.zenith.library.util.ResourceUtils;
import com.wangjie.seizerecyclerview.a.c;
import com.wangjie.seizerecyclerview.a_2;
import com.wangjie.seizerecyclerview.f;

import java.util.Collections;
import java.util.List;

/**
 * Matching overlay. It shows the current user at once, adds the other members at random times,
 * then removes itself after the delay worked out in setData. The countdown and both spinning rings
 * start in the constructor and run until dismiss; the rings also pause while the view is detached.
 */
public class RedMatchingView extends MvpRelativeLayout implements View.OnClickListener, CountdownTimer.TickListener {
    private XZenithRelativeLayout rootLayout;
    private XZenithImageView outerImage;
    private XZenithImageView midImage;
    private XZenithTextView moneyText;
    private XZenithTextView countdownText;
    private XZenithTextView numText;
    private XZenithRelativeLayout rotateLayout;
    private XZenithHorizontalRecyclerView recyclerView;
    private RedMatchingListener listener;
    
    /**
     * This same object is handed to RedMatchingAdapter, which passes it to every MemberViewHolder
     * for item lookups.
     */
    private c<ZenithRedpacketMemberVM> memberAdapter;
    private CountdownTimer countdownTimer;
    private long countdownMillis = 60000;
    
    private ObjectAnimator outerAnimator;
    private ObjectAnimator midAnimator;
    
    /**
     * Counts the filled slots and is the index of the next slot addMember writes; showMembers sets
     * it to 1 because the user holds slot 0.
     */
    private int shownCount;
    /**
     * Passed through ResourceUtils.scaleX for the recycler spacing, but used unscaled in the
     * centering formula in showMembers.
     */
    private int itemSpacing = 36;
    
    public RedMatchingView(Context context) {
        super(context);
        initView();
    }
    
    public RedMatchingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }
    
    public RedMatchingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
    
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.zenith_view_red_matching, this);
        rootLayout = (XZenithRelativeLayout) findViewById(R.id.zenith_view_red_matching_rl);
        outerImage = (XZenithImageView) findViewById(R.id.zenith_view_red_matching_outer_iv);
        midImage = (XZenithImageView) findViewById(R.id.zenith_view_red_matching_mid_iv);
        moneyText = (XZenithTextView) findViewById(R.id.zenith_view_red_matching_money_tv);
        countdownText = (XZenithTextView) findViewById(R.id.zenith_view_red_matching_countdown_tv);
        numText = (XZenithTextView) findViewById(R.id.zenith_view_red_matching_num_tv);
        rotateLayout = (XZenithRelativeLayout) findViewById(R.id.zenith_view_red_matching_rotate_rl);
        recyclerView = (XZenithHorizontalRecyclerView) findViewById(R.id.zenith_view_red_matching_rv);
        
        // Replaces the ring container's XML layout params with a horizontally centered square of
        // ResourceUtils.scale(441).
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ResourceUtils.scale(441), ResourceUtils.scale(441));
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rotateLayout.setLayoutParams(layoutParams);
        
        a_2 seizeAdapter = new a_2();
        memberAdapter = new c<>();
        memberAdapter.a(MemberKeyMapper.getInstance());
        RedMatchingAdapter matchingAdapter = new RedMatchingAdapter(getContext(), memberAdapter);
        // The key passed here is the same constant that MemberKeyMapper.a returns for every
        // object, and matchingAdapter is registered under it.
        memberAdapter.a(-214340, matchingAdapter);
        memberAdapter.a(recyclerView);
        seizeAdapter.a(new f[]{memberAdapter});
        recyclerView.setHorizontalSpacing(ResourceUtils.scaleX(itemSpacing));
        recyclerView.setAdapter(seizeAdapter);
    
        countdownTimer = new CountdownTimer();
        // Ticks every 1000 with this view as listener and starts at once, so the countdown runs
        // before setData is ever called.
        countdownTimer.setInterval(1000)
                .setDuration(countdownMillis)
                .setListener(this)
                .start();
        startAnimations();
    }
    
    private void startAnimations() {
        // The outer ring turns 0 to 359 degrees in 1000 ms, forever; the mid ring below runs 359
        // to 0, so the two rings spin in opposite directions.
        outerAnimator = ObjectAnimator.ofFloat(outerImage, "rotation", 0.0F, 359.0F);
        outerAnimator.setDuration(1000);
        outerAnimator.setRepeatCount(ValueAnimator.INFINITE);
        outerAnimator.setInterpolator(new LinearInterpolator());
        outerAnimator.start();
        
        midAnimator = ObjectAnimator.ofFloat(midImage, "rotation", 359F, 0F);
        midAnimator.setDuration(1000);
        midAnimator.setInterpolator(new LinearInterpolator());
        midAnimator.setRepeatCount(ValueAnimator.INFINITE);
        midAnimator.start();
    }
    
    private void stopAnimations() {
        if (outerAnimator != null) {
            outerAnimator.cancel();
        }
        if (midAnimator != null) {
            midAnimator.cancel();
        }
    }
    
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // cancel leaves isStarted false, so a ring stopped on detach restarts from its start angle
        // when the view is attached again.
        if (outerAnimator != null && !outerAnimator.isStarted()) {
            outerAnimator.start();
        }
        if (midAnimator != null && !midAnimator.isStarted()) {
            midAnimator.start();
        }
    }
    
    @Override
    protected void onDetachedFromWindow() {
        stopAnimations();
        super.onDetachedFromWindow();
    }
    
    public void setData(@NonNull ZenithRedMatchingInfoVM model) {
        RedpacketGeneralInfoComb redInfo = model.getModel();
        moneyText.setText(redInfo.getAward());
    
        // The view stays at least 4 seconds; all members are shown 500 ms before it closes.
        long systemTime = redInfo.getNowTime();
        long startTime = redInfo.getStartTime();
        // Example: a start 10000 ms after now gives maxDelay 10000, with every member placed by
        // 9500; a start 1500 ms ahead, or one already past, gives 4000 and 3500.
        long maxDelay = startTime - systemTime;
        maxDelay = maxDelay > 4000 ? maxDelay : 4000;
        
        showMembers(model, maxDelay - 500);
        // Posted whatever showMembers does, so the view is still hidden on schedule when the
        // member list is null.
        postDelayed(HideViewRunnable.create(this), maxDelay);
    }
    
    private void showMembers(@NonNull ZenithRedMatchingInfoVM model, long delay) {
        List<ZenithRedpacketMemberVM> vmList = model.getZenithMemberVMList();
        // A null list reports onLoadFailed and leaves the recycler and the count text untouched.
        if (vmList == null) {
            if (listener != null) {
                listener.onLoadFailed();
            }
            return;
        }
        
        // Center the row of 130px items on the 1920px-wide screen.
        int size = vmList.size();
        // Example with 5 members: (1920 - 4*36 - 5*130) / 2 = 563 px of padding on each side.
        int translateSpace = (1920 - (size - 1) * itemSpacing - 130 * size) / 2;
        recyclerView.setLeftSpace(translateSpace);
        recyclerView.setRightSpace(translateSpace);
    
        // Every entry but the last gets a random delay in [0, delay), truncated to long, and the
        // last gets exactly delay. With delay 3500 that means 0..3499 for the others and 3500 for
        // the last.
        for (int i = 0; i < size; i++) {
            if (i != size - 1) {
                vmList.get(i).setDelay((long) (Math.random() * delay));
            } else {
                vmList.get(size - 1).setDelay(delay);
            }
        }
        
        // showList has one entry per member and goes to memberAdapter before any entry is filled;
        // the code below overwrites slot 0, and addMember later copies into the other entries in
        // place.
        List<ZenithRedpacketMemberVM> showList = model.generateEmptyMember(size);
        memberAdapter.b(showList);
        List<ZenithRedpacketMemberVM> otherList = model.getOtherMember();
        Collections.sort(otherList);
    
        ZenithRedpacketMemberVM userVM = showList.get(0);
        userVM.copy(model.getUserMember());
        memberAdapter.notifyDataSetChanged();
        shownCount = 1;
        updateShownCount(shownCount, size);
    
        for (ZenithRedpacketMemberVM modelVM : otherList) {
            // Each runnable waits the delay stored on its member and runs on the UI thread;
            // whichever fires first takes the next free slot.
            postDelayed(AddMemberRunnable.create(this, showList, modelVM, size), modelVM.getDelay());
        }
    }
    
    void addMember(List<ZenithRedpacketMemberVM> showList, ZenithRedpacketMemberVM modelVM, int size) {
        // Requires shownCount < showList.size(): with 5 slots the user holds slot 0, arrivals fill
        // slots 1 to 4, and the fourth arrival shows "5/5".
        showList.get(shownCount).copy(modelVM);
        shownCount++;
        memberAdapter.notifyDataSetChanged();
        updateShownCount(shownCount, size);
    }
    
    private void updateShownCount(int shownCount, int total) {
        numText.setText(shownCount + "/" + total);
    }
    
    @Override
    public void onClick(View v) {
    }
    
    @Override
    public void onTick(CountdownTimer timer, long duration) {
        // The identity check ignores other timers. The branch fires once duration + 1000 reaches
        // countdownMillis (for example duration 59000 against 60000), then shows a toast, stops
        // the rings and finishes the host activity if one is found.
        if (timer == countdownTimer && countdownMillis <= duration + 1000) {
            showToast(ResourceUtils.getString(R.string.zenith_red_matching_no_people));
            stopAnimations();
            Activity activity = ActivityUtils.findActivity(getContext());
            if (activity != null) {
                activity.finish();
            }
        }
        // Runs on every tick, including the one that finishes the activity; integer division drops
        // partial seconds, so 59999 shows as 59.
        countdownText.setText(DateUtils.formatDuration(duration / 1000));
    }
    
    final void dismiss() {
        if (getParent() != null) {
            setVisibility(GONE);
            ((ViewGroup) getParent()).removeView(this);
            releaseCountdown();
            if (listener != null) {
                listener.onFirstGuideConsumed();
            }
        }
    }
    
    private void releaseCountdown() {
        stopAnimations();
        if (countdownTimer != null) {
            countdownTimer.stop();
        }
    }
    
    public void setOnZenithRedMatchingViewerListener(RedMatchingListener listener) {
        this.listener = listener;
    }
    
    public interface RedMatchingListener {
        void onFirstGuideConsumed();
        
        void onLoadFailed();
    }
}
