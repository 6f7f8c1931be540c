/*
 * Tracks focus changes under a parent ViewGroup and reports to a FocusCallback where a focus frame
 * should be drawn, in window coordinates. The constructor registers the delegate as a global focus
 * listener. onKeyEvent records the last D-pad direction. Each focus change runs applyFocus, which
 * scales views according to FocusManager's focus effect, measures the focused view and shifts that
 * rect against the edges and center of the enclosing space grid. Scroll listeners and grid
 * callbacks installed on parent grids later re-measure through updateFocusRect once scrolling goes
 * idle. focusedView, lastFocusedView, direction and the last scroll deltas are shared by all these
 * paths, and clear() removes posted runnables and the focus listener.
 */
package com.dalsaria.palaemon.delegate;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import com.dalsaria.palaemon.manager.FocusManager;
import com.dalsaria.palaemon.core.OnScrollPositionListener;
import com.dalsaria.palaemon.core.ScaleAnimator;
import com.dalsaria.palaemon.core.ScrollStateListener;
import com.dalsaria.palaemon.focus.Focusable;
import com.dalsaria.palaemon.leanback.BaseGridView;
import com.dalsaria.palaemon.leanback.GridLayoutManager;
import com.dalsaria.palaemon.leanback.HorizontalGridView;
import com.dalsaria.palaemon.leanback.VerticalGridView;
import com.dalsaria.palaemon.model.FocusBackground;
import com.dalsaria.palaemon.layout.HorizontalSpaceGrid;
import com.dalsaria.palaemon.layout.VerticalSpaceGrid;

import java.lang.ref.WeakReference;

public class FocusDelegate implements ViewTreeObserver.OnGlobalFocusChangeListener {

    private static final String TAG = FocusDelegate.class.getSimpleName();

    /**
     * The view whose focus was last applied. It stays null until the first applied focus, and only
     * while it is null can the zero-height branch report onFocusEntered.
     */
    private View lastFocusedView;
    /**
     * Held weakly. Every use first checks get(), so posting, cancelling and listener removal are
     * skipped once the parent has been collected.
     */
    private WeakReference<ViewGroup> parentRef;
    /**
     * Copy of the rect last passed to onFocusMoved.
     */
    private Rect focusRect;

    private FocusCallback focusCallback;
    private FocusScaleListener scaleListener;
    private FocusRectCalculator rectCalculator;

    /**
     * Makes attachGridListeners search for parent grids only on the first Focusable view this
     * delegate sees.
     */
    private boolean listenersAttached;
    /**
     * The most recently posted ScrollIdleRunnable. It is replaced on each post, so at most one
     * scroll check is queued.
     */
    private Runnable pendingScrollRunnable;
    /**
     * The Focusable view last passed to applyFocus. updateFocusRect, refocus and refocusAtOffset
     * read it.
     */
    private View focusedView;
    /**
     * Set by onKeyEvent on ACTION_DOWN to one of View.FOCUS_UP/DOWN/LEFT/RIGHT, or to 0 for other
     * keys. It selects which rect adjustment applyFocus performs.
     */
    private int direction;
    /**
     * Direction at the previous completed applyFocus. It is used when focus moves sideways while a
     * vertical grid is still settling from an earlier up or down move.
     */
    private int lastDirection;
    private boolean suspended;
    private boolean keyLocked;
    /**
     * Last scroll deltas from scrollPositionListener. adjustFocusRect resets one to 0 after
     * subtracting it from the rect, so each delta is applied at most once.
     */
    private int horizontalOffset;
    private int verticalOffset;


    /**
     * One instance is reused for every focus-stay post, so removeCallbacks can cancel the pending
     * one before reposting.
     */
    private final DelayedFocusRunnable delayedFocusRunnable;
    private final RecyclerView.OnScrollListener horizontalScrollListener;
    private final RecyclerView.OnScrollListener verticalScrollListener;
    private final OnScrollPositionListener scrollPositionListener;
    private final BaseGridView.BaseGridViewListener gridViewListener;


    public FocusDelegate(ViewGroup parent) {
        parentRef = new WeakReference<>(parent);
        focusRect = new Rect();
        rectCalculator = new FocusRectCalculator();

        delayedFocusRunnable = new DelayedFocusRunnable(this);

        // Installed on the vertical space grid found on up/down moves. When that grid stops
        // scrolling and the last key was still up or down, the rect is re-measured.
        horizontalScrollListener = new ScrollStateListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && recyclerView instanceof BaseGridView) {
                    onGridEdgeReached((BaseGridView) recyclerView, false);
                }
            }
        };

        // Installed on the grid chosen for left/right moves. On idle it re-measures only if the
        // last key was still left or right.
        verticalScrollListener = new ScrollStateListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && recyclerView instanceof BaseGridView) {
                    onGridEdgeReached((BaseGridView) recyclerView, true);
                }
            }
        };

        // Receives scroll deltas from a GridLayoutManager and stores them for adjustFocusRect to
        // consume.
        scrollPositionListener = new OnScrollPositionListener() {
            @Override
            public void onScrolled(BaseGridView gvl, int dx, int dy) {
                verticalOffset = dy;
                horizontalOffset = dx;
            }
        };

        // Both callbacks defer a re-measure through postScrollCheck. The hit-the-wall path passes
        // null, so the queued runnable finds no RecyclerView and skips the update; that call
        // mainly cancels and replaces any pending check.
        gridViewListener = new BaseGridView.BaseGridViewListener() {
            @Override
            public void onBaseGridViewScroll(RecyclerView recyclerView) {
                postScrollCheck(recyclerView);
            }

            @Override
            public void onBaseGridViewHitTheWall() {
                Log.d(TAG, "onOnBaseGridViewHitTheWall:");
                postScrollCheck(null);
            }
        };

        // Registered once here; clear() removes the registration.
        ViewTreeObserver observer = parent.getViewTreeObserver();
        if (observer != null) {
            //mOnGlobalFocusChangeListener：当前ViewTree中的焦点发生变化时，回调这个listener
            observer.addOnGlobalFocusChangeListener(this);
        }
    }

    /**
     * Debounces scroll callbacks: the previous pending check is removed and a new one posted 80 ms
     * later, so a burst of scroll events yields a single re-measure after the last one.
     */
    private void postScrollCheck(@Nullable RecyclerView recyclerView) {
        ViewGroup parent = parentRef.get();
        if (parent != null) {
            parent.removeCallbacks(pendingScrollRunnable);
            pendingScrollRunnable = new ScrollIdleRunnable(this, recyclerView);
            parent.postDelayed(pendingScrollRunnable, 80);
        }
    }

    private void cancelPendingScroll() {
        ViewGroup parent = parentRef.get();
        if (parent != null) {
            parent.removeCallbacks(pendingScrollRunnable);
            pendingScrollRunnable = null;
        }
    }

    @Override
    public void onGlobalFocusChanged(View lastFocused, View focused) {
        // Drops any scroll check queued for the previous focus, so it cannot re-measure after this
        // newer focus is applied.
        cancelPendingScroll();
        if (focusCallback != null
                && !(focused instanceof RecyclerView) // Ignore focus events on the RecyclerView itself.
                && focused != lastFocusedView) { // new == old 时焦点不需要重复变化
            applyFocus(focused, true, 0);
        }
    }

    /**
     * keepAlpha false makes applyFocus turn off the background's animation flag while onFocusMoved
     * runs.
     */
    private void refocusAtOffset(int scrollOffset) {
        applyFocus(focusedView, false, scrollOffset);
    }

    /**
     * Re-applies focus to the current view with no scroll offset.
     */
    private void refocus(boolean keepAlpha) {
        applyFocus(focusedView, keepAlpha, 0);
    }

    /**
     * Non-Focusable views leave all state, lastFocusedView included, unchanged. A disabled
     * FocusBackground skips scaling, rect reporting and the lastFocusedView update.
     */
    private void applyFocus(View focusedView, boolean keepAlpha, int scrollOffset) {
        if (!(focusedView instanceof Focusable)) {
            return;
        }

        // Stored before any other step so delayed runnables and updateFocusRect act on this view.
        this.focusedView = focusedView;
        attachGridListeners(focusedView);

        // A null background counts as enabled, and onFocusMoved then receives null for it.
        FocusBackground bgRes = ((Focusable) focusedView).getOnFocusBgRes();
        if (bgRes == null || !bgRes.isDisabled()) {
            // ratio stays 1.0 except under effect 1, so the later applyScale runs only for the
            // immediate scale effect. Effect 2 scales after a delay and relies on
            // DelayedFocusRunnable's own updateFocusRect.
            float ratio = 1.0f;
            // Only effect codes 1 and 2 scale anything; 0 and other values leave every view at its
            // current scale.
            switch (FocusManager.getInstance().getFocusEffect()) { //获取当前焦点效果
                //有焦点放大效果
                case 1:
                    ratio = ((Focusable) focusedView).getOnFocusRatio();
                    // Grows the new view from 1.0 to its ratio and shrinks the previously focused
                    // view from its ratio back to 1.0. The listener is told the target ratio and
                    // FocusManager's animation duration.
                    ScaleAnimator.scale(focusedView, 1.0f, ratio);
                    if (scaleListener != null) {
                        scaleListener.onScaleChanged(focusedView, ratio, FocusManager.getInstance().getAnimDuration());
                    }
                    if (lastFocusedView instanceof Focusable) {
                        ScaleAnimator.scale(lastFocusedView, ((Focusable) lastFocusedView).getOnFocusRatio(), 1.0f);
                    }
                    break;
                //焦点滞留效果
                case 2:
                    ViewGroup parent = parentRef.get();
                    if (parent != null) {
                        // Removing before reposting restarts the 500 ms wait on every move, so
                        // during fast moves only the view where focus stays gets scaled.
                        parent.removeCallbacks(delayedFocusRunnable);
                        delayedFocusRunnable.prepareFocus(focusedView);
                        parent.postDelayed(delayedFocusRunnable, 500);
                    }
                    break;
                default:
                    break;
            }

            // When suspended, scaling still happens and lastFocusedView and lastDirection are
            // still updated below, but no rect is measured or reported.
            if (!suspended) {
                Rect focusRectResult = rectCalculator.calculateRect(focusedView); //拿到焦点框当前的矩形数据
                // A zero-height view gets no onFocusMoved. onFocusEntered fires only if nothing
                // was focused before, and lastDirection is not updated on this path.
                if (focusRectResult.top == focusRectResult.bottom) { //焦点view高度为0时不修正矩形数据
                    if (focusCallback != null && lastFocusedView == null) {
                        focusCallback.onFocusEntered(focusedView);
                    }
                    lastFocusedView = focusedView;
                    return;
                }

                Rect visibleRect = new Rect();

                View[] scrollParents;
                BaseGridView gridView;
                // For direction 0 or any other value, no grid is chosen and the rect is reported
                // as measured, apart from scale.
                switch (direction) {
                    //水平移动
                    case View.FOCUS_LEFT:
                    case View.FOCUS_RIGHT:
                        // Index 0 is the nearest BaseGridView ancestor and index 1 the next one
                        // out; either may be null.
                        BaseGridView[] scrollGridViews = findParentGrids(focusedView);
                        // If a vertical space grid (inner or outer) is still settling, the rect is
                        // adjusted using lastDirection, the up/down move that started that scroll.
                        // Otherwise an inner horizontal space grid is used with the current
                        // direction and gets the scroll-position listener. With no match, the rect
                        // stays as measured.
                        int moveDirection = direction;
                        gridView = null;
                        //检测gridview在滚动时焦点在水平方向改变时
                        if (scrollGridViews[0] instanceof VerticalSpaceGrid && scrollGridViews[0].getScrollState() == RecyclerView.SCROLL_STATE_SETTLING) {
                            gridView = scrollGridViews[0];
                            moveDirection = lastDirection;
                        } else if (scrollGridViews[1] instanceof VerticalSpaceGrid && scrollGridViews[1].getScrollState() == RecyclerView.SCROLL_STATE_SETTLING) {
                            gridView = scrollGridViews[1];
                            moveDirection = lastDirection;
                        } else if (scrollGridViews[0] instanceof HorizontalSpaceGrid) {
                            gridView = scrollGridViews[0];
                            ((GridLayoutManager) gridView.getLayoutManager()).setOnScrollPositionListener(scrollPositionListener);
                        }
                        // setOnScrollListener replaces any earlier listener on this grid, so
                        // moving between grids does not stack listeners.
                        if (gridView != null) {
                            gridView.setOnScrollListener(verticalScrollListener);
                            gridView.setOnBaseGridViewListener(gridViewListener);
                            adjustFocusRect(focusedView, gridView, focusRectResult, moveDirection, scrollOffset);
                        }
                        break;
                    //垂直方向移动
                    case View.FOCUS_UP:
                    case View.FOCUS_DOWN:
                        // Index 0 is the nearest VerticalSpaceGrid ancestor, or null if there is
                        // none.
                        scrollParents = findScrollParents(true, focusedView);
                        if (scrollParents[0] != null) {
                            BaseGridView bgv = (BaseGridView) scrollParents[0];
                            ((GridLayoutManager) bgv.getLayoutManager()).setOnScrollPositionListener(scrollPositionListener);
                            bgv.setOnScrollListener(horizontalScrollListener);
                            bgv.setOnBaseGridViewListener(gridViewListener);
                            gridView = bgv;
                            adjustFocusRect(focusedView, gridView, focusRectResult, direction, scrollOffset);
                        }
                        break;
                }
                /**
                 * 通过焦点放大比例以及焦点框的矩形数据,来计算正确的焦点框矩形数据
                 */
                if (ratio != 1.0f && rectCalculator != null) {
                    // Expands the measured rect to the size the view will have at ratio, around
                    // its center.
                    rectCalculator.applyScale(focusedView, focusRectResult, ratio); //获得正确的矩形数据
                }

                // focusRect keeps a copy; the callback receives focusRectResult itself.
                focusRect.set(focusRectResult);
                if (bgRes != null) {
                    // With keepAlpha false, the background's animation flag is off only while
                    // onFocusMoved runs and is then restored to its saved value.
                    boolean saveFlag = bgRes.isAnimEnabled();
                    if (!keepAlpha) {
                        bgRes.setAnimEnabled(false);
                    }
                    //移动时
                    focusCallback.onFocusMoved(lastFocusedView, focusedView, bgRes, focusRectResult);
                    if (!keepAlpha) {
                        bgRes.setAnimEnabled(saveFlag);
                    }
                } else {
                    focusCallback.onFocusMoved(lastFocusedView, focusedView, null, focusRectResult);
                }
            }

            // Reached for every enabled background, including when suspended.
            lastFocusedView = focusedView;
            lastDirection = direction;
        }
    }

    /**
     * Installs gridViewListener on up to two parent grids so their scroll and wall events schedule
     * re-measures. It runs only once, so grids entered later get the listener only through
     * applyFocus.
     */
    private void attachGridListeners(View focusedView) {
        if (!listenersAttached) {
            BaseGridView[] grids = findParentGrids(focusedView);
            if (grids[0] != null) {
                grids[0].setOnBaseGridViewListener(gridViewListener);
            }
            if (grids[1] != null) {
                grids[1].setOnBaseGridViewListener(gridViewListener);
            }
            listenersAttached = true;
        }
    }

    /**
     * The flag names the axis whose direction pair must still match the last key. A listener
     * installed for one axis therefore does nothing once the user has pressed a key on the other
     * axis.
     */
    private void onGridEdgeReached(BaseGridView gvl, boolean horizontal) {
        //嵌套RecyclerView时，主要是改变方向时焦点框坐标的矫正
        if (focusedView != null && focusCallback != null && gvl != null) {
            boolean hitEdge;
            if (horizontal) {
                hitEdge = direction == View.FOCUS_RIGHT || direction == View.FOCUS_LEFT;
            } else {
                hitEdge = direction == View.FOCUS_UP || direction == View.FOCUS_DOWN;
            }
            if (hitEdge) {
                updateFocusRect(); //更新焦点框数据
            }
        }
    }


    /**
     * 一处更新焦点框的矩形数据的方法入口
     */
    private void updateFocusRect() {
        // Re-measures the current view in window coordinates. Under any non-zero effect, the rect
        // is grown to the view's focus ratio, whether or not the scale animation has finished.
        if (focusedView instanceof Focusable) {
            Rect rectResult = rectCalculator.calculateRect(focusedView); //拿到焦点框当前的矩形数据
            if (rectCalculator != null && FocusManager.getInstance().getFocusEffect() != 0) {
                rectCalculator.applyScale(focusedView, rectResult, ((Focusable) focusedView).getOnFocusRatio());
            }
            // focusCallback must already be set, because this is called from posted runnables
            // without a null check.
            focusCallback.onFocusRectChanged(focusedView, rectResult);
        }
    }

    /**
     * Walks up the parent chain and stops after the second BaseGridView. For example, an item in a
     * horizontal row inside a vertical list gives [row, list].
     */
    private BaseGridView[] findParentGrids(View child) {
        BaseGridView[] grids = new BaseGridView[2];
        if (child != null) {
            ViewParent parent = child.getParent();
            while (parent != null) {
                if (parent instanceof BaseGridView) {
                    if (grids[0] == null) {
                        grids[0] = (BaseGridView) parent;
                    } else if (grids[1] == null) {
                        grids[1] = (BaseGridView) parent;
                        break;
                    } else {
                        break;
                    }
                }
                parent = parent.getParent();
            }
        }
        return grids;
    }

    /**
     * Index 0 is the nearest VerticalSpaceGrid (horizontal true) or HorizontalSpaceGrid ancestor.
     * Index 1 is the ancestor directly below that grid, or focusedView itself if it is the grid's
     * direct child. With no match, index 0 is null and index 1 is the topmost View ancestor.
     */
    private View[] findScrollParents(boolean horizontal, View focusedView) {
        View[] scrollParents = new View[2];

        if (focusedView != null) {
            ViewParent parent = focusedView.getParent();
            scrollParents[1] = focusedView;
            if (horizontal) {
                while (parent != null) {
                    if (parent instanceof VerticalSpaceGrid) {
                        scrollParents[0] = (VerticalGridView) parent;
                        break;
                    } else {
                        if (parent instanceof View) {
                            scrollParents[1] = (View) parent;
                        } else {
                            break;
                        }
                    }
                    parent = parent.getParent();
                }
            } else {
                while (parent != null) {
                    if (parent instanceof HorizontalSpaceGrid) {
                        scrollParents[0] = (HorizontalGridView) parent;
                        break;
                    } else {
                        if (parent instanceof View) {
                            scrollParents[1] = (View) parent;
                        } else {
                            break;
                        }
                    }
                    parent = parent.getParent();
                }
            }
        }

        return scrollParents;
    }


    /**
     * 方法目的：矫正焦点框位置
     *
     * @param child         焦点view
     * @param gvl           水平或垂直焦点Grid
     * @param focusRectPram 焦点对应矩形数据
     * @param direction     方向
     * @param scrollOffset  滚动偏移量
     */
    private void adjustFocusRect(View child, BaseGridView gvl, Rect focusRectPram, int direction, int scrollOffset) {

        // An empty grid leaves the rect as measured.
        if (gvl.getChildCount() <= 0) return;
        GridLayoutManager lm = (GridLayoutManager) gvl.getLayoutManager();
        int lastIndex = lm.findLastVisibleItemPosition();  //视图最后一个项的索引
        int firstIndex = lm.findFirstVisibleItemPosition(); //视图第一个项的索引
        int itemCount = gvl.getAdapter().getItemCount(); //当前视图总项数
        // A pending position (a scroll target not yet laid out) takes priority over the selected
        // position.
        int pendingIndex = lm.getPendingPosition();
        int position = pendingIndex != RecyclerView.NO_POSITION ? pendingIndex : gvl.getSelectedPosition(); //获得确切定位

        // These are the first and last laid-out children, not adapter positions 0 and itemCount-1.
        View lastItemView = gvl.getChildAt(gvl.getChildCount() - 1);  //当前界面最后一个渲染元素
        View firstItemView = gvl.getChildAt(0); //当前界面第一个view


        // Any grid that is not a HorizontalSpaceGrid is cast to VerticalSpaceGrid in the else
        // branch, so only these two types may be passed.
        if (gvl instanceof HorizontalSpaceGrid) { //焦点水平框水平左右运动
            //首位间距判断

            //首view与父grid左边距
            int firstViewParentLeftSpacing = (firstItemView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) ?
                    ((ViewGroup.MarginLayoutParams) firstItemView.getLayoutParams()).leftMargin : 0;

            //尾view与父grid右边距
            int lastViewParentRightSpacing = 0;

            //计算得出首项左view在grid中需要偏移的量
            int offsetLeftSpace = firstItemView.getLeft() - firstViewParentLeftSpacing - gvl.getPaddingLeft() - ((HorizontalSpaceGrid) gvl).getLeftSpace();

            //获得当前view到其父grid左侧的距离
            int scrollXOrY = computeCenterOffset(child, true);
            //计算需要滚动的距离，主要计算得出中心位置的滚动偏移量
            int position2GridStart = (int) (scrollXOrY + ((gvl.getWidth() - child.getWidth()) / 2.0f + 0.5f));
            //获取grid在窗口中的位置
            int[] positionInWindow = new int[2];
            // centerDistance2LeftSpace is the window x the focused view would have when its item
            // is centered in the grid. For example, a grid at x 100 that is 1000 wide, a child 200
            // wide and an offset of 0 give 100 + 400 = 500. offsetLeftSpace measures how far the
            // first child sits from the grid's start after margin, padding and leftSpace are
            // removed: left 60, margin 10, padding 20 and space 0 give 30.
            gvl.getLocationInWindow(positionInWindow);
            //中心距离
            int centerDistance2LeftSpace = positionInWindow[0] + position2GridStart;

            // Moving left with item 0 laid out and a nonzero start gap, a rect at or left of
            // center is corrected. A positive gap shifts it left by the gap. A negative gap shifts
            // it right by the smaller of the gap and the distance to center: a gap of -50, left
            // 420 and center 500 give a shift of +50.
            if (direction == View.FOCUS_LEFT //水平方向左移动
                    && firstIndex == 0 && Math.abs(offsetLeftSpace) > 0) {
                if (focusRectPram.left <= centerDistance2LeftSpace) { //处于左侧时
                    if (offsetLeftSpace > 0) { //表示左侧在中心位置的左侧，进行矫正
                        focusRectPram.offset(-offsetLeftSpace, 0);
                    } else if (offsetLeftSpace < 0) {
                        focusRectPram.offset(Math.min(Math.abs(offsetLeftSpace), Math.abs(centerDistance2LeftSpace - focusRectPram.left)), 0);
                    }
                }
            } else {
                //尾间距判断

                if (lastItemView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    lastViewParentRightSpacing = ((ViewGroup.MarginLayoutParams) lastItemView.getLayoutParams()).rightMargin;
                }
                // This is how far the content, including padding, margin and rightSpace, extends
                // past the grid's width; positive means there is more to scroll. For example,
                // right 1050, padding 20, margin 0, space 10 and width 1000 give 80.
                int offsetRightSpace = lastItemView.getRight() + gvl.getPaddingRight() + lastViewParentRightSpacing + ((HorizontalSpaceGrid) gvl).getRightSpace() - gvl.getWidth();
                // The end counts as reached when the last item is laid out or the target position
                // is the last one.
                boolean hitBottom = ((lastIndex == (itemCount - 1)) || (position == (itemCount - 1)));
                // Moving right at the end with content still past the edge, a rect at or right of
                // center shifts left by the smaller of the overshoot and its distance past center.
                // An overshoot of 80, left 600 and center 500 give a shift of -80.
                if (direction == View.FOCUS_RIGHT //焦点水平框水平右移动
                        && hitBottom                     //末位LastItemView渲染
                        && offsetRightSpace > 0) {
                    if (focusRectPram.left >= centerDistance2LeftSpace) {
                        focusRectPram.offset(-Math.min(Math.abs(offsetRightSpace), Math.abs(centerDistance2LeftSpace - focusRectPram.left)), 0);
                    }
                } else if (!(hitBottom && offsetRightSpace <= 0 && direction == View.FOCUS_RIGHT) && (
                        //情况1
                        (direction == View.FOCUS_LEFT && (firstIndex > 0) && focusRectPram.left < centerDistance2LeftSpace) ||
                        (direction == View.FOCUS_LEFT) && firstIndex == 0 && (offsetLeftSpace < 0) ||
                        (direction == View.FOCUS_RIGHT) && (lastIndex < itemCount - 1) &&
                                focusRectPram.left > centerDistance2LeftSpace ||
                        (direction == View.FOCUS_RIGHT) && (lastIndex) == itemCount - 1 && (offsetRightSpace > 0) ||
                        //情况2
                        gvl.getScrollState() == RecyclerView.SCROLL_STATE_SETTLING &&
                                (direction == View.FOCUS_RIGHT && offsetRightSpace > 0 && focusRectPram.left > centerDistance2LeftSpace) ||
                        gvl.getScrollState() == RecyclerView.SCROLL_STATE_SETTLING &&
                                (direction == View.FOCUS_LEFT && offsetLeftSpace < 0 && focusRectPram.left < centerDistance2LeftSpace))) {
                    // Reached when the grid is expected to scroll the item toward center. If the
                    // last recorded scroll delta fits without carrying the rect past center, the
                    // rect moves back by it and the delta is consumed: delta 30, left 560 and
                    // center 500 give 530. Otherwise the rect is placed exactly at center with the
                    // child's width.
                    if ((direction == View.FOCUS_RIGHT) && horizontalOffset > 0 && focusRectPram.left - horizontalOffset >= centerDistance2LeftSpace ||
                            (direction == View.FOCUS_LEFT) && horizontalOffset < 0 && focusRectPram.left - horizontalOffset <= centerDistance2LeftSpace) {
                        focusRectPram.offset(-Math.min(horizontalOffset, focusRectPram.left - centerDistance2LeftSpace), 0);
                        horizontalOffset = 0;
                    } else {
                        focusRectPram.left = centerDistance2LeftSpace;
                        focusRectPram.right = focusRectPram.left + child.getWidth();
                    }
                }
            }
        } else { //垂直滚动框垂直上下运动

            // Mirrors the horizontal branch on the y axis, using VerticalSpaceGrid's top and
            // bottom spaces and the grid's height.
            int firstViewParentTopSpacing = (firstItemView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) ?
                    ((ViewGroup.MarginLayoutParams) firstItemView.getLayoutParams()).topMargin : 0;

            int lastViewParentBottomSpacing = 0;

            int offsetTopSpace = firstItemView.getTop() - firstViewParentTopSpacing - gvl.getPaddingTop() - ((VerticalSpaceGrid) gvl).getTopSpace();

            int scrollXOrY = computeCenterOffset(child, false);

            //获取grid在窗口中的位置
            int[] positionInWindow = new int[2];
            gvl.getLocationInWindow(positionInWindow);

            int mParentRecyclerViewHeight = gvl.getHeight();

            int position2GridStart = (int) (scrollXOrY + ((mParentRecyclerViewHeight - child.getHeight()) / 2.0f + 0.5f));

            int centerDistance2TopSpace = positionInWindow[1] + position2GridStart;

            // Moving up, a pending or selected position of 0 counts as reaching the top even
            // before item 0 is laid out.
            if (direction == View.FOCUS_UP) {
                firstIndex = Math.min(firstIndex, position);
            }

            if ((direction == View.FOCUS_UP &&
                    firstIndex == 0 && Math.abs(offsetTopSpace) > 0)) {
                // Unlike the horizontal case, a non-negative top gap is corrected even when the
                // rect is below center.
                if (focusRectPram.top <= centerDistance2TopSpace || offsetTopSpace >= 0) {
                    if (offsetTopSpace > 0) {
                        focusRectPram.offset(0, -offsetTopSpace);
                    } else if (offsetTopSpace < 0) {
                        focusRectPram.offset(0, Math.min(Math.abs(offsetTopSpace), Math.abs(centerDistance2TopSpace - focusRectPram.top)));
                    }
                }
            } else {

                if (lastItemView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    lastViewParentBottomSpacing = ((ViewGroup.MarginLayoutParams) lastItemView.getLayoutParams()).bottomMargin;
                }

                // Positive means content, with padding, margin and bottomSpace, extends below the
                // grid's bottom; negative means it ends above it.
                int offsetBottomSpace = lastItemView.getBottom() + gvl.getPaddingBottom() + lastViewParentBottomSpacing + ((VerticalSpaceGrid) gvl).getBottomSpace() - mParentRecyclerViewHeight;

                boolean hitBottom = ((lastIndex == (itemCount - 1)) || (position == itemCount - 1));
                if (direction == View.FOCUS_DOWN &&
                        hitBottom &&
                        Math.abs(offsetBottomSpace) > 0) {
                    // Moving down at the end, a rect at or below center is corrected. A negative
                    // overshoot moves it down by that amount, but only while a pending position
                    // exists. A non-negative overshoot moves it up by the smaller of the overshoot
                    // and its distance below center.
                    if (focusRectPram.top >= centerDistance2TopSpace) {
                        if (offsetBottomSpace < 0 && pendingIndex != RecyclerView.NO_POSITION) {
                            focusRectPram.offset(0, -offsetBottomSpace);
                        } else if (offsetBottomSpace >= 0) {
                            focusRectPram.offset(0, -Math.min(Math.abs(offsetBottomSpace), Math.abs(centerDistance2TopSpace - focusRectPram.top)));
                        }
                    }
                } else if (!(hitBottom && offsetBottomSpace <= 0 && direction == View.FOCUS_DOWN) && (
                        (direction == View.FOCUS_UP && (firstIndex > 0) && focusRectPram.top < centerDistance2TopSpace) ||
                        (direction == View.FOCUS_UP && firstIndex == 0 && (offsetTopSpace < 0)) ||
                        (direction == View.FOCUS_DOWN && (lastIndex < (itemCount - 1)) && focusRectPram.top > centerDistance2TopSpace ||
                                (direction == View.FOCUS_DOWN) && (lastIndex == itemCount - 1) && (offsetBottomSpace > 0)) ||
                        //情况2
                        gvl.getScrollState() == RecyclerView.SCROLL_STATE_SETTLING &&
                                (direction == View.FOCUS_DOWN && offsetBottomSpace > 0 && focusRectPram.top > centerDistance2TopSpace) ||
                        gvl.getScrollState() == RecyclerView.SCROLL_STATE_SETTLING &&
                                (direction == View.FOCUS_UP && offsetTopSpace < 0 && focusRectPram.top < centerDistance2TopSpace))) {
                    // Same rule as the horizontal case, using verticalOffset: either subtract the
                    // last vertical delta and consume it, or snap the rect's top to center with
                    // the child's height.
                    if ((direction == View.FOCUS_DOWN) && verticalOffset > 0 && focusRectPram.top - verticalOffset >= centerDistance2TopSpace ||
                            (direction == View.FOCUS_UP) && verticalOffset < 0 && focusRectPram.top - verticalOffset <= centerDistance2TopSpace) {
                        focusRectPram.offset(0, -Math.min(verticalOffset, focusRectPram.top - centerDistance2TopSpace));
                        verticalOffset = 0;
                    } else {
                        focusRectPram.top = centerDistance2TopSpace;
                        focusRectPram.bottom = focusRectPram.top + child.getHeight();
                    }
                }

            }
        }
    }


    /**
     * 拿到目标View到VerticalGridView或HorizontalGridView左侧的距离
     */
    private int computeCenterOffset(View target, boolean horizontal) {
        // target must have a HorizontalGridView (or VerticalGridView) ancestor for the loop to
        // end. The result is 0 when target is that grid's direct child. Otherwise it is target's
        // offset inside its item minus the offset that would center it there: an item 300 wide and
        // a target 200 wide at left 20 give 20 - 50 = -30. Adding (grid size - target size) / 2
        // then gives where target sits when its item is centered in the grid.
        ViewParent parent = target.getParent();
        if (horizontal) {
            View tempView = target;
            while (!(parent instanceof HorizontalGridView)) {
                if (parent instanceof View) {  //生成item根View
                    tempView = (View) parent;
                }
                parent = parent.getParent();
            }

            //tempView为：item的根View
            //centerOffset为：item根View到HorizontalGridView左侧的距离
            int centerOffset = 0;
            if (tempView != target) { //  不相等时
                Rect tmp = new Rect();
                ((ViewGroup) tempView).offsetDescendantRectToMyCoords(target, tmp);
                centerOffset = (int) ((tempView.getWidth() - target.getWidth()) / 2.0f + 0.5f); //  居中需要偏移的值
                centerOffset = tmp.left - centerOffset;
            }
            return centerOffset;
        } else {

            View tempView = target;
            while (!(parent instanceof VerticalGridView)) {
                if (parent instanceof View) {  //生成item根View
                    tempView = (View) parent;
                }
                parent = parent.getParent();
            }

            //tempView为：item的根View
            //centerOffset为：item根View到VerticalGridView顶部的距离
            int centerOffset = 0;
            if (tempView != target) { //  不相等时
                Rect tmp = new Rect();
                ((ViewGroup) tempView).offsetDescendantRectToMyCoords(target, tmp);
                centerOffset = (int) ((tempView.getHeight() - target.getHeight()) / 2.0f + 0.5f); //  居中需要偏移的值
                centerOffset = tmp.top - centerOffset;
            }
            return centerOffset;
        }
    }


    /**
     * 当按下一下 方向键盘时，修改方向
     */
    public void onKeyEvent(KeyEvent event) {
        //Get the key code of the key event.
        switch (event.getAction()) {
            // Only ACTION_DOWN changes direction. Any non-D-pad key sets it to 0, which makes
            // applyFocus skip rect adjustment.
            case KeyEvent.ACTION_DOWN:
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_DPAD_UP:
                        direction = View.FOCUS_UP;
                        break;
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        direction = View.FOCUS_DOWN;
                        break;
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        direction = View.FOCUS_LEFT;
                        break;
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        direction = View.FOCUS_RIGHT;
                        break;
                    default:
                        direction = 0;
                        break;
                }
                break;
        }
    }

    /**
     * Does nothing once the parent has been collected. Field state is left as it is.
     */
    public void clear() {
        ViewGroup parent = parentRef.get();
        if (parent != null) {
            // Removes the pending scroll check, the delayed focus run and the focus listener.
            parent.removeCallbacks(pendingScrollRunnable);
            parent.removeCallbacks(delayedFocusRunnable);
            ViewTreeObserver observer = parent.getViewTreeObserver();
            if (observer != null && observer.isAlive()) {
                observer.removeOnGlobalFocusChangeListener(this);
            }
        }
    }

    /**
     * While true, focus changes still scale views but report no rect.
     */
    public void setSuspended(boolean suspended) {
        this.suspended = suspended;
    }

    public void setKeyLocked(boolean keyLocked) {
        this.keyLocked = keyLocked;
    }

    /**
     * Must be set before any scroll-idle or delayed-focus runnable fires, since updateFocusRect
     * calls it without a null check.
     */
    public void setCallback(FocusCallback callback) {
        this.focusCallback = callback;
    }

    public void setScaleListener(FocusScaleListener listener) {
        this.scaleListener = listener;
    }


    /////////////////////////////////////////////////////////////////////
    //
    //  Internal classes
    //
    /////////////////////////////////////////////////////////////////////

    //焦点改变时的Callback
    public interface FocusCallback {

        /**
         * Called at most once, when the first applied focus lands on a zero-height view.
         */
        void onFocusEntered(@NonNull View view);

        /**
         * oldView is the previously applied view, or null on the first move. rect is in window
         * coordinates, already adjusted for grid edges and for scale under effect 1.
         */
        void onFocusMoved(@Nullable View oldView, @NonNull View newView, @Nullable FocusBackground focusBackground, @NonNull Rect rect);

        /**
         * Sent from updateFocusRect after a grid goes idle or a delayed scale starts, with the
         * focus ratio applied whenever an effect is active.
         */
        void onFocusRectChanged(@NonNull View view, @NonNull Rect rect);

    }

    //当焦点框大小发生变化时的Callback
    public interface FocusScaleListener {

        /**
         * Sent only under effect 1, with the target ratio rather than the current scale.
         */
        void onScaleChanged(@NonNull View view, float scaleRatio, int animDuration);

    }

    /**
     * Holds both references weakly so a queued post keeps neither alive. If the grid is not idle
     * when this runs, nothing happens and nothing is reposted.
     */
    private static class ScrollIdleRunnable implements Runnable {

        private WeakReference<FocusDelegate> delegateRef;
        private WeakReference<RecyclerView> recyclerRef;

        ScrollIdleRunnable(FocusDelegate delegate, @Nullable RecyclerView recyclerView) {
            delegateRef = new WeakReference<>(delegate);
            recyclerRef = new WeakReference<>(recyclerView);
        }

        @Override
        public void run() {
            RecyclerView recyclerView = recyclerRef.get();
            if (recyclerView != null && recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                FocusDelegate delegate = delegateRef.get();
                if (delegate != null) {
                    delegate.updateFocusRect();
                }
            }
        }
    }


    /**
     * 焦点滞留效果：延迟放大当前焦点View，并还原上一次放大的View，
     * 然后更新焦点框的矩形数据
     */
    private static class DelayedFocusRunnable implements Runnable {

        private WeakReference<FocusDelegate> delegateRef;

        private WeakReference<View> previousRef;
        private WeakReference<View> focusedRef;

        DelayedFocusRunnable(FocusDelegate delegate) {
            delegateRef = new WeakReference<>(delegate);
        }

        /**
         * Shrinks the view scaled by the previous run back to 1.0, skipping views whose ratio is
         * 1.0. previousRef is set only in run, so if focus moved on before the 500 ms passed,
         * nothing was scaled and nothing is shrunk.
         */
        public void prepareFocus(View focusedView) {
            this.focusedRef = new WeakReference<>(focusedView);

            if (previousRef != null) {
                View previousView = previousRef.get();
                previousRef.clear();
                previousRef = null;

                if (previousView != null) {
                    // The cast holds because applyFocus only passes Focusable views here.
                    float ratio = ((Focusable) previousView).getOnFocusRatio();
                    if (ratio != 1.0f) {
                        ScaleAnimator.scale(previousView, ratio, 1.0f);
                    }
                }
            }
        }

        @Override
        public void run() {
            // Scales the surviving view up and remembers it for the next prepareFocus. The rect is
            // re-measured even if the view has been collected.
            if (focusedRef != null) {
                View view = focusedRef.get();
                if (view != null) {
                    ScaleAnimator.scale(view, 1.0f, ((Focusable) view).getOnFocusRatio());
                    previousRef = new WeakReference<>(view);
                }
            }

            FocusDelegate delegate = delegateRef.get();
            if (delegate != null) {
                delegate.updateFocusRect();
            }
        }
    }

}
