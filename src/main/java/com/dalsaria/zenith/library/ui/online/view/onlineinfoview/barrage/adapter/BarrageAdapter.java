/*
 * Sub-adapter for barrage rows that creates BarrageHolder instances, passing each one the shared c
 * adapter it was constructed with.
 */
package com.dalsaria.zenith.library.ui.online.view.onlineinfoview.barrage.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.barrage.vm.ZenithOnlineBarrageVM;
import com.wangjie.seizerecyclerview.a.c;
import com.wangjie.seizerecyclerview.a.d;

/**
 * 弹幕 ---> 非自己评论弹幕 --> BarrageAdapter
 *
 */

public class BarrageAdapter extends d {

    private final c<ZenithOnlineBarrageVM> adapter;

    public BarrageAdapter(Context context, c<ZenithOnlineBarrageVM> adapter) {
        super(context);
        this.adapter = adapter;
    }


    /**
     * A new holder is built per call; it keeps the shared adapter to look up its item when bound.
     */
    @Override
    public com.wangjie.seizerecyclerview.c a(ViewGroup parent) {
        return new BarrageHolder(parent, adapter);
    }

}
