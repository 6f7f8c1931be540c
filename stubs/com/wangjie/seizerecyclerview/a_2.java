/*
 * Stand-in for the SeizeRecyclerView library (com.wangjie.seizerecyclerview, not served by any
 * registry): the RecyclerView.Adapter that lays its sub-adapters one after another; obfuscated as
 * "a_2" (a(f[]) sets the sub-adapters).
 */
package com.wangjie.seizerecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class a_2 extends RecyclerView.Adapter<c> {
    private f[] seizeAdapters = new f[0];
    /** The global view type is the index of {sub-adapter index, sub view type} in this list. */
    private final List<int[]> viewTypes = new ArrayList<>();

    public void a(f[] seizeAdapters) {
        this.seizeAdapters = seizeAdapters;
        for (f adapter : seizeAdapters) {
            adapter.setParentAdapter(this);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (f adapter : seizeAdapters) {
            count += adapter.getItemCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int index = 0;
        for (f adapter : seizeAdapters) {
            if (position < adapter.getItemCount()) {
                int subType = adapter.getItemViewType(position);
                for (int i = 0; i < viewTypes.size(); i++) {
                    if (viewTypes.get(i)[0] == index && viewTypes.get(i)[1] == subType) {
                        return i;
                    }
                }
                viewTypes.add(new int[]{index, subType});
                return viewTypes.size() - 1;
            }
            position -= adapter.getItemCount();
            index++;
        }
        throw new IndexOutOfBoundsException("position " + position);
    }

    @Override
    public c onCreateViewHolder(ViewGroup parent, int viewType) {
        int[] type = viewTypes.get(viewType);
        return seizeAdapters[type[0]].onCreateViewHolder(parent, type[1]);
    }

    @Override
    public void onBindViewHolder(c holder, int position) {
        int sourceBefore = 0;
        for (f adapter : seizeAdapters) {
            if (position < adapter.getItemCount()) {
                int subSource = position - adapter.getHeaderCount();
                SeizePosition seizePosition = new SeizePosition(subSource < 0 ? -1 : sourceBefore + subSource, subSource);
                holder.setSeizePosition(seizePosition);
                adapter.onBindViewHolder(holder, seizePosition);
                return;
            }
            position -= adapter.getItemCount();
            sourceBefore += adapter.getSourceItemCount();
        }
    }
}
