/*
 * Stand-in for the SeizeRecyclerView library (com.wangjie.seizerecyclerview, not served by any
 * registry): the letter name the callers use for BaseSeizeAdapter: a(parent, type) creates, a(int) the item, b() the count,
 * d() notifies, a(View) the header.
 */
package com.wangjie.seizerecyclerview;

import android.view.View;
import android.view.ViewGroup;

public abstract class b extends BaseSeizeAdapter {
    public abstract c a(ViewGroup parent, int viewType);

    public abstract Object a(int sourcePosition);

    public abstract int b();

    @Override
    public c onCreateTypeViewHolder(ViewGroup parent, int viewType) {
        return a(parent, viewType);
    }

    @Override
    public Object getItem(int sourcePosition) {
        return a(sourcePosition);
    }

    @Override
    public int getSourceItemCount() {
        return b();
    }

    public void d() {
        notifyDataSetChanged();
    }

    public void a(View header) {
        setHeader(header);
    }
}
