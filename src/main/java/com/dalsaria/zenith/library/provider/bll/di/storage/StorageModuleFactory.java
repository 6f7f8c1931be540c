/*
 * Turns StorageModule into a Factory<UserDao>. Each get builds a new UserDaoImpl through the
 * module, and DaggerInteractorComponent memoizes the result.
 */
package com.dalsaria.zenith.library.provider.bll.di.storage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.dalsaria.zenith.library.provider.dal.dao.user.UserDao;

public final class StorageModuleFactory implements Factory<UserDao> {
  private final StorageModule module;

  public StorageModuleFactory(StorageModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public UserDao get() {
    // Rejects a null DAO with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideStorage(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserDao> create(StorageModule module) {
    return new StorageModuleFactory(module);
  }
}
