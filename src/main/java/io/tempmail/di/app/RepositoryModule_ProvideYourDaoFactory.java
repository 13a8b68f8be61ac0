package io.tempmail.di.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.tempmail.data.repo.db.EmailSavedDao;
import io.tempmail.data.repo.db.EmailsSavedDB;

import javax.inject.Provider;

/**
 * The DAO is derived from the database provider. With a cached database provider, all DAOs come
 * from one database instance, not a new database per DAO.
 */
public final class RepositoryModule_ProvideYourDaoFactory implements Factory<EmailSavedDao> {
  private final RepositoryModule module;

  private final Provider<EmailsSavedDB> dbProvider;

  public RepositoryModule_ProvideYourDaoFactory(RepositoryModule module,
      Provider<EmailsSavedDB> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public EmailSavedDao get() {
    // The database is resolved before the module builds the DAO, so the first DAO request also
    // triggers database creation.
    return provideYourDao(module, dbProvider.get());
  }

  public static RepositoryModule_ProvideYourDaoFactory create(RepositoryModule module,
      Provider<EmailsSavedDB> dbProvider) {
    return new RepositoryModule_ProvideYourDaoFactory(module, dbProvider);
  }

  public static EmailSavedDao provideYourDao(RepositoryModule instance, EmailsSavedDB db) {
    return Preconditions.checkNotNullFromProvides(instance.provideYourDao(db));
  }
}
