/*
 * Shows short or long toasts from a resource id or from text. The Fragment versions return null
 * and show nothing when there is no activity; otherwise they post the toast to the UI thread. The
 * Context versions show it on the calling thread and return the Toast.
 */
package io.tempmail.utils.extension

import android.content.Context
import android.widget.Toast
import androidx.fragment.app.Fragment

fun Fragment.toast(message: Int): Unit? {
    return activity?.run {
        // runOnUiThread runs the block at once if the caller is already on the UI thread.
        runOnUiThread { Toast.makeText(this, message, Toast.LENGTH_SHORT).apply { show() } }
    }
}

fun Fragment.toast(message: CharSequence): Unit? {
    return activity?.run {
        runOnUiThread { Toast.makeText(this, message, Toast.LENGTH_SHORT).apply { show() } }
    }
}

fun Fragment.longToast(message: Int): Unit? {
    return activity?.run {
        runOnUiThread { Toast.makeText(this, message, Toast.LENGTH_LONG).apply { show() } }
    }
}

fun Fragment.longToast(message: CharSequence): Unit? {
    return activity?.run {
        runOnUiThread { Toast.makeText(this, message, Toast.LENGTH_LONG).apply { show() } }
    }
}

/**
 * Toast.makeText needs a thread with a Looper, normally the main thread.
 */
fun Context.toast(message: Int) = Toast.makeText(this, message, Toast.LENGTH_SHORT).apply { show() }

fun Context.toast(message: CharSequence) = Toast.makeText(this, message, Toast.LENGTH_SHORT).apply { show() }

fun Context.longToast(message: Int) = Toast.makeText(this, message, Toast.LENGTH_LONG).apply { show() }

fun Context.longToast(message: CharSequence) = Toast.makeText(this, message, Toast.LENGTH_LONG).apply { show() }
