package io.tempmail.utils.language

import androidx.annotation.StringRes
import io.tempmail.R

/** App languages: [code] is the locale language, [stringRes] the name shown in Settings. */
enum class Language(val code: String, @StringRes val stringRes: Int) {
    ENGLISH("en", R.string.language_english),
    GERMAN("de", R.string.language_german)
}
