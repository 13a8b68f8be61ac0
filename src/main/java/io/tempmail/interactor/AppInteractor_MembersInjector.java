/*
 * Static helpers that the component's inject(AppInteractor) uses to hand the repository and
 * preferences to an AppInteractor. Nothing here constructs one, so the instance must exist first.
 */
package io.tempmail.interactor;

import io.tempmail.data.repo.app.AppRepository;
import io.tempmail.data.repo.prefs.IPreferencesRepository;

/**
 * Sets AppInteractor's @Inject properties through their setters.
 */
public final class AppInteractor_MembersInjector {
  public static void injectAppRepo(AppInteractor instance, AppRepository appRepo) {
    instance.setAppRepo(appRepo);
  }

  public static void injectPrefs(AppInteractor instance, IPreferencesRepository prefs) {
    instance.setPrefs(prefs);
  }
}
