/*
 * Stand-in for the SeizeRecyclerView library (com.wangjie.seizerecyclerview, not served by any
 * registry): the row holder; obfuscated as "c" (a(...) onBindViewHolder, A() getSeizePosition).
 */
package com.wangjie.seizerecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    private SeizePosition seizePosition;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void onBindViewHolder(BaseViewHolder holder, SeizePosition seizePosition);

    /** The position of the last bind, or null before the first. */
    public SeizePosition getSeizePosition() {
        return seizePosition;
    }

    void setSeizePosition(SeizePosition seizePosition) {
        this.seizePosition = seizePosition;
    }
}
