/*
 * Stand-in for the SeizeRecyclerView library (com.wangjie.seizerecyclerview, not served by any
 * registry): one part of the rows that a a_2 joins.
 */
package com.wangjie.seizerecyclerview;

import android.view.ViewGroup;

public interface f {

    void setParentAdapter(a_2 parent);

    /** Header rows plus source items. */
    int getItemCount();

    int getHeaderCount();

    int getSourceItemCount();

    int getItemViewType(int subPosition);

    c onCreateViewHolder(ViewGroup parent, int viewType);

    void onBindViewHolder(c holder, SeizePosition seizePosition);
}
