/*
 * Stand-in for the SeizeRecyclerView library (com.wangjie.seizerecyclerview, not served by any
 * registry): a sub-adapter over a list whose items get their view type from a key function (a(a_2)),
 * each key served by a holder maker registered with a(key, d); b(list) the list, getItem(int) the
 * item, notifyDataSetChanged() notifies, a(RecyclerView) attaches.
 */
package com.wangjie.seizerecyclerview.a;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.wangjie.seizerecyclerview.BaseSeizeAdapter;

import java.util.ArrayList;
import java.util.List;

public class c<T> extends BaseSeizeAdapter {
    private final List<Object> keys = new ArrayList<>();
    private final List<d> owners = new ArrayList<>();
    private a_2 keyFunction;
    private List<T> list;

    public void a(int key, d owner) {
        keys.add(key);
        owners.add(owner);
    }

    public void a(a_2 keyFunction) {
        this.keyFunction = keyFunction;
    }

    /** Keeps the given list itself, so later changes to it show after a notify. */
    public void b(List<T> list) {
        this.list = list;
    }

    /** The list this adapter is shown in; nothing here needs it. */
    public void a(RecyclerView recyclerView) {
    }

    @Override
    public T getItem(int sourcePosition) {
        return list.get(sourcePosition);
    }

    @Override
    public int getSourceItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemType(int subSourcePosition) {
        Object key = keyFunction == null ? null : keyFunction.a(getItem(subSourcePosition));
        int type = keys.indexOf(key);
        if (type < 0) {
            throw new IllegalStateException("no holder maker for key " + key);
        }
        return type;
    }

    @Override
    public com.wangjie.seizerecyclerview.c onCreateTypeViewHolder(ViewGroup parent, int viewType) {
        return owners.get(viewType).a(parent);
    }
}
