/*
 * Turns a Retrofit HttpException into an ErrorCause by parsing the error body twice as JSON. Any
 * failure falls back to the exception's localized message.
 */
package io.tempmail.utils.extension

import com.google.gson.Gson
import retrofit2.HttpException

class HttpErrorResponseParser {

    fun parse(httpException: HttpException): ErrorCause {
        return try {
            // A missing response or error body makes the !! throw, which lands in the catch
            // fallback below.
            val errorJsonString = httpException.response()?.errorBody()!!.string()

            // The error body wraps a JSON-encoded Error inside its message field
            val errorResponse = Gson().fromJson(errorJsonString, ErrorResponse::class.java)
            if (errorResponse != null) {
                val error = Gson().fromJson(errorResponse.message, Error::class.java)
                ErrorCause(error.message, httpException)
            } else {
                ErrorCause(httpException)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ErrorCause(httpException.localizedMessage ?: "", httpException)
        }
    }
}
