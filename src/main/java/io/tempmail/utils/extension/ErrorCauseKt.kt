/*
 * Shows errors from MVP views as toasts. showMessage(Throwable) maps an exception onto an
 * ErrorCause, and showMessage(ErrorCause) finds a Context and displays the error's text.
 * HttpException.parse reads the message from a JSON error body. The JvmName annotation makes the
 * Java class name ErrorCauseKt instead of the default ErrorCauseKtKt.
 */
@file:JvmName("ErrorCauseKt")

package io.tempmail.utils.extension

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.google.gson.Gson
import io.tempmail.R
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.HttpException

@StateStrategyType(OneExecutionStateStrategy::class)
fun MvpView.showMessage(errorCause: ErrorCause) {
    // A message equal to ERROR_SILENT suppresses the toast entirely.
    if (errorCause.message.equals(ErrorCause.ERROR_SILENT)) return
    var mvpView: MvpView? = null
    if (this is MvpViewState<*>) {
        // On a view state, the first attached Activity or Fragment supplies the Context. If there
        // is none, this.getContext() returns null for a view state, so nothing is shown.
        mvpView = views.find { it is Context || it is Fragment }
    }
    var context = mvpView?.getContext()
    if (mvpView == null || context == null) {
        context = this.getContext()
    }
    if (context != null) {
        Toast.makeText(context, errorCause.getErrorCause(context), Toast.LENGTH_SHORT).show()
    }
}

fun MvpView.getContext(): Context? {
    return when (this) {
        is Activity -> this
        is Fragment -> this.activity
        else -> null
    }
}

@StateStrategyType(OneExecutionStateStrategy::class)
fun MvpView.showMessage(e: Throwable) {
    e.printStackTrace()
    showMessage(
        when (e) {
            is ErrorCause -> e
            is HttpException -> {
                // A 401 yields ERROR_UNAUTHORIZED, so isUnauthorized() returns true on the result.
                // Codes other than 401 and 403 use the message from the error body, or "Unknown
                // error" if there is none.
                when (e.code()) {
                    403 -> ErrorCause(ErrorCause.ERROR_FORBIDDEN)
                    401 -> ErrorCause(ErrorCause.ERROR_UNAUTHORIZED)
                    else -> ErrorCause(e.parse().message ?: "Unknown error")
                }
            }
            is SocketTimeoutException, is UnknownHostException, is ConnectException -> {
                // Unlike createErrorCause, this path leaves isConnectException false.
                ErrorCause(R.string.error_internet)
            }
            is ServiceException -> ErrorCause(e.messageId)
            else -> {
                val message: String? = e.localizedMessage ?: e.message
                if(message != null){
                    ErrorCause(message)
                }else{
                    ErrorCause(R.string.error_unknown)
                }
            }
        }
    )
}

fun HttpException.parse(): Exception {
    return try {
        val gson = Gson()
        // A missing body makes fromJson return null, which fails Kotlin's non-null check. That
        // failure, and malformed JSON, both land in the catch block.
        val errorResponse: BodyError = gson.fromJson(response()?.errorBody()?.string(), BodyError::class.java)
        // The new Exception wraps the HttpException's own cause, not the HttpException itself.
        Exception(errorResponse.message, cause)
    } catch (ignore: Exception) {
        Exception("Unknown error")
    }
}
