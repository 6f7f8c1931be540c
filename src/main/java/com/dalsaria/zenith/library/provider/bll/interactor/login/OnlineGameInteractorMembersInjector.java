/*
 * Dagger members injector that sets the three injected fields of an OnlineGameInteractor from
 * providers given at construction: the HTTP request builder, the user DAO and the shared prefs.
 * injectMembers fills all three at once. The static inject methods each set a single field, so
 * they can be used one at a time.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.login;

import com.dalsaria.zenith.library.provider.dal.dao.user.UserDao;
import com.dalsaria.zenith.library.provider.dal.prefs.SharedPrefs;
import com.wangjie.dal.request.http.builder.HttpRequestBuilder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnlineGameInteractorMembersInjector implements MembersInjector<OnlineGameInteractor> {

  /**
   * Each provider is asked again on every injection, so whether interactors share an instance
   * depends on how that provider is scoped.
   */
  private final Provider<HttpRequestBuilder> requestFactoryProvider;

  private final Provider<UserDao> dataSourceProvider;

  private final Provider<SharedPrefs> configProvider;

  public OnlineGameInteractorMembersInjector(
      Provider<HttpRequestBuilder> requestFactoryProvider,
      Provider<UserDao> dataSourceProvider,
      Provider<SharedPrefs> configProvider) {
    assert requestFactoryProvider != null;
    this.requestFactoryProvider = requestFactoryProvider;
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
  }

  public static MembersInjector<OnlineGameInteractor> create(
      Provider<HttpRequestBuilder> requestFactoryProvider,
      Provider<UserDao> dataSourceProvider,
      Provider<SharedPrefs> configProvider) {
    return new OnlineGameInteractorMembersInjector(requestFactoryProvider, dataSourceProvider, configProvider);
  }

  @Override
  public void injectMembers(OnlineGameInteractor instance) {
    // A null target fails at once with an explicit message, before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The target fields are assigned directly, so they must stay visible to this class and cannot
    // be made private.
    instance.httpRequest = requestFactoryProvider.get();
    instance.userRepository = dataSourceProvider.get();
    instance.userPrefs = configProvider.get();
  }

  public static void injectRequestFactory(
      OnlineGameInteractor instance, Provider<HttpRequestBuilder> requestFactoryProvider) {
    instance.httpRequest = requestFactoryProvider.get();
  }

  public static void injectDataSource(
      OnlineGameInteractor instance, Provider<UserDao> dataSourceProvider) {
    instance.userRepository = dataSourceProvider.get();
  }

  public static void injectConfig(
      OnlineGameInteractor instance, Provider<SharedPrefs> configProvider) {
    instance.userPrefs = configProvider.get();
  }
}
