/*
 * Supplies the global Router from AppModule.provideRouter$temp_mail_release. This factory does not
 * cache, so each get returns whatever the module method yields on that call.
 */
package io.tempmail.di.app;

import com.github.terrakok.cicerone.Router;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideRouter$temp_mail_releaseFactory implements Factory<Router> {
  private final AppModule module;

  public AppModule_ProvideRouter$temp_mail_releaseFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Router get() {
    return provideRouter$temp_mail_release(module);
  }

  public static AppModule_ProvideRouter$temp_mail_releaseFactory create(AppModule module) {
    return new AppModule_ProvideRouter$temp_mail_releaseFactory(module);
  }

  public static Router provideRouter$temp_mail_release(AppModule instance) {
    // Rejects a null result from the module with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideRouter$temp_mail_release());
  }
}
