package com.dalsaria.zenith.library.ui.online.view.onlinequetsionview;

import com.dalsaria.mvparchitecture.viewer.Viewer;

import javax.inject.Provider;

import a.a.e;
import a.a.j;
import a.g;

/**
 * Builds presenters with a viewer from viewProvider and then applies the members injector. The
 * null checks are asserts, so they only run when assertions are enabled.
 */
public final class QuestionPresenterFactory implements e {
    private final g<QuestionPresenterImpl> presenterMembersInjector;
    private final Provider<Viewer> viewProvider;

    public QuestionPresenterFactory(
            g<QuestionPresenterImpl> presenterMembersInjector,
            Provider<Viewer> viewProvider) {
        assert presenterMembersInjector != null;
        this.presenterMembersInjector = presenterMembersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public Object a() {
        return get();
    }

    /**
     * Every call builds a new presenter and fetches the viewer from viewProvider again.
     */
    public QuestionPresenterImpl get() {
        return j.a(
                presenterMembersInjector, new QuestionPresenterImpl(viewProvider.a()));
    }

    public static e<QuestionPresenterImpl> create(
            g<QuestionPresenterImpl> presenterMembersInjector,
            Provider<Viewer> viewProvider) {
        return new QuestionPresenterFactory(presenterMembersInjector, viewProvider);
    }
}
