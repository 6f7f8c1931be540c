/*
 * Adapter for ZenithItem rows. Its a override builds a new ZenithViewHolder on each call, and
 * every holder shares the one items source given to the constructor, so each row reads from that
 * source directly.
 */
package com.dalsaria.zenith.autoScroll.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.zenith.autoScroll.model.ZenithItem;
import com.wangjie.seizerecyclerview.a.c;
import com.wangjie.seizerecyclerview.a.d;

public class ZenithAdapter extends d {


    private c<ZenithItem> items;

    public ZenithAdapter(Context context, c<ZenithItem> items) {
        super(context);
        this.items = items;
    }

    @Override
    public com.wangjie.seizerecyclerview.c a(ViewGroup parent) {
        return new ZenithViewHolder(parent, items);
    }



}
