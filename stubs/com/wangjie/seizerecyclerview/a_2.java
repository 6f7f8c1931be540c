/*
 * Stand-in for the SeizeRecyclerView library (com.wangjie.seizerecyclerview, not served by any
 * registry): the letter name the callers use for BaseRecyclerAdapter.
 */
package com.wangjie.seizerecyclerview;

public class a_2 extends BaseRecyclerAdapter {
    public void a(f[] adapters) {
        setSeizeAdapters(adapters);
    }
}
