package io.tempmail.data.model

/**
 * Fields are mutable so a stored entry, such as its current flag, can be updated in place.
 */
data class EmailHistory(
    var email: String,
    var token: String,
    var current: Boolean,
    var created_at: Long,
    var updated_at: Long,
    var availableDomain: Boolean
)
