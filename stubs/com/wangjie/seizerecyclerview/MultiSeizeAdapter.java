/*
 * Stand-in for the SeizeRecyclerView library (com.wangjie.seizerecyclerview, not served by any
 * registry): a sub-adapter over a list whose items get their view type from a key function, each
 * key served by a registered ViewHolderOwner; obfuscated as "a.c" (a(key, owner) register,
 * a(Func1R) setKeyFunction, b(list) setList, a(int) getItem, a(RecyclerView) attachRecyclerView).
 */
package com.wangjie.seizerecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class MultiSeizeAdapter<T> extends BaseSeizeAdapter {
    private final List<Object> keys = new ArrayList<>();
    private final List<ViewHolderOwner> owners = new ArrayList<>();
    private Func1R keyFunction;
    private List<T> list;
    private RecyclerView recyclerView;

    public void register(int key, ViewHolderOwner owner) {
        keys.add(key);
        owners.add(owner);
    }

    public void setKeyFunction(Func1R keyFunction) {
        this.keyFunction = keyFunction;
    }

    /** Keeps the given list itself, so later changes to it show after a notify. */
    public void setList(List<T> list) {
        this.list = list;
    }

    /** The list this adapter is shown in. */
    public void attachRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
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
        Object key = keyFunction == null ? null : keyFunction.call(getItem(subSourcePosition));
        int type = keys.indexOf(key);
        if (type < 0) {
            throw new IllegalStateException("no ViewHolderOwner for key " + key);
        }
        return type;
    }

    @Override
    public BaseViewHolder onCreateTypeViewHolder(ViewGroup parent, int viewType) {
        return owners.get(viewType).createViewHolder(parent);
    }
}
