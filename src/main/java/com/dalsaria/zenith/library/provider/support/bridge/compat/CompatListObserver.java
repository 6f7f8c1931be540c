package com.dalsaria.zenith.library.provider.support.bridge.compat;

/** A CompatObserver of a whole list (a Single of List, such as toList()). */
public class CompatListObserver<L extends java.util.List<?>> extends CompatObserver<L> {
}
