/*
 * Supplies the graph's EmailsSavedDB: each get call runs the held RepositoryModule's
 * provideDatabase again, and this class keeps no instance of its own.
 */
package io.tempmail.di.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.tempmail.data.repo.db.EmailsSavedDB;

public final class RepositoryModule_ProvideDatabaseFactory implements Factory<EmailsSavedDB> {
  private final RepositoryModule module;

  public RepositoryModule_ProvideDatabaseFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public EmailsSavedDB get() {
    return provideDatabase(module);
  }

  public static RepositoryModule_ProvideDatabaseFactory create(RepositoryModule module) {
    return new RepositoryModule_ProvideDatabaseFactory(module);
  }

  public static EmailsSavedDB provideDatabase(RepositoryModule instance) {
    // A null from the module throws a NullPointerException here instead of reaching the graph.
    return Preconditions.checkNotNullFromProvides(instance.provideDatabase());
  }
}
