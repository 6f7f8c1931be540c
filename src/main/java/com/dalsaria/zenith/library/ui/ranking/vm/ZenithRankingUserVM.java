/*
 * Wraps a ranking-user entity and formats its account and count fields for display, caching each
 * formatted string after it is first built.
 */
package com.dalsaria.zenith.library.ui.ranking.vm;

import android.support.annotation.NonNull;

import com.dalsaria.zenith.library.provider.bll.vm.ZenithVM;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithRankingUser;

public class ZenithRankingUserVM extends ZenithVM<ZenithRankingUser> {

    private String accountStr;
    private String numStr;

    /**
     * Selects the account format. It stays 0 with the one-argument constructor, which matches none
     * of the constants below.
     */
    private int type;

    public static final int VICTORY = 1;
    public static final int LAST_TIME = 2;
    public static final int TOTAL = 3;

    public ZenithRankingUserVM(@NonNull ZenithRankingUser model) {
        super(model);

    }

    public ZenithRankingUserVM(@NonNull ZenithRankingUser model, int type) {
        super(model);
        this.type = type;

    }

    /**
     * Builds the string once and caches it. A null account gives "--", VICTORY appends a percent
     * sign (account "12" gives "12%"), and LAST_TIME and TOTAL add a yen prefix ("¥12"). Any other
     * type leaves the cache null, so the method returns null and rebuilds on every call.
     */
    public String getAccountStr() {
        if (accountStr == null) {
            String account = getModel().getAccount();
            if (account == null) {
                accountStr = "--";
            } else {
                if (type == VICTORY)
                    accountStr = account + "%";
                else if (type == LAST_TIME)
                    accountStr = "¥" + account;
                else if (type == TOTAL)
                    accountStr = "¥" + account;
            }
        }
        return accountStr;
    }

    /**
     * A null count gives "--", otherwise its decimal text, so 7 gives "7"; the result is cached
     * after the first call.
     */
    public String getNumStr() {
        if (numStr == null) {
            Integer num = getModel().getNum();
            if (num == null) {
                numStr = "--";
            } else {
                try {
                    numStr = String.valueOf(num);
                } catch (Exception e) {
                }
            }
        }
        return numStr;
    }
}
