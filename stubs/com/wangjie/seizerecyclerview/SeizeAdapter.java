/*
 * Stand-in for the SeizeRecyclerView library (com.wangjie.seizerecyclerview, not served by any
 * registry): one part of the rows that a BaseRecyclerAdapter joins; obfuscated as "f".
 */
package com.wangjie.seizerecyclerview;

import android.view.ViewGroup;

public interface SeizeAdapter {

    void setParentAdapter(BaseRecyclerAdapter parent);

    /** Header rows plus source items. */
    int getItemCount();

    int getHeaderCount();

    int getSourceItemCount();

    int getItemViewType(int subPosition);

    BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    void onBindViewHolder(BaseViewHolder holder, SeizePosition seizePosition);
}
