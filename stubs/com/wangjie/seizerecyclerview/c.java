/*
 * Stand-in for the SeizeRecyclerView library (com.wangjie.seizerecyclerview, not served by any
 * registry): the letter name the callers use for BaseViewHolder: field a is the item view, a(holder, position) the bind, A() the position.
 */
package com.wangjie.seizerecyclerview;

import android.view.View;

public abstract class c extends BaseViewHolder {
    public final View a;

    public c(View itemView) {
        super(itemView);
        a = itemView;
    }

    public abstract void a(c holder, SeizePosition seizePosition);

    @Override
    public void onBindViewHolder(BaseViewHolder holder, SeizePosition seizePosition) {
        a(this, seizePosition);
    }

    public SeizePosition A() {
        return getSeizePosition();
    }
}
