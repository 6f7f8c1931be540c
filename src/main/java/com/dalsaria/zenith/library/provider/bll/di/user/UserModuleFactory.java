package com.dalsaria.zenith.library.provider.bll.di.user;

import a.a.e;
import a.a.k;

import com.dalsaria.zenith.library.provider.dal.storage.FileManager;

public final class UserModuleFactory implements e<FileManager> {
  private final UserModule module;

  public UserModuleFactory(UserModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public FileManager get() {
    // Every get() rereads the user id, so the result follows the currently stored id.
    return k.a(
        module.provideUser(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static e<FileManager> create(UserModule module) {
    return new UserModuleFactory(module);
  }

  /**
   * Calls the package-private provideUser directly; unlike get(), the result is not passed through
   * k.a.
   */
  public static FileManager proxyProvideUser(UserModule instance) {
    return instance.provideUser();
  }
}
