/*
 * Immutable pair of an email address string and its token string.
 */
package io.tempmail.data.model.response

data class EmailModelIn(
    val email: String,
    val token: String
)
