/*
 * Stand-in for the SeizeRecyclerView library (com.wangjie.seizerecyclerview, not served by any
 * registry): a sub-adapter of source items with an optional header.
 */
package com.wangjie.seizerecyclerview;

import android.view.View;
import android.view.ViewGroup;

public abstract class BaseSeizeAdapter implements f {
    private static final int TYPE_HEADER = Integer.MIN_VALUE;

    private a_2 parent;
    private View header;

    public abstract c onCreateTypeViewHolder(ViewGroup parent, int viewType);

    public abstract Object getItem(int sourcePosition);

    public abstract int getSourceItemCount();

    /** The view type of a source item; one type unless overridden. */
    public int getItemType(int subSourcePosition) {
        return 0;
    }

    public void setHeader(View header) {
        this.header = header;
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        if (parent != null) {
            parent.notifyDataSetChanged();
        }
    }

    @Override
    public void setParentAdapter(a_2 parent) {
        this.parent = parent;
    }

    @Override
    public int getHeaderCount() {
        return header == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + getSourceItemCount();
    }

    @Override
    public int getItemViewType(int subPosition) {
        return subPosition < getHeaderCount() ? TYPE_HEADER : getItemType(subPosition - getHeaderCount());
    }

    @Override
    public c onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_HEADER ? e.a(header) : onCreateTypeViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(c holder, SeizePosition seizePosition) {
        if (seizePosition.getSubSourcePosition() >= 0) {
            holder.a(holder, seizePosition);
        }
    }
}
