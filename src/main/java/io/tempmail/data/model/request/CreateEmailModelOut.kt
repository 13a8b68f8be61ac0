/*
 * Holds three strings (name, domain and token) as an immutable data-class value.
 */
package io.tempmail.data.model.request

data class CreateEmailModelOut(
    val name: String,
    val domain: String,
    val token: String
)
