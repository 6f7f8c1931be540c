/*
 * Stand-in for the SeizeRecyclerView library (com.wangjie.seizerecyclerview, not served by any
 * registry): makes the holders of one item type; obfuscated as "a.d" (a(parent) createViewHolder).
 */
package com.wangjie.seizerecyclerview;

import android.content.Context;
import android.view.ViewGroup;

public abstract class ViewHolderOwner {
    protected final Context context;

    public ViewHolderOwner(Context context) {
        this.context = context;
    }

    public abstract BaseViewHolder createViewHolder(ViewGroup parent);
}
