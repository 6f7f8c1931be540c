/*
 * Shows a share dialog with the user's invite code, a QR image and a share button. onCreate
 * injects and binds the presenter and fills in the code text. It then asks the presenter for a QR
 * bitmap, which comes back through showQrCode. When a network is connected, tapping share builds
 * an invite link that carries the presenter's token and the app channel, and opens
 * ZenithMobileLoginActivity with it.
 */
package com.dalsaria.zenith.library.ui.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsaria.palaemon.util.DensityUtils;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.application.ZenithApplication;
import com.dalsaria.zenith.library.control.glide.ButtonDrawables;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.api.HostConfig;
import com.dalsaria.zenith.library.ui.account.ZenithMobileLoginActivity;
import com.dalsaria.zenith.library.ui.base.BaseDialog;
import com.dalsaria.zenith.library.util.ProcessUtils;

import javax.inject.Inject;

public class ShareDialog extends BaseDialog implements ShareContract.View {
    @Inject
    SharePresenter presenter;
    /**
     * Supplied through the constructor and read in onCreate, so it must be non-null by the time
     * the dialog is shown.
     */
    private ZenithUser user;
    private ImageView qrImageView;


    public ShareDialog(Context context, ZenithUser data) {
        super(context);
        this.setShowBackground(true);
        this.user = data;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zenith_dialog_share_layout);
        createComponent().inject(this);
        presenter.bind(this);

        // Assigned before requestQrCode so that showQrCode has a view to write into.
        qrImageView = (ImageView) findViewById(R.id.dialog_share_layout_code_img);
        TextView invite_code = (TextView) findViewById(R.id.dialog_share_layout_code_tv);
        invite_code.setText(user.getInvitecode());

        Button dialog_shareCopy_sharedBtn = (Button) findViewById(R.id.dialog_share_layout_shareBtn);

        ViewCompat.setBackground(dialog_shareCopy_sharedBtn, ButtonDrawables.createOptionGradient(DensityUtils.dp(50)));

        dialog_shareCopy_sharedBtn.requestFocus();
        dialog_shareCopy_sharedBtn.setOnClickListener((view) -> onShareClick(view));

        // Runs last, after binding and view lookup, since its result is delivered to this dialog.
        presenter.requestQrCode();
    }


    void onShareClick(View view) {
        // With no network the click does nothing and no message is shown.
        if (ProcessUtils.isNetworkConnected()) {
            Uri.Builder builder = Uri.parse(HostConfig.withHttpBase("/user/invite/")).buildUpon();
            builder.appendQueryParameter("token", presenter.getToken());
            builder.appendQueryParameter("channel", ZenithApplication.instance.getChannel());
            // appendQueryParameter encodes each value, giving a link of the form
            // base/user/invite/?token=...&channel=....
            String build = builder.build().toString();
            ZenithMobileLoginActivity.start(getContext(), 1, build);
        }
    }


    @Override
    public void showQrCode(Bitmap bitmap) {
        qrImageView.setImageBitmap(bitmap);
    }

    public static void show(Context context, ZenithUser data) {
        showDialog(context, data);
    }

    /**
     * context must be an Activity; otherwise the cast throws ClassCastException after the dialog
     * is already shown.
     */
    public static void showDialog(Context context, ZenithUser data) {
        ShareDialog shareDialog = new ShareDialog(context, data);
        shareDialog.show();
        shareDialog.blurBackground(((Activity) context));
    }
}
