/*
 * Holds the message that Gson reads from an HTTP error body; the errors argument is not stored.
 */
package io.tempmail.utils.extension

class BodyError(val message: String, errors: Any) {
}
