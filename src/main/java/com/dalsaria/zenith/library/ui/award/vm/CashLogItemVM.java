/*
 * Wraps a CashLogItem for display, turning its log time and status into the strings a cash log row
 * shows.
 */
package com.dalsaria.zenith.library.ui.award.vm;

import android.support.annotation.NonNull;

import com.dalsaria.zenith.library.provider.bll.vm.VM;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.CashLogItem;
import com.dalsaria.zenith.library.provider.util.StringUtil;
import com.dalsaria.zenith.library.util.DateUtil;

public class CashLogItemVM extends VM<CashLogItem> {
    private String callTimeStr;

    public CashLogItemVM(@NonNull CashLogItem cashLogItem) {
        super(cashLogItem);
    }

    /**
     * Computed on the first call and cached. A log time of 0 becomes "--" and any other value is
     * formatted with the yyyy-MM-dd HH:mm:ss pattern. Later calls return the cached string even if
     * the model changes.
     */
    public String getCallTimeStr() {
        if (callTimeStr == null) {
            long callTime = getModel().getLogTime(0);
            if (callTime == 0) {
                callTimeStr = "--";
            } else {
                callTimeStr = DateUtil.format(callTime, "yyyy-MM-dd HH:mm:ss");
            }
        }
        return callTimeStr;
    }

    /**
     * Not cached; a blank status falls back to the fixed "未知" text.
     */
    public String getStatusStr() {
        String status = getModel().getStatus();
        return StringUtil.isBlank(status) ? "未知" : status;
    }
}
