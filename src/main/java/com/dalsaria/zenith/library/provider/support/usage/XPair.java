package com.dalsaria.zenith.library.provider.support.usage;

/** Two values held together. */
public class XPair<F, S> {
    public final F first;
    public final S second;

    public XPair(F first, S second) {
        this.first = first;
        this.second = second;
    }
}
