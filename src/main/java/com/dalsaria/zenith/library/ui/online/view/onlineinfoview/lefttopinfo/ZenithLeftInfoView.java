/*
 * Draws a rounded info badge: each constructor inflates a title view, icon and text into this
 * layout and sets a tinted gradient background, and the setters then restyle those three children.
 * pulse() plays a one-off scale bounce on the icon and keeps the running animator in a field, so a
 * later pulse can cancel it.
 */
package com.dalsaria.zenith.library.ui.online.view.onlineinfoview.lefttopinfo;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.palaemon.util.DensityUtils;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.glide.ButtonDrawables;
import com.dalsaria.zenith.library.control.view.XZenithImageView;
import com.dalsaria.zenith.library.control.view.XZenithRelativeLayout;
import com.dalsaria.zenith.library.control.view.XZenithTextView;
import com.dalsaria.zenith.library.util.Interpolators;
import com.dalsaria.zenith.library.util.ResourceUtils;

public class ZenithLeftInfoView extends XZenithRelativeLayout {

    private XZenithImageView titleIcon;
    private XZenithTextView titleText;
    private View titleView;

    private ObjectAnimator pulseAnimator;

    public ZenithLeftInfoView(Context context) {
        super(context);
        initView();
    }

    public ZenithLeftInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ZenithLeftInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Lets children draw outside their own bounds instead of being clipped by this layout.
        setClipChildren(false);
        // Width wraps content and height comes from ResourceUtils.adaptHeight(68); a parent that
        // adds this view with its own layout params replaces these.
        setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ResourceUtils.adaptHeight(68)
        ));
        // Inflation must come before the findViewById calls below, which can only find the
        // children once they are attached to this view.
        inflate(getContext(), R.layout.zenith_item_online_left_top_info_view, this);
        ResourceUtils.setBackground(this, ButtonDrawables.createGradient(DensityUtils.dpToPx(34), R.color.black_ten_transparent, R.color.black_ten_transparent, R.color.black_ten_transparent));

        titleView = findViewById(R.id.item_online_left_top_info_view_title_v);
        titleIcon = (XZenithImageView) findViewById(R.id.item_online_left_top_info_view_title_iv);
        titleText = (XZenithTextView) findViewById(R.id.item_online_left_top_info_view_title_tv);
    }

    /**
     * color goes into the same three slots that initView fills with R.color ids, giving a
     * single-color gradient behind the title view.
     */
    public void setTitleBg(int color) {
        ResourceUtils.setBackground(titleView, ButtonDrawables.createGradient(DensityUtils.dpToPx(34), color, color, color));
    }

    public void setTitleIcon(int icon) {
        titleIcon.setImageResource(icon);
    }

    public void setTitleText(String text) {
        titleText.setText(text);
    }

    public void pulse() {
        // A call made while a pulse is still running cancels it; the new animator starts from 1.0,
        // so the icon snaps back to normal size before growing again.
        if (pulseAnimator != null) {
            pulseAnimator.cancel();
        }
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 2.0f, 1.0f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 2.0f, 1.0f);
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 1.0f, 0.5f, 1.0f);
        // Scales the icon, not this layout: with quadInOut, the keyframes 1.0, 2.0, 1.0 over 500
        // ms put the peak of twice the size at 250 ms.
        pulseAnimator = ObjectAnimator.ofPropertyValuesHolder(titleIcon, scaleX, scaleY);
        pulseAnimator.setInterpolator(Interpolators.quadInOut());
        pulseAnimator.setDuration(500L)
                .start();
    }
}
