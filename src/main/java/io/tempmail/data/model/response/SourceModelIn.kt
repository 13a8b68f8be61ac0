/*
 * Holds a single string field named data as an immutable value.
 */
package io.tempmail.data.model.response

data class SourceModelIn(
    val data: String
)
