/*
 * Parcelable message parsed from JSON through Gson key names; getters derive a formatted time, a
 * sender name/address pair and the body to display.
 */
package io.tempmail.data.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import io.tempmail.utils.datetime.DateTimeUtils

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class EmailMessageModel(
    val id: String,
    val from: String?,
    val to: String?,
    val subject: String?,
    @SerializedName("body_text")
    val bodyText: String?,
    @SerializedName("body_html")
    val bodyHtml: String?,
    @SerializedName("created_at")
    val createdAt: String,
    val attachments: List<Attachment>,
) : Parcelable {
    val creatingDateTime: String
        get() = DateTimeUtils.formatConvert(createdAt)


    val nameEmailPair: Pair<String, String>
        get() {
            val parts = from?.split('<')
            if (parts?.size == 2) return Pair(parts[0].replace("\"", ""), parts[1].replace(">", ""))
            return Pair(from ?: "", from ?: "")
        }

    val body: String
        get() {
            // HTML is used unless null or blank, then text, then an empty string.
            return (if (bodyHtml.isNullOrBlank()) bodyText else bodyHtml) ?: ""
        }

    /**
     * Left out of the parcel, so it is false again after unparceling.
     */
    @IgnoredOnParcel
    var read: Boolean = false
}
