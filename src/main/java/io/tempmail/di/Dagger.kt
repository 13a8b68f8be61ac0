package io.tempmail.di

import io.tempmail.di.app.AppComponent

/**
 * Holds the app graph; App.onCreate sets it before anything reads it.
 */
object Dagger {
    lateinit var appComponent: AppComponent
}
