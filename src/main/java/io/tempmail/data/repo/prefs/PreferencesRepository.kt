/*
 * Keeps settings in SharedPreferences as plain values: the address as Gson JSON, the language as
 * its enum name and analytics as a boolean.
 */
package io.tempmail.data.repo.prefs

import android.content.Context
import com.google.gson.Gson
import io.tempmail.data.model.response.EmailModelIn
import io.tempmail.utils.language.Language
import java.util.UUID

/**
 * SharedPreferences "prefs". The device id is made once and kept; a null value removes its key.
 */
class PreferencesRepository(context: Context) : IPreferencesRepository {

    private val sp = context.getSharedPreferences("prefs", Context.MODE_PRIVATE)

    /**
     * A missing key is the only trigger: the new UUID is returned at once and saved with apply,
     * which writes to disk in the background.
     */
    override fun getDeviceId(): String = sp.getString("device_id", null)
        ?: UUID.randomUUID().toString().also { sp.edit().putString("device_id", it).apply() }

    /**
     * A new Gson on each call; a stored string that is not valid JSON makes fromJson throw.
     */
    override fun getLastEmailModel(): EmailModelIn? =
        sp.getString("last_email", null)?.let { Gson().fromJson(it, EmailModelIn::class.java) }

    override fun setLastEmailModel(emailModel: EmailModelIn?) =
        sp.edit().putString("last_email", emailModel?.let { Gson().toJson(it) }).apply()

    /**
     * valueOf throws IllegalArgumentException when the stored name matches no Language constant.
     */
    override fun getLang(): Language? = sp.getString("lang", null)?.let { Language.valueOf(it) }

    override fun setLang(lang: Language?) = sp.edit().putString("lang", lang?.name).apply()

    /**
     * An unset flag counts as enabled.
     */
    override fun isAnalyticsEnabled(): Boolean = sp.getBoolean("analytics", true)

    override fun setAnalyticsEnabled(enabled: Boolean) = sp.edit().putBoolean("analytics", enabled).apply()
}
