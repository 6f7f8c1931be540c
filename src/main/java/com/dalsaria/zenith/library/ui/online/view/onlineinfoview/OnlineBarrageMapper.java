/*
 * Converts a fetched ZenithOnlineBarrageInfo in place by attaching a fresh list of barrage view
 * models built from its raw items, then returns the same object. One shared instance serves as the
 * map function for every barrage request.
 */
package com.dalsaria.zenith.library.ui.online.view.onlineinfoview;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnlineBarrageInfo;
import com.dalsaria.zenith.library.provider.util.collection.CollectionUtils;
import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.barrage.vm.ZenithOnlineBarrageVM;

import java.util.ArrayList;

/**
 * 把弹幕数据转换成视图模型列表
 */

final class OnlineBarrageMapper implements io.reactivex.functions.Function {
    private static final OnlineBarrageMapper INSTANCE = new OnlineBarrageMapper();

    private OnlineBarrageMapper() {
    }

    /**
     * The raw Function type lets the instance fit the map call; apply casts its input, so it
     * accepts only ZenithOnlineBarrageInfo.
     */
    public static io.reactivex.functions.Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object obj) throws Exception {

        ZenithOnlineBarrageInfo info = (ZenithOnlineBarrageInfo) obj;
        ArrayList<ZenithOnlineBarrageVM> vmList = new ArrayList<>();
        // The empty list is attached first and filled afterwards, so the returned info holds every
        // converted item, each marked type 1 by addBarrageToList.
        info.setOnlineBarrageVMS(vmList);
        CollectionUtils.forEach(info.getOnlineBarrages(), item -> OnLineInfoPresenter.addBarrageToList(vmList, item));
        return info;
    }

}
