package io.tempmail.utils.extension

/**
 * The HTTP error body; message holds a JSON-encoded Error.
 */
class ErrorResponse(val message: String)

class Error(val message: String)
