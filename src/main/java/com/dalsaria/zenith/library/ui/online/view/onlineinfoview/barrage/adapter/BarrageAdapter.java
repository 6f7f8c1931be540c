package com.dalsaria.zenith.library.ui.online.view.onlineinfoview.barrage.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.barrage.vm.ZenithOnlineBarrageVM;
import com.wangjie.seizerecyclerview.MultiSeizeAdapter;
import com.wangjie.seizerecyclerview.ViewHolderOwner;

/**
 * 弹幕 ---> 非自己评论弹幕 --> BarrageAdapter
 *
 */

public class BarrageAdapter extends ViewHolderOwner {

    /**
     * The same outer adapter is handed to each BarrageHolder for item lookup.
     */
    private final MultiSeizeAdapter<ZenithOnlineBarrageVM> adapter;

    public BarrageAdapter(Context context, MultiSeizeAdapter<ZenithOnlineBarrageVM> adapter) {
        super(context);
        this.adapter = adapter;
    }


    @Override
    public com.wangjie.seizerecyclerview.BaseViewHolder createViewHolder(ViewGroup parent) {
        // Creates a new holder on each call, inflated from the plain barrage layout.
        return new BarrageHolder(parent, adapter);
    }

}
