/*
 * Stand-in for the SeizeRecyclerView library (com.wangjie.seizerecyclerview, not served by any
 * registry): makes the holders of one item type (a(parent)).
 */
package com.wangjie.seizerecyclerview.a;

import android.content.Context;
import android.view.ViewGroup;

public abstract class d {
    protected final Context context;

    public d(Context context) {
        this.context = context;
    }

    public abstract com.wangjie.seizerecyclerview.c a(ViewGroup parent);
}
