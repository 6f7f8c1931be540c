/*
 * Dagger members injector that sets a SplashGuideVideoInteractor's requestFactory field from the
 * provider passed in, either as a whole through injectMembers or through the static single-field
 * method.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.login;

import com.wangjie.dal.request.http.builder.HttpRequestBuilder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashGuideVideoMembersInjector implements MembersInjector<SplashGuideVideoInteractor> {

  /**
   * Asked on every injection, so each injected interactor gets whatever this provider returns at
   * that moment.
   */
  private final Provider<HttpRequestBuilder> requestFactoryProvider;

  public SplashGuideVideoMembersInjector(
      Provider<HttpRequestBuilder> requestFactoryProvider) {
    assert requestFactoryProvider != null;
    this.requestFactoryProvider = requestFactoryProvider;
  }

  public static MembersInjector<SplashGuideVideoInteractor> create(
      Provider<HttpRequestBuilder> requestFactoryProvider) {
    return new SplashGuideVideoMembersInjector(requestFactoryProvider);
  }

  @Override
  public void injectMembers(SplashGuideVideoInteractor instance) {
    // A null target is rejected with a clear message instead of failing on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.requestFactory = requestFactoryProvider.get();
  }

  public static void injectRequestFactory(
      SplashGuideVideoInteractor instance, Provider<HttpRequestBuilder> requestFactoryProvider) {
    instance.requestFactory = requestFactoryProvider.get();
  }
}
