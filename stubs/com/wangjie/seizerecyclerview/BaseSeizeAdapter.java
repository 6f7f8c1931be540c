/*
 * Stand-in for the SeizeRecyclerView library (com.wangjie.seizerecyclerview, not served by any
 * registry): a sub-adapter of source items with an optional header; obfuscated as "b"
 * (a(parent, type) onCreateTypeViewHolder, a(int) getItem, b() getSourceItemCount,
 * d() notifyDataSetChanged, a(View) setHeader, a(holder, SeizePosition) onBindTypeViewHolder).
 */
package com.wangjie.seizerecyclerview;

import android.view.View;
import android.view.ViewGroup;

public abstract class BaseSeizeAdapter implements SeizeAdapter {
    private static final int TYPE_HEADER = Integer.MIN_VALUE;

    private BaseRecyclerAdapter parent;
    private View header;

    public abstract BaseViewHolder onCreateTypeViewHolder(ViewGroup parent, int viewType);

    public abstract Object getItem(int sourcePosition);

    public abstract int getSourceItemCount();

    /** The view type of a source item; one type unless overridden. */
    public int getItemType(int subSourcePosition) {
        return 0;
    }

    public void onBindTypeViewHolder(BaseViewHolder holder, SeizePosition seizePosition) {
        holder.onBindViewHolder(holder, seizePosition);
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
    public void setParentAdapter(BaseRecyclerAdapter parent) {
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
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_HEADER ? EmptyViewHolder.newInstance(header) : onCreateTypeViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, SeizePosition seizePosition) {
        if (seizePosition.getSubSourcePosition() >= 0) {
            onBindTypeViewHolder(holder, seizePosition);
        }
    }
}
