/*
 * Builds a comment bar with a back item, a toggle item and a horizontal list of preset self
 * comments, and routes clicks, D-pad keys and selections out through one OnCommentViewListener.
 * initView inflates the layout, wires focus neighbours and the adapters that feed horizontalList,
 * and creates the slide animator. Clicking the toggle item flips expanded, restyles the bar and
 * animates the list in or out; while expanded, right moves focus into the list. A selected comment
 * travels from SelfCommentViewHolder through SelfCommentAdapter to this view and then on to the
 * listener.
 */
package com.dalsaria.zenith.library.ui.online.view.onlineinfoview.comment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.palaemon.util.DensityUtils;
import com.dalsaria.palaemon.delegate.RecyclerViewFocusDelegate;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.glide.ButtonDrawables;
import com.dalsaria.zenith.library.control.view.XZenithHorizontalRecyclerView;
import com.dalsaria.zenith.library.control.view.XZenithImageView;
import com.dalsaria.zenith.library.control.view.XZenithRelativeLayout;
import com.dalsaria.zenith.library.control.view.XZenithTextView;
import com.dalsaria.zenith.library.control.view.XZenithView;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnlineSelfComment;
import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.animation.SlideVisibilityAnimator;
import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.comment.selfcomment.SelfCommentAdapter;
import com.dalsaria.zenith.library.util.ResourceUtils;
import com.wangjie.seizerecyclerview.f;

import java.util.List;

public class ZenithOnlineCommentView extends XZenithRelativeLayout
        implements View.OnClickListener,
        RecyclerViewFocusDelegate.FocusHandler,
        ZenithOnlineCommentItemView.OnItemFocusListener,
        SelfCommentAdapter.OnSelfCommentSelectedListener {

    /**
     * Shared with SelfCommentAdapter and every SelfCommentViewHolder, which read items from it by
     * position through getItem; setSelfCommentData passes new lists to it.
     */
    private com.wangjie.seizerecyclerview.a.c<ZenithOnlineSelfComment> selfCommentAdapter;

    private ZenithOnlineCommentItemView backView;
    private XZenithImageView leftImage;
    private XZenithImageView rightImage;
    private XZenithView background;
    private XZenithTextView showContentText;
    private ZenithOnlineCommentItemView showContentView;
    private XZenithHorizontalRecyclerView horizontalList;

    private Drawable focusedDrawable;
    private Drawable unFocusedDrawable;

    private SlideVisibilityAnimator toggleHelper;

    /**
     * Optional: every callback site checks for null. With none set, back clicks and selections are
     * dropped and both handleKey methods return false where they would have asked it.
     */
    private OnCommentViewListener listener;

    /**
     * Starts false; only toggleExpanded changes it.
     */
    private boolean expanded;

    public ZenithOnlineCommentView(Context context) {
        super(context);
        initView();
    }

    public ZenithOnlineCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ZenithOnlineCommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Full parent width and a fixed height of ResourceUtils.adaptHeight(160), set before the
        // children are inflated.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResourceUtils.adaptHeight(160)));

        // Inflates into this view itself, so the ids looked up below must exist in that layout; a
        // missing id gives null and the first call on that field throws.
        inflate(getContext(), R.layout.zenith_comment_view_online, this);

        horizontalList = (XZenithHorizontalRecyclerView) findViewById(R.id.comment_view_online_comment_content_hrv);
        background = (XZenithView) findViewById(R.id.comment_view_online__bg);
        backView = (ZenithOnlineCommentItemView) findViewById(R.id.comment_view_online_back_rl);
        showContentText = (XZenithTextView) findViewById(R.id.comment_view_online_comment_show_content_tv);
        leftImage = (XZenithImageView) findViewById(R.id.comment_view_online_comment_left_iv);
        rightImage = (XZenithImageView) findViewById(R.id.comment_view_online_comment_right_iv);
        showContentView = (ZenithOnlineCommentItemView) findViewById(R.id.comment_view_online_comment_show_content_civ);

        backView.setOnClickListener(this);
        showContentView.setOnClickListener(this);

        // Only focused drawables are set on the two items, and setFocusedDrawable applies its
        // drawable at once, so both items show the gradient from the start.
        backView.setFocusedDrawable(
                ButtonDrawables.createGradient(
                        DensityUtils.scale(50),
                        R.color.online_barrage_comment_start_color,
                        R.color.online_barrage_comment_end_color,
                        R.color.online_barrage_comment_bg));

        showContentView.setFocusedDrawable(
                ButtonDrawables.createGradient(
                        DensityUtils.scale(50),
                        R.color.online_barrage_comment_start_color,
                        R.color.online_barrage_comment_end_color,
                        R.color.online_barrage_comment_bg));

        showContentView.setOnlineCommentItemViewListener(this);

        //adapter
        com.wangjie.seizerecyclerview.a_2 footerAdapter = new com.wangjie.seizerecyclerview.a_2();
        // Items of this adapter are keyed through CommentIdMapper, which always returns -214340;
        // the same number is passed with the SelfCommentAdapter two lines down, so keep both
        // values equal.
        selfCommentAdapter = new com.wangjie.seizerecyclerview.a.c<ZenithOnlineSelfComment>();
        selfCommentAdapter.a(CommentIdMapper.getInstance());

        // The third argument makes list-item clicks come back to onSelfCommentSelected below; the
        // second is the same object the holders read their items from.
        selfCommentAdapter.a(-214340, new SelfCommentAdapter(getContext(), selfCommentAdapter, this));

        footerAdapter.a(new f[]{selfCommentAdapter});
        horizontalList.setAdapter(footerAdapter);

        horizontalList.setOnRecyclerViewPalaomenListener(this);
        // Left from the list returns to showContentView and right from showContentView enters the
        // list. Up on either item points to the item itself, and backView also keeps focus on left
        // and passes right to showContentView.
        horizontalList.setFocusLeftView(showContentView);

        showContentView.setFocusRightView(horizontalList);
        showContentView.setFocusUpView(showContentView);

        // Key events on showContentView reach handleKey(View, int, KeyEvent) below through
        // CommentKeyListener.
        showContentView.setZenithKeyListener(CommentKeyListener.of(this));

        backView.setFocusUpView(backView);
        backView.setFocusLeftView(backView);
        backView.setFocusRightView(showContentView);

        // Animates horizontalList's visibility; its isAnimating() result gates toggleExpanded.
        toggleHelper = new SlideVisibilityAnimator(getContext(), horizontalList);
    }

    /**
     * Acts only on ACTION_DOWN, so every ACTION_UP returns false. Up and down are always consumed,
     * keeping focus on the toggle item. Right enters the list when expanded; otherwise the
     * listener decides. Example: collapsed, with a listener whose shouldInterceptKey returns true,
     * right returns true and the list is not focused; with no listener it falls through to false.
     */
    boolean handleKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_RIGHT: {
                    if (expanded) {
                        horizontalList.requestFocus();
                        return true;
                    }

                    if (listener != null) {
                        return listener.shouldInterceptKey();
                    }

                    break;
                }
                case KeyEvent.KEYCODE_DPAD_UP: {
                    return true;
                }
                case KeyEvent.KEYCODE_DPAD_DOWN: {
                    return true;
                }
                default:
                    break;
            }
        }

        return false;
    }

    // 默认请求焦点的View
    public void requestDefaultFocus() {
        showContentView.requestFocus();
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Hands the list to selfCommentAdapter, then notifies it of the change; holders bound
     * afterwards read the new items through getItem.
     */
    public void setSelfCommentData(List<ZenithOnlineSelfComment> list) {
        selfCommentAdapter.b(list);
        selfCommentAdapter.notifyDataSetChanged();
    }

    /**
     * Does nothing while toggleHelper is animating, leaving expanded unchanged.
     */
    public void toggleExpanded() {
        if (toggleHelper.isAnimating()) {
            return;
        }

        // Flipped before restyling so the branch below and animateVisibility both see the new
        // state.
        expanded = !expanded;

        // Expanded shows the hide text, leftImage and the background with left margin 100.
        // Collapsed restores the commit text, rightImage, no background and margin 50.
        if (expanded) {
            showContentText.setText(ResourceUtils.getString(R.string.hide));
            rightImage.setVisibility(View.GONE);
            leftImage.setVisibility(View.VISIBLE);
            background.setVisibility(View.VISIBLE);
            showContentText.setGonMarginLeft(100);
        } else {
            showContentText.setText(ResourceUtils.getString(R.string.commit_comment));
            rightImage.setVisibility(View.VISIBLE);
            leftImage.setVisibility(View.GONE);
            background.setVisibility(View.GONE);
            showContentText.setGonMarginLeft(50);
        }

        toggleHelper.animateVisibility(horizontalList, expanded);

        // onExpandChanged is sent after the animation has been started, once per toggle that
        // passes the guard.
        if (listener != null) {
            listener.onExpandChanged(expanded);
        }
    }

    public void setOnOnlineCommentViewListener(ZenithOnlineCommentView.OnCommentViewListener listener) {
        this.listener = listener;
    }

    /**
     * backView only reports to the listener. showContentView toggles the list, which notifies the
     * listener through onExpandChanged.
     */
    @Override
    public void onClick(View v) {
        if (v == backView) {
            if (listener != null) {
                listener.onBackClick();
            }
        } else if (v == showContentView) {
            toggleExpanded();
        }
    }

    @Override
    public void onItemFocusChanged(View view, boolean hasFocus) {
        if (view == showContentView) {
        }
    }

    /**
     * End of the selection chain from SelfCommentViewHolder via SelfCommentAdapter; dropped when
     * no listener is set.
     */
    @Override
    public void onSelfCommentSelected(@NonNull ZenithOnlineSelfComment comment) {
        if (listener != null) {
            listener.onSelfCommentSelected(comment);
        }
    }

    /**
     * FocusHandler callback. Only DPAD_UP can be intercepted here, and only when a listener exists
     * and its shouldInterceptKey returns true; every other key returns false.
     */
    @Override
    public boolean handleKey(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            return (listener != null) && listener.shouldInterceptKey();
        }

        return false;
    }

    /**
     * shouldInterceptKey is asked on right from the collapsed toggle item and on up in
     * handleKey(int). onExpandChanged follows each toggle that is not blocked by a running
     * animation.
     */
    public interface OnCommentViewListener {

        void onBackClick();

        void onExpandChanged(boolean expanded);

        boolean shouldInterceptKey();

        void onSelfCommentSelected(@NonNull ZenithOnlineSelfComment comment);

    }

}
