/*
 * Supplies LocalCiceroneHolder objects by calling
 * LocalNavigationModule.provideLocalNavigationHolder. get and the static helper share one path,
 * and the factory itself keeps nothing between calls.
 */
package io.tempmail.di.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.tempmail.utils.navigation.LocalCiceroneHolder;

public final class LocalNavigationModule_ProvideLocalNavigationHolderFactory implements Factory<LocalCiceroneHolder> {
  private final LocalNavigationModule module;

  public LocalNavigationModule_ProvideLocalNavigationHolderFactory(LocalNavigationModule module) {
    this.module = module;
  }

  @Override
  public LocalCiceroneHolder get() {
    return provideLocalNavigationHolder(module);
  }

  public static LocalNavigationModule_ProvideLocalNavigationHolderFactory create(
      LocalNavigationModule module) {
    return new LocalNavigationModule_ProvideLocalNavigationHolderFactory(module);
  }

  public static LocalCiceroneHolder provideLocalNavigationHolder(LocalNavigationModule instance) {
    // Null from the module raises NullPointerException, so injected holders are never null.
    return Preconditions.checkNotNullFromProvides(instance.provideLocalNavigationHolder());
  }
}
