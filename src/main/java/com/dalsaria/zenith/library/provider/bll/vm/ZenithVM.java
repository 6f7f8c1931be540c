package com.dalsaria.zenith.library.provider.bll.vm;

/** A view model: the entity a view shows, with what the view derives from it in subclasses. */
public class ZenithVM<T> {
    private T model;

    public ZenithVM(T model) {
        this.model = model;
    }

    public T getModel() {
        return model;
    }
}
