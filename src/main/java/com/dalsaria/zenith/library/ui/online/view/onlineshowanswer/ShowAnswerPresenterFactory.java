/*
 * Dagger factory for ShowAnswerPresenterImpl. Each get() builds a new presenter around the Viewer
 * taken from viewProvider, then lets the members injector fill in its injected fields. The
 * constructor only receives the view, so fields such as the interactor are null until that second
 * step.
 */
package com.dalsaria.zenith.library.ui.online.view.onlineshowanswer;

import com.dalsaria.mvparchitecture.viewer.Viewer;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ShowAnswerPresenterFactory
        implements Factory<ShowAnswerPresenterImpl> {
    private final MembersInjector<ShowAnswerPresenterImpl> presenterInjector;
    private final Provider<Viewer> viewProvider;

    public ShowAnswerPresenterFactory(MembersInjector<ShowAnswerPresenterImpl> presenterInjector,
                                      Provider<Viewer> viewProvider) {
        // Both checks only run when Java assertions are enabled.
        assert presenterInjector != null;
        this.presenterInjector = presenterInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public ShowAnswerPresenterImpl get() {
        // Construction comes first and field injection second, and the injected presenter is
        // returned.
        return MembersInjectors.injectMembers(
                presenterInjector, new ShowAnswerPresenterImpl(viewProvider.get()));
    }

    /**
     * Static entry point that just wraps the constructor.
     */
    public static Factory<ShowAnswerPresenterImpl> create(
            MembersInjector<ShowAnswerPresenterImpl> presenterInjector, Provider<Viewer> viewProvider) {
        return new ShowAnswerPresenterFactory(presenterInjector, viewProvider);
    }
}
