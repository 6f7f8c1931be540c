/*
 * Dagger members injector for ShowAnswerWidget. It sets the widget's presenter field from a
 * provider, either through injectMembers on an instance or through the static injectField given an
 * explicit provider. The widget's constructor runs this through its viewer component before using
 * the presenter.
 */
package com.dalsaria.zenith.library.ui.online.view.onlineshowanswer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShowAnswerWidgetMembersInjector
        implements MembersInjector<ShowAnswerWidget> {
    private final Provider<ShowAnswerPresenterImpl> presenterProvider;

    public ShowAnswerWidgetMembersInjector(Provider<ShowAnswerPresenterImpl> presenterProvider) {
        // The check only runs when Java assertions are enabled.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ShowAnswerWidget> create(
            Provider<ShowAnswerPresenterImpl> presenterProvider) {
        return new ShowAnswerWidgetMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ShowAnswerWidget instance) {
        // Rejects a null target before assigning.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }

    /**
     * Same assignment as injectMembers, without an injector instance and without the null check.
     */
    public static void injectField(
            ShowAnswerWidget instance, Provider<ShowAnswerPresenterImpl> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
