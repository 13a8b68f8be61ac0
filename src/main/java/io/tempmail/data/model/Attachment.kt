/*
 * Parcelable attachment record; Gson maps the JSON key has_preview onto hasPreview.
 */
package io.tempmail.data.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class Attachment(
    val id: String,
    @SerializedName("has_preview")
    val hasPreview: Boolean,
    val name: String,
    val size: Long
) : Parcelable
