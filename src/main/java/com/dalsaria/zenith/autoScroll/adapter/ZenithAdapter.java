package com.dalsaria.zenith.autoScroll.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.zenith.autoScroll.model.ZenithItem;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.MultiSeizeAdapter;
import com.wangjie.seizerecyclerview.ViewHolderOwner;

/**
 * Adapter whose only job here is creating a ZenithViewHolder for each new row.
 */
public class ZenithAdapter extends ViewHolderOwner {


    private MultiSeizeAdapter<ZenithItem> items;

    public ZenithAdapter(Context context, MultiSeizeAdapter<ZenithItem> items) {
        super(context);
        this.items = items;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        // Every holder gets the same items reference, so a bind reads whatever items holds at that
        // moment.
        return new ZenithViewHolder(parent, items);
    }



}
