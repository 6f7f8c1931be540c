/*
 * Stand-in for the SeizeRecyclerView library (com.wangjie.seizerecyclerview, not served by any
 * registry): the row holder: a(holder, position) the bind, getSeizePosition() the position of the
 * last bind (null before the first).
 */
package com.wangjie.seizerecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class c extends RecyclerView.ViewHolder {
    private SeizePosition seizePosition;

    public c(View itemView) {
        super(itemView);
    }

    public abstract void a(c holder, SeizePosition seizePosition);

    public SeizePosition getSeizePosition() {
        return seizePosition;
    }

    void setSeizePosition(SeizePosition seizePosition) {
        this.seizePosition = seizePosition;
    }
}
