package com.dalsaria.zenith.library.ui.online.view.onlineinfoview;

import com.dalsaria.xfunc.func.e;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.OnlineBarrageItem;

import java.util.ArrayList;

/**
 * Binds one target list so that addBarrageToList runs for each OnlineBarrageItem. The list is
 * stored by reference.
 */
final class ListAppendConsumer implements e {
    private final ArrayList list;

    private ListAppendConsumer(ArrayList arrayList) {
        this.list = arrayList;
    }

    public static e create(ArrayList arrayList) {
        return new ListAppendConsumer(arrayList);
    }

    @Override
    public void a(Object obj) {
        OnLineInfoPresenter.addBarrageToList(this.list, (OnlineBarrageItem) obj);
    }
}
