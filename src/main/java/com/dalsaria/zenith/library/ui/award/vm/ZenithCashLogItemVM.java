/*
 * Wraps a cash-log item model and derives its display strings: a formatted call time, computed
 * once and cached, and a status with a fixed placeholder when blank.
 */
package com.dalsaria.zenith.library.ui.award.vm;

import android.support.annotation.NonNull;

import com.dalsaria.zenith.library.provider.bll.vm.ZenithVM;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithCashLogItem;
import com.dalsaria.zenith.library.provider.util.CommonUtil;
import com.dalsaria.zenith.library.util.DateUtils;

public class ZenithCashLogItemVM extends ZenithVM<ZenithCashLogItem> {
    private String callTimeStr;

    public ZenithCashLogItemVM(@NonNull ZenithCashLogItem zenithCashLog) {
        super(zenithCashLog);
    }

    /**
     * 返回通话时间
     */
    public String getCallTimeStr() {
        // Computed only on the first call, so later changes to the model's log time do not show. A
        // log time of 0 yields "--"; any other value is formatted with the year-month-day
        // hour:minute:second pattern.
        if (callTimeStr == null) {
            long logTime = getModel().getLogTime(0);
            if (logTime == 0) {
                callTimeStr = "--";
            } else {
                callTimeStr = DateUtils.formatMillis(logTime, "yyyy-MM-dd HH:mm:ss");
            }
        }
        return callTimeStr;
    }

    /**
     * 返回提现状态
     */
    public String getStatusStr() {
        String status = getModel().getStatus();
        // A blank status gives a fixed placeholder label; any other status is returned unchanged.
        if (CommonUtil.isBlank(status)) return "未知";
        return status;
    }
}
