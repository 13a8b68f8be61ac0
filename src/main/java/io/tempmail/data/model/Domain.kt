/*
 * Gson-mapped domain record with forwarding limits; string conversion yields only its name.
 */
package io.tempmail.data.model

import com.google.gson.annotations.SerializedName

data class Domain(
    val name: String,
    val type: String,
    @SerializedName("forward_available")
    val forwardAvailable: Boolean,
    @SerializedName("forward_max_seconds")
    val forwardMaxSeconds: Long
) {
    /**
     * Returns only name, so type and forwarding fields never appear in string form.
     */
    override fun toString(): String {
        return this.name
    }
}
