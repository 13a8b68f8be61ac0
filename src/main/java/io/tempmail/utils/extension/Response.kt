/*
 * Runs work in GlobalScope coroutines and routes the outcomes. asyncR stores a block's value or
 * exception as a Result, and awaitFold later hands it to a success or failure callback. The
 * Retrofit extensions call execute, so they block the calling thread and throw a logged
 * HttpException for unsuccessful responses.
 */
package io.tempmail.utils.extension

import com.github.kittinunf.result.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import timber.log.Timber

fun launchUI(
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
): Job = GlobalScope.launch(Dispatchers.Main, start, block)


fun launchIO(
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
): Job = GlobalScope.launch(Dispatchers.IO, start, block)

/**
 * No dispatcher is given, so this runs on Dispatchers.Default. Result.of catches the exception, so
 * the Deferred completes normally with a Failure.
 */
fun <T> asyncR(callback: () -> T): Deferred<Result<T, Exception>> = GlobalScope.async {
    Result.of(callback)
}

/**
 * Suspends until the Deferred completes; by default a failure is only printed.
 */
suspend fun <V> Deferred<Result<V, Exception>>.awaitFold(
    success: (V) -> Unit,
    failure: (Exception) -> Unit = { it.printStackTrace() }
) {
    when (val result = await()) {
        is Result.Success -> success(result.value)
        is Result.Failure -> failure(result.error)
    }
}

fun <T : Any> Call<T>.bodyOrError(): T = execute().bodyOrError()

fun <T: Any> Response<T>.bodyOrError(): T {
    if (!isSuccessful) {
        val exception = HttpException(this)
        Timber.tag("bodyOrError").e(exception)
        throw exception
    }

    // A successful response with a null body throws NullPointerException here.
    return body()!!
}

fun <T : Any> Call<T>.isSuccessfulOrError(): Boolean = execute().isSuccessfulOrError()

fun <T: Any> Response<T>.isSuccessfulOrError(): Boolean {
    if (!isSuccessful) {
        val exception = HttpException(this)
        Timber.tag("successfulOrError").e(exception)
        throw exception
    }

    // Never returns false: failure is signalled only by the thrown HttpException.
    return true
}
