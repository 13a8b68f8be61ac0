/*
 * Produces the EmailSavedDao by passing the EmailsSavedDB from an injected provider to
 * RepositoryModule.provideDao. The database is therefore resolved before the DAO, and only when
 * get is first called.
 */
package io.tempmail.di.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.tempmail.data.repo.db.EmailSavedDao;
import io.tempmail.data.repo.db.EmailsSavedDB;

import javax.inject.Provider;

public final class RepositoryModule_ProvideDaoFactory implements Factory<EmailSavedDao> {
  private final RepositoryModule module;

  private final Provider<EmailsSavedDB> dbProvider;

  public RepositoryModule_ProvideDaoFactory(RepositoryModule module,
      Provider<EmailsSavedDB> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public EmailSavedDao get() {
    // The database provider is asked on every get; if it is cached, as in the component, all DAOs
    // come from one database.
    return provideDao(module, dbProvider.get());
  }

  public static RepositoryModule_ProvideDaoFactory create(RepositoryModule module,
      Provider<EmailsSavedDB> dbProvider) {
    return new RepositoryModule_ProvideDaoFactory(module, dbProvider);
  }

  public static EmailSavedDao provideDao(RepositoryModule instance, EmailsSavedDB db) {
    // Rejects a null DAO with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideDao(db));
  }
}
