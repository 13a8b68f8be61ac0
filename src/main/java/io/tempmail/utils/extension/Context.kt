/*
 * Adds Context helpers for copying to the clipboard, opening a URL, composing an email and sharing
 * plain text. Each helper wraps its system call in a try block that prints any exception. Only
 * copyInClipboard also shows a toast on failure.
 */
package io.tempmail.utils.extension

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import io.tempmail.R

fun Context.copyInClipboard(text: String) {
    try {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        val clip = ClipData.newPlainText(text, text)
        clipboard?.setPrimaryClip(clip)
    } catch (e: Exception) {
        e.printStackTrace()
        Toast.makeText(this, R.string.error_unknown, Toast.LENGTH_SHORT).show()
    }
}

fun Context.openInBrowser(url: String) {
    try {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(url)
        }
        // A malformed URL, or a device with no app for ACTION_VIEW, makes this throw, and the
        // failure is only logged.
        startActivity(intent)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun Context.sendEmail(email: String) {
    try {
        // The address becomes the scheme-specific part of a mailto URI, and the chooser lets the
        // user pick the mail app.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null))
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.settings_item_write_letter_subject))
        startActivity(
            Intent.createChooser(
                intent,
                getString(R.string.settings_item_write_chooser_title)
            )
        )
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun Context.share(str: String) {
    try {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_TEXT, str)
        intent.type = "text/plain"
        startActivity(intent)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
