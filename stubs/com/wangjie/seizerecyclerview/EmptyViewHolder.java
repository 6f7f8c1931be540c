/*
 * Stand-in for the SeizeRecyclerView library (com.wangjie.seizerecyclerview, not served by any
 * registry): a holder for a ready-made view that binds nothing; obfuscated as "e" (a(View) newInstance).
 */
package com.wangjie.seizerecyclerview;

import android.view.View;

public class EmptyViewHolder extends BaseViewHolder {

    private EmptyViewHolder(View itemView) {
        super(itemView);
    }

    public static EmptyViewHolder newInstance(View view) {
        return new EmptyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, SeizePosition seizePosition) {
    }
}
