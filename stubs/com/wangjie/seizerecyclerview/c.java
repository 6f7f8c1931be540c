/*
 * Stand-in for the SeizeRecyclerView library (com.wangjie.seizerecyclerview, not served by any
 * registry): the row holder: field a is the item view, a(holder, position) the bind, A() the position
 * of the last bind (null before the first).
 */
package com.wangjie.seizerecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class c extends RecyclerView.ViewHolder {
    public final View a;
    private SeizePosition seizePosition;

    public c(View itemView) {
        super(itemView);
        a = itemView;
    }

    public abstract void a(c holder, SeizePosition seizePosition);

    public SeizePosition A() {
        return seizePosition;
    }

    void setSeizePosition(SeizePosition seizePosition) {
        this.seizePosition = seizePosition;
    }
}
