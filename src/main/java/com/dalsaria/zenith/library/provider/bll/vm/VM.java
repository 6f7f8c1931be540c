package com.dalsaria.zenith.library.provider.bll.vm;

/** Another name of ZenithVM. */
public class VM<T> extends ZenithVM<T> {
    public VM(T model) {
        super(model);
    }
}
