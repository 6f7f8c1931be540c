/*
 * Stand-in for the SeizeRecyclerView library (com.wangjie.seizerecyclerview, not served by any
 * registry): the holder of a view that binds nothing (a(View) makes one).
 */
package com.wangjie.seizerecyclerview;

import android.view.View;

public class e extends c {
    private e(View itemView) {
        super(itemView);
    }

    public static c a(View view) {
        return new e(view);
    }

    @Override
    public void a(c holder, SeizePosition seizePosition) {
    }
}
