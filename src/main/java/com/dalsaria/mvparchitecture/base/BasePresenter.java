package com.dalsaria.mvparchitecture.base;

import com.dalsaria.mvparchitecture.contract.ViewAttachable;

/**
 * The presenter side of MVP: a presenter attaches to its view and is released with it.
 */
public interface BasePresenter extends ViewAttachable {
}
