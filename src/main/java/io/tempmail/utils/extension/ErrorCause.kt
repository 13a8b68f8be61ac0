/*
 * Carries a user-facing error in one of two forms: a literal message, or a string resource with
 * optional format arguments. When built from an HttpException it also stores the HTTP status.
 * createErrorCause maps any Throwable onto this type, and getErrorCause turns it into display text
 * using a Context.
 */
package io.tempmail.utils.extension

import android.content.Context
import androidx.annotation.StringRes
import io.tempmail.R
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.HttpException

class ErrorCause : Exception {

    var httpCode: Int? = null
        private set

    var messageResId: Int? = null
    var params: List<Any>? = null
    var isConnectException: Boolean = false

    constructor(message: String) : super(message)
    constructor(message: String, httpException: HttpException) : super(message, httpException) {
        httpCode = httpException.code()
    }

    /**
     * Throwable(cause) sets message to the cause's toString(), so getErrorCause shows that text
     * rather than a resource.
     */
    constructor(httpException: HttpException) : super(httpException) {
        httpCode = httpException.code()
    }


    constructor(@StringRes messageResId: Int) {
        this.messageResId = messageResId
    }

    constructor(@StringRes messageResId: Int, list: List<Any>) {
        this.messageResId = messageResId
        this.params = list
    }

    fun isUnauthorized() : Boolean {
        return message == ERROR_UNAUTHORIZED
    }

    fun getErrorCause(context: Context): String {
        // A literal message takes priority. Otherwise the resource is formatted with params: for
        // example, "%1$s left: %2$d" with ["a", 3] gives "a left: 3". With no params the bare
        // resource string is returned. messageResId!! throws only when both message and resource
        // are null.
        return message ?: params?.let {
            String.format(context.getString(messageResId!!), *it.toTypedArray())
        } ?: context.getString(messageResId!!)
    }

    companion object {

        const val ERROR_FORBIDDEN = "Forbidden"
        const val ERROR_UNAUTHORIZED = "ERROR_UNAUTHORIZED"
        const val ERROR_SILENT = "ERROR_SILENT"

        fun createErrorCause(e: Throwable): ErrorCause {
            return when (e) {
                is ErrorCause -> e
                is HttpException -> HttpErrorResponseParser().parse(e)
                is SocketTimeoutException, is UnknownHostException, is ConnectException -> {
                    // isConnectException is set to true only in this network-failure branch.
                    ErrorCause(R.string.error_internet).apply {
                        isConnectException = true
                    }
                }
                else -> ErrorCause(R.string.error_unknown)
            }
        }

    }

}
