package com.dalsaria.palaemon.core;

import android.support.v7.widget.RecyclerView;

/**
 * A RecyclerView scroll listener that only needs the scroll state changes.
 */
public abstract class ScrollStateListener extends RecyclerView.OnScrollListener {

    @Override
    public abstract void onScrollStateChanged(RecyclerView recyclerView, int newState);
}
