/*
 * Stand-in for the SeizeRecyclerView library (com.wangjie.seizerecyclerview, not served by any
 * registry): the letter name the callers use for Func1R.
 */
package com.wangjie.seizerecyclerview.a;

import com.wangjie.seizerecyclerview.Func1R;

public interface a_2 extends Func1R {
    Object a(Object item);

    @Override
    default Object call(Object item) {
        return a(item);
    }
}
