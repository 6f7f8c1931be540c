/*
 * Singleton whose method a maps a barrage item to its type by casting it to ZenithOnlineBarrageVM
 * and returning getType(); ZenithBarrageRecyclerview passes it to its adapter.
 */
package com.dalsaria.zenith.library.ui.online.view.onlineinfoview.barrage;

import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.barrage.vm.ZenithOnlineBarrageVM;
import com.wangjie.seizerecyclerview.a.a_2;

final class BarrageTypeKeyFunction implements a_2 {

    private static final BarrageTypeKeyFunction INSTANCE = new BarrageTypeKeyFunction();

    public static a_2 getInstance() {
        return INSTANCE;
    }

    private BarrageTypeKeyFunction() {

    }

    @Override
    public Object a(Object item) {
        return ((ZenithOnlineBarrageVM) item).getType();
    }
}
