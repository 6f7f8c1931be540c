/*
 * Stand-in for the SeizeRecyclerView library (com.wangjie.seizerecyclerview, not served by any
 * registry): the letter name the callers use for ViewHolderOwner (a(parent) is createViewHolder).
 */
package com.wangjie.seizerecyclerview.a;

import android.content.Context;
import android.view.ViewGroup;

import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.ViewHolderOwner;

public abstract class d extends ViewHolderOwner {
    public d(Context context) {
        super(context);
    }

    public abstract com.wangjie.seizerecyclerview.c a(ViewGroup parent);

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        return a(parent);
    }
}
