/*
 * Contract for small stored settings: device id, last used address, language and analytics flag.
 * The Kotlin implementation returns null for an unset address or language.
 */
package io.tempmail.data.repo.prefs;

import io.tempmail.data.model.response.EmailModelIn;
import io.tempmail.utils.language.Language;

public interface IPreferencesRepository {
    String getDeviceId();

    EmailModelIn getLastEmailModel();

    void setLastEmailModel(EmailModelIn emailModel);

    Language getLang();

    void setLang(Language lang);

    boolean isAnalyticsEnabled();

    void setAnalyticsEnabled(boolean enabled);
}
