package com.dalsaria.mvparchitecture.viewer;

import com.dalsaria.mvparchitecture.presenter.Presenter;

/**
 * The view side of MVP, as presenters take it; the members are those of {@link Presenter}.
 */
public interface Viewer extends Presenter {
}
