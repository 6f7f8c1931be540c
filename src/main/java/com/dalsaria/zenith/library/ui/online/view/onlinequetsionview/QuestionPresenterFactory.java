/*
 * Dagger factory that builds a new QuestionPresenterImpl on every get(): it passes the provider's
 * viewer to the constructor, then runs the members injector to fill the injected interactor field.
 */
package com.dalsaria.zenith.library.ui.online.view.onlinequetsionview;

import com.dalsaria.mvparchitecture.viewer.Viewer;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class QuestionPresenterFactory implements Factory<QuestionPresenterImpl> {
    private final MembersInjector<QuestionPresenterImpl> presenterMembersInjector;
    private final Provider<Viewer> viewProvider;

    public QuestionPresenterFactory(
            MembersInjector<QuestionPresenterImpl> presenterMembersInjector,
            Provider<Viewer> viewProvider) {
        // Java assert only runs when assertions are enabled; otherwise a null argument is stored
        // and fails later in get().
        assert presenterMembersInjector != null;
        this.presenterMembersInjector = presenterMembersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    /**
     * Field injection happens after construction, so interactor is still null inside the
     * QuestionPresenterImpl constructor.
     */
    public QuestionPresenterImpl get() {
        return MembersInjectors.injectMembers(
                presenterMembersInjector, new QuestionPresenterImpl(viewProvider.get()));
    }

    public static Factory<QuestionPresenterImpl> create(
            MembersInjector<QuestionPresenterImpl> presenterMembersInjector,
            Provider<Viewer> viewProvider) {
        return new QuestionPresenterFactory(presenterMembersInjector, viewProvider);
    }
}
