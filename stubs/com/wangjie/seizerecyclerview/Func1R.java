/*
 * Stand-in for the SeizeRecyclerView library (com.wangjie.seizerecyclerview, not served by any
 * registry): a one-argument function, used to give an item its type key; obfuscated as "a.a_2".
 */
package com.wangjie.seizerecyclerview;

public interface Func1R {
    Object call(Object item);
}
