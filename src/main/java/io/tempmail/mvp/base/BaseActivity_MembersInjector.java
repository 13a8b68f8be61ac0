/*
 * Static setters that the component's inject(BaseActivity) uses to give an existing activity the
 * global router and the preferences repository.
 */
package io.tempmail.mvp.base;

import com.github.terrakok.cicerone.Router;

import io.tempmail.data.repo.prefs.IPreferencesRepository;

/**
 * Sets BaseActivity's @Inject properties through their setters.
 */
public final class BaseActivity_MembersInjector {
  public static void injectMRouter(BaseActivity instance, Router mRouter) {
    instance.setMRouter(mRouter);
  }

  public static void injectPrefs(BaseActivity instance, IPreferencesRepository prefs) {
    instance.setPrefs(prefs);
  }
}
