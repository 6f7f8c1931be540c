/*
 * Stand-in for the SeizeRecyclerView library (com.wangjie.seizerecyclerview, not served by any
 * registry): the place of a bound row, written from this app's callers.
 */
package com.wangjie.seizerecyclerview;

/**
 * Where a row stands: its index among the source items of all sub-adapters (headers left out) and
 * its index among its own sub-adapter's source items.
 */
public class SeizePosition {
    private final int sourcePosition;
    private final int subSourcePosition;

    public SeizePosition(int sourcePosition, int subSourcePosition) {
        this.sourcePosition = sourcePosition;
        this.subSourcePosition = subSourcePosition;
    }

    public int getSourcePosition() {
        return sourcePosition;
    }

    public int getSubSourcePosition() {
        return subSourcePosition;
    }
}
