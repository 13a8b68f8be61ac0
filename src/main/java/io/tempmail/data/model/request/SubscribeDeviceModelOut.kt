/*
 * Pairs a device id, an email and a token with a subscribe flag, all immutable.
 */
package io.tempmail.data.model.request

data class SubscribeDeviceModelOut(
    val device_id: String,
    val email: String,
    val token: String,
    val subscribe: Boolean
)
