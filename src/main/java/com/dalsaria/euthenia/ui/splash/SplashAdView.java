/*
 * Full-screen splash ad layout that places a countdown, skip hint, app icon, ad tag and optional
 * tip widget at positions given on a 1920 by 1080 design grid, scaled to the view's actual size.
 * initScreenSize must run first: it records the screen size and creates the widgets through
 * WidgetFactory, and several methods use those widgets directly. Layout is redone on every onDraw,
 * which is why each constructor calls setWillNotDraw(false). setTime drives the countdown progress
 * from the remaining seconds, and release frees every widget.
 */
package com.dalsaria.euthenia.ui.splash;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsaria.euthenia.ui.splash.widget.BaseWidget;
import com.dalsaria.euthenia.ui.splash.widget.WidgetFactory;
import com.dalsaria.euthenia.ui.splash.widget.WidgetType;
import com.dalsaria.euthenia.ui.splash.widget.item.AdFontWidget;
import com.dalsaria.euthenia.ui.splash.widget.item.AppIconWidget;
import com.dalsaria.euthenia.ui.splash.widget.item.CountdownWidget;
import com.dalsaria.euthenia.ui.splash.widget.item.SkipWidget;
import com.dalsaria.euthenia.util.log.AdLog;

@SuppressLint("NewApi")
public class SplashAdView extends RelativeLayout implements LayoutScaler {

    protected static final String TAG = SplashAdView.class.getSimpleName();
    private Bitmap appIconBitmap;
    private boolean firstTime = true;
    private int viewWidth;
    private int viewHeight;

    private int designWidth;
    private int designHeight;

    private boolean splashTipVisible;
    private boolean adTagVisible;
    private boolean skipAdVisible;

    private BaseWidget splashTip;

    private CountdownWidget countdown;
    private SkipWidget skip;
    private AppIconWidget appIcon;
    private AdFontWidget adFont;
    /**
     * Percent of progress per second, taken from the first time passed to setTime; it is static,
     * so it is shared by every instance and read through getIndex.
     */
    private static int progressStep;

    public SplashAdView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public SplashAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public SplashAdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
    }

    public SplashAdView(Context context, AttributeSet attrs, int defStyleAttr,
                        int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setWillNotDraw(false);
    }

    public void initScreenSize(Context context) {
        Context apc = context.getApplicationContext();
        Resources resources = apc.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        designWidth = metrics.widthPixels;
        designHeight = metrics.heightPixels;

        // A height of 672 is stored as 720, otherwise a width of 1008 is stored as 1080; when both
        // match, only the height is changed.
        if (designHeight == 672) {
            designHeight = 720;
        } else if (designWidth == 1008) {
            designWidth = 1080;
        }
        // Widgets are created only here, so setTime, setAdTagHideEnable and drawing all need this
        // call first.
        initWidgets();
    }

    /**
     * 初始化所有控件
     */
    private void initWidgets() {
        WidgetFactory factory = new WidgetFactory(this);
        splashTip = factory.create(WidgetType.SPLASH_TIP);
        countdown = (CountdownWidget) factory.create(WidgetType.COUNTDOWN);
        appIcon = (AppIconWidget) factory.create(WidgetType.APP_ICON);
        adFont = (AdFontWidget) factory.create(WidgetType.AD_FONT);
        skip = (SkipWidget) factory.create(WidgetType.SKIP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Layout is recomputed before each draw so widget positions follow the current viewWidth
        // and viewHeight.
        layoutWidgets();
        super.onDraw(canvas);
    }

    private boolean isLayoutReady() {
        // Compares the current size with the values stored by the latest onSizeChanged.
        return getWidth() == viewWidth && getHeight() == viewHeight;
    }

    public boolean isDesignSize() {
        // True only when the view exactly matches the screen size recorded by initScreenSize,
        // after its 672 and 1008 adjustments; the result is passed to the countdown layout.
        return getWidth() == designWidth && getHeight() == designHeight;
    }

    public static int getIndex() {
        return progressStep;
    }

    public ImageView getAppIconView() {
        return null == appIcon ? null : appIcon.getAppIcon();
    }

    public TextView getAdTextTv() {
        return null == adFont ? null : adFont.getAdTextTv();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        viewWidth = w;
        viewHeight = h;

        // Reapplies the skip widget's last visibility once the size is known, and hides it
        // otherwise. Before initScreenSize creates the skip widget, this leaves skipAdVisible
        // unchanged.
        setSkipAdVisible(isLayoutReady() && skipAdVisible ? VISIBLE : INVISIBLE);
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public LayoutParams createLayoutParams(int left, int top, int width, int height) {
        left = scaleWidth(left);
        top = scaleHeight(top);
        width = width == LayoutParams.MATCH_PARENT ? LayoutParams.MATCH_PARENT
                : width == LayoutParams.WRAP_CONTENT ? LayoutParams.WRAP_CONTENT : scaleWidth(width);
        height = height == LayoutParams.MATCH_PARENT ? LayoutParams.MATCH_PARENT
                : height == LayoutParams.WRAP_CONTENT ? LayoutParams.WRAP_CONTENT : scaleHeight(height);
        LayoutParams lp = new LayoutParams(width, height);
        lp.setMargins(left, top, 0, 0);
        return lp;
    }

    @Override
    public int scaleWidth(int width) {
        // Multiplies before dividing and truncates toward zero; the result is 0 until
        // onSizeChanged has set viewWidth.
        return (viewWidth * width) / 1920;
    }

    @Override
    public int scaleHeight(int height) {
        return (viewHeight * height) / 1080;
    }

    @Override
    public int scaleSize(int space) {
        // Scales by the shorter side against the shorter design side of 1080, so 16 on a 1280x720
        // view gives 720 * 16 / 1080 = 10.
        return (Math.min(viewWidth, viewHeight) * space) / Math.min(1920, 1080);
    }

    /**
     * 释放资源
     */
    public void release() {
        // Each widget is released once and its field cleared, so a second call only logs. After
        // release the view must not be drawn and setTime must not be called, since those paths use
        // the widgets directly.
        if (appIcon != null) {
            appIcon.release();
            appIcon = null;
        }
        if (splashTip != null) {
            splashTip.release();
            splashTip = null;
        }
        if (skip != null) {
            skip.release();
            skip = null;
        }
        if (adFont != null) {
            adFont.release();
            adFont = null;
        }
        if (countdown != null) {
            countdown.release();
            countdown = null;
        }
        AdLog.info(TAG, "Clear widget finish !!! ");
    }

    public void setTime(int time) {
        // progressStep is fixed by the first call: time 5 gives 100 / 5 = 20, so setTime(5) sets
        // progress 80 and setTime(1) sets 0. With time 3 the step is 33, so setTime(3) sets 66. A
        // first time of 0 throws ArithmeticException.
        if (firstTime) {
            firstTime = false;
            progressStep = 100 / time;
        }
        int value = (time - 1) * progressStep;
        countdown.setProgress(value);
        refreshAdTag();
    }

    public void setAppIcon(Bitmap bitmap, boolean animation) {
        // The bitmap is kept even when the icon widget does not exist yet, so layoutWidgets can
        // size the icon from it on the next draw.
        appIconBitmap = bitmap;

        if (null != appIcon) {
            appIcon.setIcon(bitmap, animation);
        }
    }

    /**
     * 刷新应用徽标与广告标识
     */
    private void refreshAdTag() {
        appIcon.refresh();
        // Applies the flag stored by setAdTagHideEnable, so a change there shows up at the next
        // setTime.
        adFont.setAdTagVisibility(adTagVisible);
    }

    /**
     * 设置是否展示开屏说明控件
     *
     * @param visible
     */
    public void setSplashAdTipVisible(boolean visible) {
        // Read only in layoutWidgets, where it decides whether the tip widget gets layout params;
        // the widget's own visibility is not changed here.
        this.splashTipVisible = visible;
    }

    /**
     * 设置跳过广告控件的可见性
     *
     * @param visibility
     */
    public void setSkipAdVisible(int visibility) {
        if (skip != null) {
            // skipAdVisible takes whatever the widget reports after applying the visibility, and
            // onSizeChanged reuses that value.
            skipAdVisible = skip.applyVisibility(visibility);
        }
    }

    /**
     * 设置广告标识否展示
     *
     * @param isVisibility
     */
    public void setAdTagHideEnable(boolean isVisibility) {
        // Stores the flag returned by adFont; it takes effect the next time refreshAdTag runs from
        // setTime.
        this.adTagVisible = adFont.applyAdTagHideEnable(isVisibility);
    }

    /**
     * Design-grid positions: the countdown is 120x120 at the top right (1780, 40), the ad tag
     * 54x22 at the bottom right, and the tip 300x200 and the skip hint near the bottom left. The
     * app icon is sized by its own widget from the view and bitmap sizes, and gets no layout until
     * a bitmap is set.
     */
    private void layoutWidgets() {
        //layout倒计时
        countdown.layout(isDesignSize(), createLayoutParams(1780, 40, 120, 120));
        // 广告字体指引
        adFont.setTextSize(scaleSize(16));
        adFont.setWidgetLayoutParams(createLayoutParams(1866, 1058, 54, 22));

        //layout开屏页面说明
        if (splashTipVisible) {
            splashTip.setWidgetLayoutParams(createLayoutParams(50, 810, 300, 200));
        }
        //layout应用徽标
        if (appIconBitmap != null) {
            int bitmapWidth = appIconBitmap.getWidth();
            int bitmapHeight = appIconBitmap.getHeight();
            LayoutParams lp = appIcon.computeLayoutParams(viewWidth, viewHeight, bitmapWidth, bitmapHeight);
            appIcon.setWidgetLayoutParams(lp);
        }
        // 广告跳过指引
        LayoutParams lp_skip = createLayoutParams(50, 1010, 299, 50);
        // The skip icon and label rectangles sit inside the 299x50 skip area at (50, 1010) defined
        // just above, with the label text scaled from 26.
        LayoutParams icon_skip = createLayoutParams(67, 1022, 26, 26);
        LayoutParams font_skip = createLayoutParams(94, 1016, 240, 30);
        skip.setTextSize(scaleSize(26));
        skip.layout(this, lp_skip, icon_skip, font_skip);
    }

}
