/*
 * A dialog that shows the current user and lets them start a sync, with the work done by an
 * injected VisitorSyncPresenter. onCreate injects and binds the presenter, builds the views, then
 * asks the presenter to load the local user, which returns through showUser. The sync button calls
 * presenter.syncUser; on success the presenter calls onConfirm, which dismisses the dialog, while
 * cancel dismisses it directly.
 */
package com.dalsaria.zenith.library.ui.visitor;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.dalsaria.palaemon.util.DensityUtils;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.glide.ButtonDrawables;
import com.dalsaria.zenith.library.control.view.XZenithButton;
import com.dalsaria.zenith.library.control.view.XZenithImageView;
import com.dalsaria.zenith.library.control.view.XZenithTextView;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.ui.base.BaseDialog;

import javax.inject.Inject;

public class VisitorSyncDialog
        extends BaseDialog
        implements VisitorSyncContract.IViewer {

    /**
     * c must be an Activity for the casts; show() triggers onCreate before the owner and blur are
     * set.
     */
    public static void showDialog(Context c) {
        VisitorSyncDialog visitorInfoDialog = new VisitorSyncDialog(c);
        visitorInfoDialog.show();
        visitorInfoDialog.setOwnerActivity((Activity) c);
        visitorInfoDialog.blurBackground((Activity) c);
    }

    private ZenithUser user;

    private XZenithImageView avatarImage;
    private ImageView roundAvatarImage;
    private XZenithTextView nicknameText;

    private XZenithButton cancelButton;
    private XZenithButton syncButton;

    /**
     * Filled by createComponent().inject(this) in onCreate, so it is null until then.
     */
    @Inject
    VisitorSyncPresenter presenter;

    public VisitorSyncDialog(Context context) {
        super(context);
        setShowBackground(true);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to come first: presenter is null until this call, and bind and loadUser
        // below both use it.
        createComponent().inject(this);

        presenter.bind(this);

        setContentView(R.layout.zenith_dialog_visitor_sync_layout);

        avatarImage = (XZenithImageView) findViewById(R.id.zenith_dialog_visitor_sync_layout_avatar_iv);
        nicknameText = (XZenithTextView) findViewById(R.id.zenith_dialog_visitor_sync_layout_nickname_tv);

        cancelButton = (XZenithButton) findViewById(R.id.zenith_dialog_visitor_sync_layout_cancel_btn);
        syncButton = (XZenithButton) findViewById(R.id.zenith_dialog_visitor_sync_layout_sync_btn);

        ViewCompat.setBackground(cancelButton, ButtonDrawables.createOptionGradient(DensityUtils.scale(50)));
        ViewCompat.setBackground(syncButton, ButtonDrawables.createOptionGradient(DensityUtils.scale(50)));

        cancelButton.setOnClickListener(this);
        syncButton.setOnClickListener(this);

        syncButton.requestFocus();
        // Called last, after the views exist, because the loaded user goes to showUser, which
        // writes to nicknameText and avatarImage.
        presenter.loadUser();
    }

    /**
     * Needs the views from onCreate. Logged-out users get the fixed prompt and default avatar;
     * others get their nickname and a logo loaded by Glide, with the default avatar as placeholder
     * and error image.
     */
    public void bindUser(@NonNull ZenithUser user) {
        this.user = user;
        if (user.isNotLogin()) {
            nicknameText.setText("请登录");
            avatarImage.setImageResource(R.drawable.icon_avatar_defult);
        } else {
            nicknameText.setText(user.getNickname());
            Glide.with(getContext())
                    .load(user.getLogo())
                    .placeholder(R.drawable.icon_avatar_defult)
                    .error(R.drawable.icon_avatar_defult)
                    .transform(new BitmapTransformation[]{ButtonDrawables.BitmapPoolHolder.get(),
                            ButtonDrawables.CircleTransformHolder.get()})
                    .into(avatarImage);
        }
    }

    /**
     * Cancel closes at once; sync starts the presenter's request and leaves the dialog open until
     * the presenter calls onConfirm.
     */
    @Override public void onClick(View v) {
        if (v == cancelButton) {
            dismiss();
        } else if (v == syncButton) {
            presenter.syncUser();
        }
    }

    /**
     * Called by the presenter once the remote user has been refreshed.
     */
    @Override
    public void onConfirm() {
        dismiss();
    }

    @Override public void showUser(ZenithUser user) {
        bindUser(user);
    }
}
