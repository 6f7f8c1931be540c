package com.dalsaria.zenith.library.ui.online.view.onlineinfoview.barrage;

import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.barrage.vm.ZenithOnlineBarrageVM;
import com.wangjie.seizerecyclerview.Func1R;

/**
 * Keeps no state, so one instance is shared. Every item passed in must be a ZenithOnlineBarrageVM,
 * and its getType() becomes the key.
 */
final class BarrageTypeKeyFunction implements Func1R {

    private static final BarrageTypeKeyFunction INSTANCE = new BarrageTypeKeyFunction();

    public static Func1R getInstance() {
        return INSTANCE;
    }

    private BarrageTypeKeyFunction() {

    }

    @Override
    public Object call(Object item) {
        return ((ZenithOnlineBarrageVM) item).getType();
    }
}
