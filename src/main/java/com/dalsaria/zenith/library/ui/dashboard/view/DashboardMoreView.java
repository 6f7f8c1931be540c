/*
 * A layout-backed view that inflates a background image and a single button into itself. Each of
 * the three constructors ends in initViews, so the children exist whichever constructor the layout
 * inflater or code picks. Clicking the button only pops a short toast; it opens no other screen.
 */
package com.dalsaria.zenith.library.ui.dashboard.view;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import com.dalsaria.palaemon.util.DensityUtils;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.glide.ButtonDrawables;
import com.dalsaria.zenith.library.control.view.XZenithButton;
import com.dalsaria.zenith.library.control.view.XZenithImageView;
import com.dalsaria.zenith.library.control.view.XZenithRelativeLayout;

public class DashboardMoreView extends XZenithRelativeLayout implements View.OnClickListener {

    private XZenithImageView bgIv;
    private XZenithButton moreBtn;

    public DashboardMoreView(Context context) {
        super(context);
        initViews();
    }

    public DashboardMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public DashboardMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Inflates with this view as the parent and attaches the children, so the findViewById
        // calls below search inside this view.
        inflate(getContext(), R.layout.zenith_view_dashboard_more, this);
        bgIv = (XZenithImageView) findViewById(R.id.zenith_view_dashboard_more_bg_iv);
        moreBtn = (XZenithButton) findViewById(R.id.zenith_view_dashboard_more_btn);
        // Gives the button a gradient background built for a 50dp value converted to pixels.
        ViewCompat.setBackground(moreBtn, ButtonDrawables.createOptionGradient(DensityUtils.dpToPx(50)));
        moreBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id. Only moreBtn registers this listener, but the check keeps other
        // views from triggering the toast if they are ever wired up here.
        int i = v.getId();
        if (i == R.id.zenith_view_dashboard_more_btn) {
            Toast.makeText(getContext(),"敬请期待", Toast.LENGTH_SHORT).show();
        }
    }
}
