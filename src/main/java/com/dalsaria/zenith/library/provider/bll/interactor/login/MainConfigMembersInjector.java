/*
 * Dagger members injector for MainConfigInteractor. It keeps one provider for the HTTP request
 * builder and one for the shared preferences, and on each injection fills the interactor's
 * httpRequest and prefs fields with fresh get() results.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.login;

import com.wangjie.dal.request.core.http.HttpRequestBuilder;
import com.dalsaria.zenith.library.provider.dal.prefs.SharedPrefs;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class MainConfigMembersInjector implements MembersInjector<MainConfigInteractor> {
   private final Provider<HttpRequestBuilder> httpProvider;
   private final Provider<SharedPrefs> prefsProvider;

   public MainConfigMembersInjector(Provider<HttpRequestBuilder> httpProvider, Provider<SharedPrefs> prefsProvider) {
      // These asserts reject null providers only when the JVM runs with assertions enabled.
      assert httpProvider != null;
      this.httpProvider = httpProvider;
      assert prefsProvider != null;
      this.prefsProvider = prefsProvider;
   }

   public static MembersInjector<MainConfigInteractor> create(Provider<HttpRequestBuilder> httpProvider, Provider<SharedPrefs> prefsProvider) {
      return new MainConfigMembersInjector(httpProvider, prefsProvider);
   }

   @Override
   public void injectMembers(MainConfigInteractor instance) {
      // A null instance throws before either provider is asked for a value.
      if(instance == null) {
         throw new NullPointerException("Cannot inject members into a null reference");
      } else {
         instance.httpRequest = httpProvider.get();
         instance.prefs = prefsProvider.get();
      }
   }

   /**
    * The static helpers each set one field and do no null check on the instance.
    */
   public static void injectHttpRequest(MainConfigInteractor instance, Provider<HttpRequestBuilder> httpProvider) {
      instance.httpRequest = httpProvider.get();
   }

   public static void injectPrefs(MainConfigInteractor instance, Provider<SharedPrefs> prefsProvider) {
      instance.prefs = prefsProvider.get();
   }
}
