/*
 * Dagger members injector that fills the presenter field of OnLineQuestionView from a provider.
 * injectMembers rejects a null target and otherwise takes a fresh value from the provider on each
 * call. The static helpers build an injector or do the same assignment without one.
 */
package com.dalsaria.zenith.library.ui.online.view.onlinequetsionview;

import javax.inject.Provider;

public final class OnLineQuestionViewMembersInjector implements dagger.MembersInjector<OnLineQuestionView> {
    private final Provider<QuestionPresenterImpl> presenterProvider;

    public OnLineQuestionViewMembersInjector(Provider<QuestionPresenterImpl> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(OnLineQuestionView instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Writes the package-private field directly, which works only because this class shares
        // the view's package.
        instance.presenter = presenterProvider.get();
    }

    public static dagger.MembersInjector<OnLineQuestionView> create(Provider<QuestionPresenterImpl> presenterProvider) {
        return new OnLineQuestionViewMembersInjector(presenterProvider);
    }

    public static void injectPresenter(OnLineQuestionView instance, Provider<QuestionPresenterImpl> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
