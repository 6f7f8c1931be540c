/*
 * Base win screen for the newbie flow: the constructor inflates the layout, binds the title,
 * subtitle, friends line and share button, and makes the share button its own neighbour in every
 * focus direction. A click on share branches on the user from the abstract getCurrentUser: a null
 * user does nothing, a logged-out user gets the login choice dialog, a logged-in visitor gets the
 * WeChat login dialog for a visitor invite, and a logged-in full user gets the share dialog on the
 * hosting Activity. The text setters only fill the bound views.
 */
package com.dalsaria.zenith.library.ui.newbieexperience.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.text.SpannableString;
import android.view.View;

import com.dalsaria.palaemon.util.DensityUtils;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.glide.ButtonDrawables;
import com.dalsaria.zenith.library.control.view.XZenithTextView;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnLineTimeLine;
import com.dalsaria.zenith.library.ui.account.LoginChoiceDialog;
import com.dalsaria.zenith.library.ui.account.ZenithWechatLoginDialog;
import com.dalsaria.zenith.library.ui.online.view.onlinewinview.OnLineWinContract;
import com.dalsaria.zenith.library.ui.online.view.onlinewinview.vm.ZenithOnLineWinVM;
import com.dalsaria.zenith.library.ui.online.view.question.BaseOnlineView;
import com.dalsaria.zenith.library.ui.share.ShareDialog;

public abstract class NewbieWinView extends BaseOnlineView implements View.OnClickListener, OnLineWinContract.OnLineWinViewContract {

    protected XZenithTextView titleTv;
    protected XZenithTextView subtitleTv;
    protected XZenithTextView fromFriendsTv;
    protected XZenithTextView shareTv;

    public NewbieWinView(Context context) {
        super(context);
        initView();
    }

    /**
     * Inflating into this attaches the layout's children to this view, so findViewById finds them
     * here. Each of the four focus-direction targets is the share button itself, and its
     * background is a gradient built from 50 dp converted to pixels.
     */
    private void initView() {
        inflate(getContext(), R.layout.zenith_view_newbie_win, this);
        titleTv = (XZenithTextView) findViewById(R.id.view_zenith_newbie_win_title_tv);
        subtitleTv = (XZenithTextView) findViewById(R.id.view_zenith_newbie_win_subtitle_tv);
        fromFriendsTv = (XZenithTextView) findViewById(R.id.view_zenith_newbie_win_from_friends_tv);
        shareTv = (XZenithTextView) findViewById(R.id.view_zenith_newbie_win_share_tv);
        shareTv.setOnClickListener(this);
        shareTv.setFocusLeftView(shareTv);
        shareTv.setFocusUpView(shareTv);
        shareTv.setFocusRightView(shareTv);
        shareTv.setFocusDownView(shareTv);

        ViewCompat.setBackground(shareTv, ButtonDrawables.createOptionGradient(DensityUtils.dpToPx(50)));
    }

    /**
     * Supplies the user the share click acts on; a null return makes the click do nothing.
     */
    public abstract ZenithUser getCurrentUser();

    @Override
    public void showTimeLine(@NonNull ZenithOnLineTimeLine timeLine) {

    }

    @Override
    public void showWin(ZenithOnLineWinVM onLineWinVM) {

    }

    @Override
    public void onClick(View v) {
        // getCurrentUser is read several times, so it should return the same user throughout one
        // click. A logged-in user that is neither visitor nor full user gets no dialog.
        if (v == shareTv) {
            if (getCurrentUser() != null) {
                if (getCurrentUser().isLogin()) {
                    if (getCurrentUser().isVisitor()) {
                        ZenithWechatLoginDialog.show(getContext(), ZenithWechatLoginDialog.LoginType.vistorInvite);
                    } else if (getCurrentUser().isUser()) {
                        // ShareDialog takes an Activity, found by unwrapping the view's context;
                        // if none is found, null is passed on.
                        ShareDialog.show(findActivity(getContext()), getCurrentUser());
                    }
                } else {
                    LoginChoiceDialog.show(getContext());
                }
            }
        }
    }

    public void setTitle(SpannableString title) {
        titleTv.setText(title);
    }

    public void setSubTitle(String msg) {
        subtitleTv.setText(msg);
    }

    public void setSubSecondTitle(String msg) {
        fromFriendsTv.setText(msg);
    }

    // Unwraps the context chain until an Activity is found, or null if there is none
    private Activity findActivity(Context context) {
        // Example: a theme wrapper around an Activity fails the first check, is unwrapped to its
        // base, and the Activity is returned on the next pass; an application context unwraps to a
        // base that is not a wrapper, ending the loop with null.
        Context context1 = context;
        while (context1 instanceof ContextWrapper) {
            if (context1 instanceof Activity) {
                return (Activity) context1;
            }
            context1 = ((ContextWrapper) context1).getBaseContext();
        }
        return null;
    }
}
