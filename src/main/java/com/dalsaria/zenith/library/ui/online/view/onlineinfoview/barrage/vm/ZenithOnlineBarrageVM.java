/*
 * Wraps an OnlineBarrageItem in a ZenithVM and adds an int type tag, whose defined values are the
 * two constants below.
 */
package com.dalsaria.zenith.library.ui.online.view.onlineinfoview.barrage.vm;

import android.support.annotation.NonNull;

import com.dalsaria.zenith.library.provider.bll.vm.ZenithVM;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.OnlineBarrageItem;

public class ZenithOnlineBarrageVM extends ZenithVM<OnlineBarrageItem> {

    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_SELF_COMMENT = 2;

    /**
     * Starts at 0, which matches neither TYPE_NORMAL nor TYPE_SELF_COMMENT, until setType is
     * called; setType stores any int without checking it.
     */
    private int type;

    public ZenithOnlineBarrageVM(@NonNull OnlineBarrageItem source) {
        super(source);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
