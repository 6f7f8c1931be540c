/*
 * Base for online question overlays that show and auto-dismiss through AutoDismissView. Subclasses
 * render a timeline entry in showTimeLine and schedule their visibility with startTimer or
 * startCountDown, both of which go to display.
 */
package com.dalsaria.zenith.library.ui.online.view.question;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.dalsaria.zenith.library.control.view.AutoDismissView;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnLineTimeLine;

public abstract class BaseOnlineView extends AutoDismissView {
    public BaseOnlineView(Context context) {
        super(context);
        // Only views built in code start hidden; the constructors taking attributes keep whatever
        // visibility the attributes give.
        setVisibility(GONE);
    }

    public BaseOnlineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseOnlineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Callers must pass a non-null timeline entry.
     */
    public abstract void showTimeLine(@NonNull ZenithOnLineTimeLine onLineTimeLine);

    public Context getViewContext() {
        return getContext();
    }

    /**
     * Shows this view after delay ms and dismisses it duration ms later.
     */
    protected void startTimer(long delay, long duration) {
        display(delay, duration);
    }

    /**
     * Same behaviour as startTimer: delay and duration go unchanged to display.
     */
    protected void startCountDown(long delay, long duration) {
        display(delay, duration);
    }

}
