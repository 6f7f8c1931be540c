package com.dalsaria.zenith.library.provider.bll.di.storage;

import a.a.e;
import a.a.k;

import com.dalsaria.zenith.library.provider.dal.dao.user.UserDao;

public final class StorageModuleFactory implements e<UserDao> {
  private final StorageModule module;

  public StorageModuleFactory(StorageModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public UserDao get() {
    // Every get() calls provideStorage again. The message states that a null result breaks the
    // non-@Nullable contract.
    return k.a(
        module.provideStorage(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static e<UserDao> create(StorageModule module) {
    return new StorageModuleFactory(module);
  }
}
