/*
 * Stand-in for the SeizeRecyclerView library (com.wangjie.seizerecyclerview, not served by any
 * registry): a one-argument function, used to give an item its type key.
 */
package com.wangjie.seizerecyclerview.a;

public interface a_2 {
    Object a(Object item);
}
