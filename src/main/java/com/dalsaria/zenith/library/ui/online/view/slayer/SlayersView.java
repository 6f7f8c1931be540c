/*
 * Shows a single text button that opens the dashboard activity when clicked. All four focus
 * directions point back to the button, and scheduleFocus requests focus for it 200 milliseconds
 * after being called.
 */
package com.dalsaria.zenith.library.ui.online.view.slayer;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dalsaria.palaemon.util.DensityUtils;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.glide.ButtonDrawables;
import com.dalsaria.zenith.library.control.view.XZenithTextView;
import com.dalsaria.zenith.library.ui.base.MvpRelativeLayout;
import com.dalsaria.zenith.library.ui.dashboard.ZenithDashBoardActivity;
import com.dalsaria.zenith.library.util.ResourceUtils;

public class SlayersView extends MvpRelativeLayout implements View.OnClickListener {


    public SlayersView(Context context) {
        super(context);
        initViews();
    }

    private XZenithTextView slayersText;

    private void initViews() {
        inflate(getContext2(), R.layout.zenith_view_online_slayers, this);
        slayersText = findViewById(R.id.view_online_slayers_tv);

        // Pointing every focus neighbour at the button itself stops directional keys from moving
        // focus off the only control.
        slayersText.setFocusUpView(slayersText);
        slayersText.setFocusLeftView(slayersText);
        slayersText.setFocusDownView(slayersText);
        slayersText.setFocusRightView(slayersText);
        slayersText.setOnClickListener(this);

        ResourceUtils.setBackground(slayersText, ButtonDrawables.createOptionGradient(DensityUtils.scale(50)));
    }

    public void scheduleFocus() {
        if (slayersText != null) {
            // The focus request is posted instead of made directly, so it runs 200 ms later on
            // this view's handler.
            postDelayed(this::requestTextFocus, 200L);
        }
    }

    void requestTextFocus() {
        slayersText.requestFocus();
    }

    @Override
    public void onClick(View view) {
        // Starts the dashboard from this view's context without checking which view was clicked;
        // only the text registers this listener.
        Intent intent = new Intent(getContext(), ZenithDashBoardActivity.class);
        getContext().startActivity(intent);
    }
}
