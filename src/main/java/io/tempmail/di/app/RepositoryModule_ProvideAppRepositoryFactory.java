/*
 * Supplies AppRepository objects from RepositoryModule.provideAppRepository. This factory does no
 * caching; any single shared instance comes from the wrapper the caller places around it.
 */
package io.tempmail.di.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.tempmail.data.repo.app.AppRepository;

public final class RepositoryModule_ProvideAppRepositoryFactory implements Factory<AppRepository> {
  private final RepositoryModule module;

  public RepositoryModule_ProvideAppRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public AppRepository get() {
    return provideAppRepository(module);
  }

  public static RepositoryModule_ProvideAppRepositoryFactory create(RepositoryModule module) {
    return new RepositoryModule_ProvideAppRepositoryFactory(module);
  }

  public static AppRepository provideAppRepository(RepositoryModule instance) {
    // Turns a null module result into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAppRepository());
  }
}
