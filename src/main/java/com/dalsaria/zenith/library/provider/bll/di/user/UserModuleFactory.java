/*
 * Adapts UserModule to Factory<FileManager>. get rejects a null result, while proxyProvideUser
 * calls the module directly.
 */
package com.dalsaria.zenith.library.provider.bll.di.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.dalsaria.zenith.library.provider.dal.storage.FileManager;

public final class UserModuleFactory implements Factory<FileManager> {
  private final UserModule module;

  public UserModuleFactory(UserModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public FileManager get() {
    return Preconditions.checkNotNull(
        module.provideUser(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FileManager> create(UserModule module) {
    return new UserModuleFactory(module);
  }

  /**
   * Skips both the null check and any scoping, so each call re-reads the stored user id and
   * returns a new SplashFolder.
   */
  public static FileManager proxyProvideUser(UserModule instance) {
    return instance.provideUser();
  }
}
