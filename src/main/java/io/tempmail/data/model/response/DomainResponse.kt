/*
 * Wraps an ArrayList of Domain entries; the val fixes the reference, but the list contents can
 * still change.
 */
package io.tempmail.data.model.response

import io.tempmail.data.model.Domain

data class DomainResponse(
    val domains: ArrayList<Domain>
)
