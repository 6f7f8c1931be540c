package com.dalsaria.xfunc.func;

/**
 * Takes one value and gives nothing back; declares no checked exception.
 */
public interface Consumer<T> {

    void accept(T t);
}
