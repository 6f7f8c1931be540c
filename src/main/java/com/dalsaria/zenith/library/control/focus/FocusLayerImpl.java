/*
 * Draws a focus highlight on a full-size paint view laid over a relative layout, and keeps it in
 * step with the layout's focus changes. The constructor adds the hidden paint view and registers a
 * focus callback. A first focus, or the next move after showFocusOn or resetFocus, jumps straight
 * to the new rect, while other moves animate there. Entering focus schedules a delayed redraw that
 * runs only if that view still holds focus. release cancels any such pending redraw.
 */
package com.dalsaria.zenith.library.control.focus;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dalsaria.palaemon.delegate.FocusDelegate;
import com.dalsaria.palaemon.focus.Focusable;
import com.dalsaria.palaemon.manager.FocusManager;
import com.dalsaria.palaemon.model.FocusBackground;
import com.dalsaria.palaemon.view.FocusPaintView;
import com.dalsaria.palaemon.view.FocusParams;
import com.dalsaria.xlog.Logger2;
import com.dalsaria.zenith.library.control.view.XZenithRelativeLayout;

/**
 * 焦点层
 */

public class FocusLayerImpl implements FocusLayer {
    public static final String TAG = FocusLayerImpl.class.getSimpleName();
    private final XZenithRelativeLayout parentLayout;
    private final FocusPaintView focusPaintView;
    /**
     * The last delayed redraw posted by onFocusEntered, kept so a newer entry or release can
     * cancel it.
     */
    private Runnable pendingRunnable; // 待执行任务
    // 如果在adapter中不设置默认背景则使用默认背景
    private FocusBackground defaultCurBmp;

    /**
     * When true, the next focus move jumps instead of animating. It is set by showFocusOn and
     * resetFocus and cleared after one jump.
     */
    private boolean suppressAnim;

    public FocusLayerImpl(@NonNull XZenithRelativeLayout parentLayout) {
        defaultCurBmp = FocusStyles.mixFocusStyle.get();
        this.parentLayout = parentLayout;
        focusPaintView = new FocusPaintView(parentLayout.getContext());
        focusPaintView.setCurbmp(defaultCurBmp);
        this.parentLayout.addView(focusPaintView, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Hidden until the jump path of the first focus move makes it visible.
        focusPaintView.setVisibility(View.INVISIBLE);
        FocusManager.getInstance().setAnimDuration(50);
        this.parentLayout.setOnGlobalFocusChangedListner(new FocusDelegate.FocusCallback() {

            @Override
            public void onFocusMoved(View oldFocus, @NonNull View newFocus, FocusBackground newFocusBg, @NonNull Rect newFocusToViewRect) {
                //未指定背景时给默认背景
                if (newFocusBg == null) {
                    focusPaintView.setCurbmp(defaultCurBmp);
                } else {
                    focusPaintView.setCurbmp(newFocusBg);
                }
                //判断焦点是进入还是跳转
                if (oldFocus == null || suppressAnim) {
                    //焦点移入
                    focusPaintView.jumpTo(newFocusToViewRect, newFocusToViewRect);
                    // Visibility is set only on this jump path, so an animated move leaves it as
                    // it already was.
                    focusPaintView.setVisibility(View.VISIBLE);
                    suppressAnim = false;
                    return;
                }
                //焦点移动
                focusPaintView.moveTo(newFocusToViewRect);
                Logger2.debug(TAG, "newFocusTo:" + newFocusToViewRect);
                Logger2.debug(TAG, "newFocus:" + newFocus);

            }

            @Override
            public void onFocusRectChanged(@NonNull View view, @NonNull Rect rect) {
                // The cast is unchecked, so the view passed here must implement Focusable.
                focusPaintView.setCurbmp(((Focusable) view).getOnFocusBgRes());
                focusPaintView.drawFocus(null, rect, 4);
                Logger2.debug(TAG, "onRecyclerViewStopScroll:" + rect);
            }

            @Override
            public void onFocusEntered(@NonNull View view) {
                Logger2.debug(TAG, "onGetFocusedViewPoint:" + view);
                // Cancelling the previous task first means a burst of entries yields one redraw,
                // 50 ms after the last one.
                focusPaintView.removeCallbacks(pendingRunnable);
                pendingRunnable = () -> {
                    restoreFocusPaint(view);
                };
                focusPaintView.postDelayed(pendingRunnable, 50);
            }

            /**
             * 恢复焦点
             */
            void restoreFocusPaint(@NonNull View view) {
                View focusView = parentLayout.findFocus();
                // The redraw is skipped when focus has since moved to another view, or when the
                // focused view is not Focusable.
                if (!(focusView instanceof Focusable) || focusView != view) {// view非聚焦状态，忽略
                    return;
                }
                focusPaintView.setCurbmp(((Focusable) focusView).getOnFocusBgRes());
                    showFocusOn(focusView);
                }
        });
    }

    public void setRectBitmap(Bitmap rect) {
        if (focusPaintView != null) {
            focusPaintView.setBitmapRect(rect);
        }
    }

    public void setRoundBitmap(Bitmap round) {
        if (focusPaintView != null) {
            focusPaintView.setBitmapRound(round);
        }
    }

    @Override
    public void moveFocusOffset(int offsetX, int offsetY) {
        View focusView = null;
        if ((focusView = parentLayout.findFocus()) != null) {
            Logger2.debug(TAG, "moveFocusedOffset:" + offsetX + ":" + offsetY);
            focusPaintView.offsetFocus(focusView, offsetX, offsetY);
        }
    }

    @Override
    public void hideFocus() {
        if (focusPaintView != null) {
            focusPaintView.hide();
        }
    }

    @Override
    public void resetFocus() {
        this.suppressAnim = true;
        hideFocus();
    }

    @Override
    public void showFocusOn(@Nullable View targetView) {
        if (focusPaintView != null) {
            suppressAnim = true;
            // With no target, the layout's currently focused view is used, which is null if
            // nothing inside it has focus.
            focusPaintView.focusOn(targetView != null ? targetView : parentLayout.findFocus());
        }
    }

    @Override
    public FocusPaintView getPaintView() {
        return focusPaintView;
    }

    @Override
    public void setFocusParams(FocusParams params) {
        if (focusPaintView != null) {
            focusPaintView.setParams(params);
        }
    }

    /**
     * Only cancels the pending redraw; the paint view stays attached to the layout.
     */
    public void release() {
        focusPaintView.removeCallbacks(pendingRunnable);
    }
}
