/*
 * Dagger members injector that sets a RankingInteractor's requestFactory field from the provider
 * given at construction, either through injectMembers or through the static single-field method.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.login;

import com.wangjie.dal.request.http.builder.HttpRequestBuilder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RankingInteractorMembersInjector implements MembersInjector<RankingInteractor> {

  private final Provider<HttpRequestBuilder> requestFactoryProvider;

  public RankingInteractorMembersInjector(
      Provider<HttpRequestBuilder> requestFactoryProvider) {
    assert requestFactoryProvider != null;
    this.requestFactoryProvider = requestFactoryProvider;
  }

  public static MembersInjector<RankingInteractor> create(
      Provider<HttpRequestBuilder> requestFactoryProvider) {
    return new RankingInteractorMembersInjector(requestFactoryProvider);
  }

  @Override
  public void injectMembers(RankingInteractor instance) {
    // A null target is rejected with an explicit message before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.requestFactory = requestFactoryProvider.get();
  }

  public static void injectRequestFactory(
      RankingInteractor instance, Provider<HttpRequestBuilder> requestFactoryProvider) {
    // Unlike injectMembers, there is no null check here: a null instance fails with a plain
    // NullPointerException on the assignment.
    instance.requestFactory = requestFactoryProvider.get();
  }
}
