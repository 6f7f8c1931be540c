/*
 * Stand-in for the SeizeRecyclerView library (com.wangjie.seizerecyclerview, not served by any
 * registry): the letter name the callers use for SeizeAdapter.
 */
package com.wangjie.seizerecyclerview;

public interface f extends SeizeAdapter {
}
