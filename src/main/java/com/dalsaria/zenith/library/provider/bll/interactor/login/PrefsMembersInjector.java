/*
 * Dagger members injector for UserPrefsInteractor. injectMembers rejects a null instance with
 * NullPointerException; otherwise it sets the prefs field from the provider's get() on every call.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.login;

import com.dalsaria.zenith.library.provider.dal.prefs.SharedPrefs;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class PrefsMembersInjector implements MembersInjector<UserPrefsInteractor> {
   private final Provider<SharedPrefs> prefsProvider;

   public PrefsMembersInjector(Provider<SharedPrefs> prefsProvider) {
      // Only checked when assertions are enabled; otherwise a null provider is stored and fails at
      // the first injection.
      assert prefsProvider != null;
      this.prefsProvider = prefsProvider;
   }

   @Override
   public void injectMembers(UserPrefsInteractor instance) {
      if (instance == null) {
         throw new NullPointerException("Cannot inject members into a null reference");
      } else {
         instance.prefs = prefsProvider.get();
      }
   }

   public static MembersInjector<UserPrefsInteractor> create(Provider<SharedPrefs> prefsProvider) {
      return new PrefsMembersInjector(prefsProvider);
   }

   public static void injectPrefs(UserPrefsInteractor instance, Provider<SharedPrefs> prefsProvider) {
      instance.prefs = prefsProvider.get();
   }
}
