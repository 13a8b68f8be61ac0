/*
 * Supplies AppInteractor objects to the object graph by calling AppModule.provideAppInteractor.
 * get delegates to the static helper, and this factory keeps no cache, so each get asks the module
 * again.
 */
package io.tempmail.di.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.tempmail.interactor.AppInteractor;

public final class AppModule_ProvideAppInteractorFactory implements Factory<AppInteractor> {
  private final AppModule module;

  public AppModule_ProvideAppInteractorFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AppInteractor get() {
    return provideAppInteractor(module);
  }

  public static AppModule_ProvideAppInteractorFactory create(AppModule module) {
    return new AppModule_ProvideAppInteractorFactory(module);
  }

  public static AppInteractor provideAppInteractor(AppModule instance) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so a null
    // never enters the graph.
    return Preconditions.checkNotNullFromProvides(instance.provideAppInteractor());
  }
}
