/*
 * Shows a two-button dialog whose title, subtitle and button texts come from the red_matching_quit
 * string resources. onCreate inflates the layout and then calls onConfirm, which finds the views,
 * gives both buttons a rounded gradient background and registers the dialog as their click
 * listener. shareButton closes the hosting Activity and the dialog, while lookButton only closes
 * the dialog.
 */
package com.dalsaria.zenith.library.ui.match.redpacket.quit;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.view.View;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.glide.ButtonDrawables;
import com.dalsaria.zenith.library.control.view.XZenithButton;
import com.dalsaria.zenith.library.control.view.XZenithTextView;
import com.dalsaria.zenith.library.ui.base.BaseDialog;
import com.dalsaria.zenith.library.util.ActivityUtils;
import com.dalsaria.zenith.library.util.ResourceUtils;

public class MidLoseDialog extends BaseDialog implements View.OnClickListener {

    private XZenithButton shareButton;
    private XZenithButton lookButton;

    public MidLoseDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zenith_view_online_midlose);
        // This must follow setContentView, because onConfirm looks up its views in the inflated
        // layout.
        onConfirm();
    }

    private void onConfirm() {

        XZenithTextView titleTextView = (XZenithTextView) findViewById(R.id.view_zenith_online_mid_lose_title_tv);

        XZenithTextView subtitleTextView = (XZenithTextView) findViewById(R.id.view_zenith_online_mid_lose_subtitle_tv);

        shareButton = (XZenithButton) findViewById(R.id.view_zenith_online_mid_lose_share_tv);

        lookButton = (XZenithButton) findViewById(R.id.view_zenith_online_mid_lose_look_tv);

        // The argument to createOptionGradient is 50 passed through DensityUtils.scale, and each
        // button gets the result of its own call.
        ViewCompat.setBackground(shareButton, ButtonDrawables.createOptionGradient(com.dalsaria.palaemon.util.DensityUtils.scale(50)));
        ViewCompat.setBackground(lookButton, ButtonDrawables.createOptionGradient(com.dalsaria.palaemon.util.DensityUtils.scale(50)));

        // 显示文字
        titleTextView.setText(ResourceUtils.getString(R.string.zenith_red_matching_quit));
        subtitleTextView.setText(ResourceUtils.getString(R.string.zenith_red_matching_quit_subtitle));
        lookButton.setText(ResourceUtils.getString(R.string.zenith_red_matching_quit_cancel));
        shareButton.setText(ResourceUtils.getString(R.string.zenith_red_matching_quit_confirm));

        shareButton.setOnClickListener(this);
        lookButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == shareButton) {
            // The Activity is looked up from the dialog's context and finished only when one is
            // found. The dialog is dismissed either way.
            Activity activity = ActivityUtils.findActivity(getContext());
            if (activity != null) {
                activity.finish();
            }
            dismiss();
        } else if (view == lookButton) {
            dismiss();
        }
    }
}
