/*
 * Player view that switches between a normal and a fullscreen presentation, each an optional
 * inflated layout stacked inside this view. setFullscreen flips a flag and toggles which layout is
 * visible. When the first child of the window's content view is a FullscreenContainer, it also
 * moves this view into that host at full size, saving parent, index, measured size and margins so
 * the opposite call can put it back. Playback events arrive through final onPlay* methods that
 * forward each one to the subclass's normal or fullscreen hook, chosen by the flag at that moment.
 */
package com.dalsaria.hqplayer.view;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public abstract class FullscreenPlayerView extends BasePlayerView {
    private View normalView;
    private View fullscreenView;
    private boolean fullscreen;
    /**
     * Set, together with the fields below, on each setFullscreen(true) that finds a host, and read
     * back when leaving fullscreen.
     */
    private ViewParent originalParent;
    private int originalIndex;
    private ViewGroup.LayoutParams originalLayoutParams;
    private int originalWidth;
    private int originalHeight;
    private int originalLeftMargin;
    private int originalTopMargin;
    private int originalRightMargin;
    private int originalBottomMargin;

    public FullscreenPlayerView(Context context) {
        super(context);
    }

    public FullscreenPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullscreenPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init() {
        super.init();
        // The normal layout is added first and the fullscreen one above it; the fullscreen one
        // starts GONE to match the default non-fullscreen flag.
        int normalLayoutId = getNormalLayoutId();
        if (normalLayoutId != 0) {
            normalView = inflate(getContext(), normalLayoutId, null);
            addView(normalView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
        int fullscreenLayoutId = getFullscreenLayoutId();
        if (fullscreenLayoutId != 0) {
            fullscreenView = inflate(getContext(), fullscreenLayoutId, null);
            addView(fullscreenView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
        if (fullscreenView != null) {
            fullscreenView.setVisibility(GONE);
        }
    }

    /**
     * Returning 0 from this or from getFullscreenLayoutId makes init skip that layout.
     */
    protected abstract
    @LayoutRes
    int getNormalLayoutId();

    protected abstract
    @LayoutRes
    int getFullscreenLayoutId();

    public final boolean getFullscreen() {
        return fullscreen;
    }

    /**
     * Sets the flag first, so the onPlay* hooks follow the new mode even when no host is found and
     * the view is not moved.
     */
    public final void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
        View container = null;
        // The window's content view; only its first child is checked as the fullscreen host.
        ViewGroup rootView = (ViewGroup) getRootView().findViewById(android.R.id.content);
        if (rootView.getChildCount() > 0) {
            container = rootView.getChildAt(0);
        }
        // Without a FullscreenContainer host the view stays where it is, and only the layout
        // visibility below changes.
        if (container != null && container instanceof FullscreenContainer) {
            if (this.fullscreen) {
                // Move this view into the root container, remembering where it came from
                originalWidth = getMeasuredWidth();
                // Measured pixels, so leaving fullscreen gives explicit sizes: a WRAP_CONTENT view
                // measured at 720 by 405 comes back with width 720 and height 405.
                originalHeight = getMeasuredHeight();
                originalParent = getParent();
                // Assumes the parent is a ViewGroup; any other ViewParent fails this cast.
                originalIndex = ((ViewGroup) originalParent).indexOfChild(this);
                originalLayoutParams = getLayoutParams();
                // Only a FullscreenContainer parent is asked to detach the view.
                if (originalParent instanceof FullscreenContainer) {
                    ((FullscreenContainer) originalParent).removeChildAt(originalIndex);
                }
                // Margins are saved and zeroed so the view fills the host edge to edge; other
                // layout params types have no margins to save or restore.
                if (originalLayoutParams instanceof ViewGroup.MarginLayoutParams) {
                    originalLeftMargin = ((ViewGroup.MarginLayoutParams) originalLayoutParams).leftMargin;
                    originalTopMargin = ((ViewGroup.MarginLayoutParams) originalLayoutParams).topMargin;
                    originalRightMargin = ((ViewGroup.MarginLayoutParams) originalLayoutParams).rightMargin;
                    originalBottomMargin = ((ViewGroup.MarginLayoutParams) originalLayoutParams).bottomMargin;
                    ((ViewGroup.MarginLayoutParams) originalLayoutParams).leftMargin = 0;
                    ((ViewGroup.MarginLayoutParams) originalLayoutParams).topMargin = 0;
                    ((ViewGroup.MarginLayoutParams) originalLayoutParams).rightMargin = 0;
                    ((ViewGroup.MarginLayoutParams) originalLayoutParams).bottomMargin = 0;
                }
                // The same LayoutParams object is changed here, handed to the host, and then
                // restored and reused on the way back.
                originalLayoutParams.width = LayoutParams.MATCH_PARENT;
                originalLayoutParams.height = LayoutParams.MATCH_PARENT;
                ((FullscreenContainer) container).addChildAt(this, ((ViewGroup) container).getChildCount(), originalLayoutParams);
            } else {
                // Put this view back into its original parent
                int index = ((ViewGroup) container).indexOfChild(this);
                // A negative index means the view is not in the host, so nothing is removed.
                if (index >= 0) {
                    ((FullscreenContainer) container).removeChildAt(index);
                }
                // Reattaches only to a FullscreenContainer parent, at the saved index, with the
                // saved margins and size.
                if (originalParent instanceof FullscreenContainer) {
                    if (originalLayoutParams instanceof ViewGroup.MarginLayoutParams) {
                        ((ViewGroup.MarginLayoutParams) originalLayoutParams).leftMargin = originalLeftMargin;
                        ((ViewGroup.MarginLayoutParams) originalLayoutParams).topMargin = originalTopMargin;
                        ((ViewGroup.MarginLayoutParams) originalLayoutParams).rightMargin = originalRightMargin;
                        ((ViewGroup.MarginLayoutParams) originalLayoutParams).bottomMargin = originalBottomMargin;
                    }
                    originalLayoutParams.width = originalWidth;
                    originalLayoutParams.height = originalHeight;
                    ((FullscreenContainer) originalParent).addChildAt(this, originalIndex, originalLayoutParams);
                }
            }
            // Runs only when a host was found, after the view has been moved.
            requestLayout();
            invalidate();
        }
        // Visibility switches even without a host, so the two layouts always follow the flag.
        if (this.fullscreen) {
            if (normalView != null) {
                normalView.setVisibility(GONE);
            }
            if (fullscreenView != null) {
                fullscreenView.setVisibility(VISIBLE);
            }
        } else {
            if (normalView != null) {
                normalView.setVisibility(VISIBLE);
            }
            if (fullscreenView != null) {
                fullscreenView.setVisibility(GONE);
            }
        }
        // Reapplies the inherited player's scale mode, if a player is set, so the output is scaled
        // again for the view's new place.
        if (player != null) {
            setScaleMode(player.getScaleMode());
        }
    }

    /**
     * Reads the flag when the event arrives, so switching mode mid-playback changes which hook
     * receives later events; the other onPlay* methods work the same way.
     */
    @Override
    protected final void onPlayStart() {
        if (fullscreen) {
            onFullscreenStart();
        } else {
            onNormalStart();
        }
    }

    @Override
    protected final void onPlayStop() {
        if (fullscreen) {
            onFullscreenStop();
        } else {
            onNormalStop();
        }
    }

    @Override
    protected final void onPlayResume() {
        if (fullscreen) {
            onFullscreenResume();
        } else {
            onNormalResume();
        }
    }

    @Override
    protected final void onPlayComplete() {
        if (fullscreen) {
            onFullscreenComplete();
        } else {
            onNormalComplete();
        }
    }

    @Override
    protected final void onPlayBuffering() {
        if (fullscreen) {
            onFullscreenBuffering();
        } else {
            onNormalBuffering();
        }
    }

    @Override
    protected final void onPlayError() {
        if (fullscreen) {
            onFullscreenError();
        } else {
            onNormalError();
        }
    }

    /**
     * Subclass hooks, one per event and mode, each called from the matching onPlay* method.
     */
    protected abstract void onNormalStart();

    protected abstract void onFullscreenStart();

    protected abstract void onNormalStop();

    protected abstract void onFullscreenStop();

    protected abstract void onNormalResume();

    protected abstract void onFullscreenResume();

    protected abstract void onNormalComplete();

    protected abstract void onFullscreenComplete();

    protected abstract void onNormalBuffering();

    protected abstract void onFullscreenBuffering();

    protected abstract void onNormalError();

    protected abstract void onFullscreenError();

}
