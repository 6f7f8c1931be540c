/*
 * Dagger members injector for LoginInteractor that fills five fields from five providers: two
 * SharedPrefs, a UserDao, a CurrentUserHolder and an HttpRequestBuilder. injectMembers sets all
 * five at once on a non-null instance. Each static inject method sets a single field and skips the
 * null check, so a caller can fill a subset.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.login;

import com.dalsaria.zenith.library.provider.bll.interactor.user.CurrentUserHolder;
import com.dalsaria.zenith.library.provider.dal.dao.user.UserDao;
import com.dalsaria.zenith.library.provider.dal.prefs.SharedPrefs;
import com.wangjie.dal.request.http.builder.HttpRequestBuilder;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Dagger members injector for LoginInteractor. The first two providers share the type SharedPrefs,
 * so their argument order alone decides which one fills globalPrefs and which fills userPrefs.
 */
public final class UserInteractorMembersInjector implements MembersInjector<LoginInteractor> {

    /**
     * Supplies globalPrefs.
     */
    private final Provider<SharedPrefs> prefsProvider;

    /**
     * Supplies userPrefs.
     */
    private final Provider<SharedPrefs> secondPrefsProvider;

    /**
     * Supplies the userDao field.
     */
    private final Provider<UserDao> storeProvider;

    /**
     * Supplies the session field.
     */
    private final Provider<CurrentUserHolder> interactorProvider;

    /**
     * Supplies the httpClient field.
     */
    private final Provider<HttpRequestBuilder> requestProvider;

    /**
     * create passes its arguments straight through in this same order. Any caller building the
     * injector must keep the first two in step with the intended prefs.
     */
    public UserInteractorMembersInjector(
            Provider<SharedPrefs> prefsProvider,
            Provider<SharedPrefs> secondPrefsProvider,
            Provider<UserDao> storeProvider,
            Provider<CurrentUserHolder> interactorProvider,
            Provider<HttpRequestBuilder> requestProvider) {
        // The asserts run only with assertions enabled. Otherwise a null provider fails at the
        // first injection that uses it.
        assert prefsProvider != null;
        this.prefsProvider = prefsProvider;
        assert secondPrefsProvider != null;
        this.secondPrefsProvider = secondPrefsProvider;
        assert storeProvider != null;
        this.storeProvider = storeProvider;
        assert interactorProvider != null;
        this.interactorProvider = interactorProvider;
        assert requestProvider != null;
        this.requestProvider = requestProvider;
    }

    public static MembersInjector<LoginInteractor> create(
            Provider<SharedPrefs> prefsProvider,
            Provider<SharedPrefs> secondPrefsProvider,
            Provider<UserDao> storeProvider,
            Provider<CurrentUserHolder> interactorProvider,
            Provider<HttpRequestBuilder> requestProvider) {
        return new UserInteractorMembersInjector(prefsProvider, secondPrefsProvider, storeProvider, interactorProvider, requestProvider);
    }

    @Override
    public void injectMembers(LoginInteractor instance) {
        // A null instance fails at once with a NullPointerException, before any provider is asked
        // for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each provider's get is called once per injection, in field declaration order.
            instance.globalPrefs = prefsProvider.get();
            instance.userPrefs = secondPrefsProvider.get();
            instance.userDao = storeProvider.get();
            instance.session = interactorProvider.get();
            instance.httpClient = requestProvider.get();
        }
    }

    /**
     * Sets only globalPrefs. Like the other static injectors it does no null check, so a null
     * instance fails on the field write.
     */
    public static void injectPrefs(LoginInteractor instance, Provider<SharedPrefs> prefsProvider) {
        instance.globalPrefs = prefsProvider.get();
    }

    public static void injectSecondPrefs(LoginInteractor instance, Provider<SharedPrefs> secondPrefsProvider) {
        instance.userPrefs = secondPrefsProvider.get();
    }

    public static void injectStore(LoginInteractor instance, Provider<UserDao> storeProvider) {
        instance.userDao = storeProvider.get();
    }

    public static void injectInteractor(LoginInteractor instance, Provider<CurrentUserHolder> interactorProvider) {
        instance.session = interactorProvider.get();
    }

    public static void injectRequest(LoginInteractor instance, Provider<HttpRequestBuilder> requestProvider) {
        instance.httpClient = requestProvider.get();
    }
}
