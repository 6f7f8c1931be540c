/*
 * Stand-in for the SeizeRecyclerView library (com.wangjie.seizerecyclerview, not served by any
 * registry): the letter name the callers use for MultiSeizeAdapter: a(key, owner) registers, a(a_2) sets the key function,
 * b(list) the list, a(int) the item, d() notifies, a(RecyclerView) attaches.
 */
package com.wangjie.seizerecyclerview.a;

import android.support.v7.widget.RecyclerView;

import com.wangjie.seizerecyclerview.MultiSeizeAdapter;
import com.wangjie.seizerecyclerview.f;

import java.util.List;

public class c<T> extends MultiSeizeAdapter<T> implements f {
    public void a(int key, d owner) {
        register(key, owner);
    }

    public void a(a_2 keyFunction) {
        setKeyFunction(keyFunction);
    }

    public void b(List<T> list) {
        setList(list);
    }

    public T a(int sourcePosition) {
        return getItem(sourcePosition);
    }

    public void d() {
        notifyDataSetChanged();
    }

    public void a(RecyclerView recyclerView) {
        attachRecyclerView(recyclerView);
    }
}
