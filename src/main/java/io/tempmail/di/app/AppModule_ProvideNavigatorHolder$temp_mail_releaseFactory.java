/*
 * Supplies the NavigatorHolder from AppModule.provideNavigatorHolder$temp_mail_release to the
 * object graph. Each get calls the module again; any sharing of one holder comes from the caller
 * wrapping this factory, as the component does with DoubleCheck.
 */
package io.tempmail.di.app;

import com.github.terrakok.cicerone.NavigatorHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideNavigatorHolder$temp_mail_releaseFactory implements Factory<NavigatorHolder> {
  private final AppModule module;

  public AppModule_ProvideNavigatorHolder$temp_mail_releaseFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public NavigatorHolder get() {
    return provideNavigatorHolder$temp_mail_release(module);
  }

  public static AppModule_ProvideNavigatorHolder$temp_mail_releaseFactory create(AppModule module) {
    return new AppModule_ProvideNavigatorHolder$temp_mail_releaseFactory(module);
  }

  public static NavigatorHolder provideNavigatorHolder$temp_mail_release(AppModule instance) {
    // A null from the module becomes a NullPointerException here instead of being handed to
    // callers.
    return Preconditions.checkNotNullFromProvides(instance.provideNavigatorHolder$temp_mail_release());
  }
}
