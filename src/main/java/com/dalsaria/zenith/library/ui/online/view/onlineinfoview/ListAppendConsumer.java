/*
 * Binds one list to OnLineInfoPresenter.addBarrageToList, so each accepted OnlineBarrageItem is
 * handed to that static method together with the same list.
 */
package com.dalsaria.zenith.library.ui.online.view.onlineinfoview;

import com.dalsaria.xfunc.func.Consumer;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.OnlineBarrageItem;

import java.util.ArrayList;

final class ListAppendConsumer implements Consumer {
    private final ArrayList list;

    private ListAppendConsumer(ArrayList arrayList) {
        this.list = arrayList;
    }

    public static Consumer create(ArrayList arrayList) {
        return new ListAppendConsumer(arrayList);
    }

    @Override
    public void accept(Object obj) {
        // Any argument that is not an OnlineBarrageItem throws ClassCastException here, before the
        // list is touched.
        OnLineInfoPresenter.addBarrageToList(this.list, (OnlineBarrageItem) obj);
    }
}
