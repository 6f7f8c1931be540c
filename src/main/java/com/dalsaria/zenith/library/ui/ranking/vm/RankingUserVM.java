/*
 * Formats a ranking user's account value and rank number for display. The account text gets a
 * prefix or suffix chosen by the ranking type, and each string is cached after its first build.
 */
package com.dalsaria.zenith.library.ui.ranking.vm;

import android.support.annotation.NonNull;

import com.dalsaria.zenith.library.provider.bll.vm.VM;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.RankingUser;

public class RankingUserVM extends VM<RankingUser> {
    /**
     * Ranking types for the two-argument constructor. VICTORY shows a percentage, while LAST_TIME
     * and TOTAL show yuan amounts.
     */
    public static final int VICTORY = 1;
    public static final int LAST_TIME = 2;
    public static final int TOTAL = 3;

    /**
     * Stays 0 with the one-argument constructor, which matches none of the types.
     */
    private int type;
    private String accountStr;
    private String numStr;

    public RankingUserVM(@NonNull RankingUser model) {
        super(model);
    }

    public RankingUserVM(@NonNull RankingUser model, int type) {
        super(model);
        this.type = type;
    }

    public String getAccountStr() {
        if (accountStr == null) {
            String s = getModel().getAccount();
            if (s == null) {
                accountStr = "--";
                return accountStr;
            }

            // For example, account "85" becomes "85%" under VICTORY and "¥85" under TOTAL. For an
            // unmatched type the cache stays null, so null is returned and the lookup repeats on
            // every call.
            if (type == VICTORY) {
                accountStr = s + "%";
            } else if (type == LAST_TIME) {
                accountStr = "¥" + s;
            } else if (type == TOTAL) {
                accountStr = "¥" + s;
            }
        }
        return accountStr;
    }

    public String getNumStr() {
        if (numStr == null) {
            Integer num = getModel().getNum();
            // A missing number shows as "--"; otherwise, for example, 12 becomes "12".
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
