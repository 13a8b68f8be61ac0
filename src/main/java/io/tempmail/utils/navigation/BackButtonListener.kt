package io.tempmail.utils.navigation

interface BackButtonListener {
    /**
     * True when the press was handled.
     */
    fun onBackPressed(): Boolean
}
