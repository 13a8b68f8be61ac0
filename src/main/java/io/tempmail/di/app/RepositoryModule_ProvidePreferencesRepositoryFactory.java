/*
 * Supplies the IPreferencesRepository from RepositoryModule.providePreferencesRepository. Each get
 * calls the module anew; sharing one repository across injections relies on the caller's wrapping.
 */
package io.tempmail.di.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.tempmail.data.repo.prefs.IPreferencesRepository;

public final class RepositoryModule_ProvidePreferencesRepositoryFactory implements Factory<IPreferencesRepository> {
  private final RepositoryModule module;

  public RepositoryModule_ProvidePreferencesRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public IPreferencesRepository get() {
    return providePreferencesRepository(module);
  }

  public static RepositoryModule_ProvidePreferencesRepositoryFactory create(
      RepositoryModule module) {
    return new RepositoryModule_ProvidePreferencesRepositoryFactory(module);
  }

  public static IPreferencesRepository providePreferencesRepository(RepositoryModule instance) {
    // checkNotNullFromProvides throws NullPointerException for a null repository, so injected
    // fields are never null.
    return Preconditions.checkNotNullFromProvides(instance.providePreferencesRepository());
  }
}
