/*
 * Concrete win screen that answers getCurrentUser from the user given to setZenithUser, so the
 * share button's login or share choice follows that user.
 */
package com.dalsaria.zenith.library.ui.newbieexperience.view;

import android.content.Context;

import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;

public class NewbieWinUserView extends NewbieWinView {

    private ZenithUser user;

    public NewbieWinUserView(Context context) {
        super(context);
        setVisibility(VISIBLE);
        shareTv.requestFocus();

    }

    public ZenithUser getZenithUser() {
        return user;
    }

    public void setZenithUser(ZenithUser user) {
        this.user = user;
    }

    @Override
    public ZenithUser getCurrentUser() {
        return user;
    }

}
