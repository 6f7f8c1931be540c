/*
 * Stand-in for the SeizeRecyclerView library (com.wangjie.seizerecyclerview, not served by any
 * registry): the RecyclerView.Adapter that lays its sub-adapters one after another; obfuscated as
 * "a_2" (a(f[]) setSeizeAdapters).
 */
package com.wangjie.seizerecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class BaseRecyclerAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private SeizeAdapter[] seizeAdapters = new SeizeAdapter[0];
    /** The global view type is the index of {sub-adapter index, sub view type} in this list. */
    private final List<int[]> viewTypes = new ArrayList<>();

    public void setSeizeAdapters(SeizeAdapter... seizeAdapters) {
        this.seizeAdapters = seizeAdapters;
        for (SeizeAdapter adapter : seizeAdapters) {
            adapter.setParentAdapter(this);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (SeizeAdapter adapter : seizeAdapters) {
            count += adapter.getItemCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int index = 0;
        for (SeizeAdapter adapter : seizeAdapters) {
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
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int[] type = viewTypes.get(viewType);
        return seizeAdapters[type[0]].onCreateViewHolder(parent, type[1]);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int sourceBefore = 0;
        for (SeizeAdapter adapter : seizeAdapters) {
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
