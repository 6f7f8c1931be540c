/*
 * Public-field result of a user switch, carrying the user and a nullable Boolean success flag.
 */
package com.dalsaria.zenith.library.provider.bll.event;

import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;

public class UserSwitchResult {
    public ZenithUser user;
    public Boolean succeeded;

    public UserSwitchResult(ZenithUser user, Boolean succeeded) {
        this.succeeded = succeeded;
        this.user = user;
    }
}
