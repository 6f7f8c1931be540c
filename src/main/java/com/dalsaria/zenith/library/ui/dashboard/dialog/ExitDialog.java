/*
 * A confirmation dialog for leaving, drawn over a blurred screen. Its backdrop image comes from a
 * URL when one is given and from a bundled default drawable otherwise. The back button takes the
 * initial focus and only closes the dialog. The exit button closes it and then notifies the
 * optional ExitListener. showExit returns the shown dialog, so the listener can be attached after
 * showing, because it is only read when exit is clicked.
 */
package com.dalsaria.zenith.library.ui.dashboard.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dalsaria.palaemon.util.DensityUtils;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.glide.ButtonDrawables;
import com.dalsaria.zenith.library.control.view.XZenithButton;
import com.dalsaria.zenith.library.provider.util.CommonUtil;
import com.dalsaria.zenith.library.ui.base.BaseDialog;

public class ExitDialog extends BaseDialog {
    /**
     * Optional; stays null until setListener is called, and exit then only dismisses.
     */
    private     ExitListener listener;
    private String imageUrl;

    public ExitDialog(Context context, String imageUrl) {
        super(context);
        setShowBackground(true);
        this.imageUrl = imageUrl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zenith_exit_layout);

        XZenithButton backBtn = (XZenithButton) findViewById(R.id.dialog_exit_layout_back_btn);
        XZenithButton exitBtn = (XZenithButton) findViewById(R.id.dialog_exit_layout_exit_btn);
        // Each button gets its own gradient from a separate createOptionGradient call, sized from
        // 50dp converted to pixels for the current density.
        ViewCompat.setBackground(backBtn, ButtonDrawables.createOptionGradient(DensityUtils.dpToPx(50)));
        ViewCompat.setBackground(exitBtn, ButtonDrawables.createOptionGradient(DensityUtils.dpToPx(50)));

        ImageView bgIv = (ImageView) findViewById(R.id.zenith_exit_layout_bg_iv);
        // Any URL that CommonUtil treats as empty falls back to img_exit_bg_default, so the
        // backdrop is never left blank.
        if (!CommonUtil.isEmpty(imageUrl)) {
            Glide.with(getContext())
                    .load(imageUrl)
                    .into(bgIv);
        } else {
            Glide.with(getContext())
                    .load(Integer.valueOf(R.drawable.img_exit_bg_default))
                    .into(bgIv);
        }

        // Gives the back button the initial focus, so a D-pad user who presses confirm straight
        // away stays in the app rather than triggering the exit path.
        backBtn.requestFocus();
        backBtn.setOnClickListener(this::onBackClick);
        exitBtn.setOnClickListener(this::onExitClick);
    }

    void onBackClick(View v) {
        dismiss();
    }

    void onExitClick(View v) {
        // Dismisses first, so the listener runs with the dialog already closed.
        dismiss();
        if (listener != null) {
            listener.onExitConfirmed();
        }
    }

    /**
     * The context is cast to Activity for the blur, so a non-Activity context throws
     * ClassCastException after the dialog is already showing.
     */
    public static ExitDialog showExit(Context context, String url) {
        ExitDialog dialog = new ExitDialog(context, url);
        dialog.show();
        dialog.blurBackground((Activity) context);
        return dialog;
    }

    public void setListener(ExitListener listener) {
        this.listener = listener;
    }

    public interface ExitListener {
        public void onExitConfirmed();
    }
}
