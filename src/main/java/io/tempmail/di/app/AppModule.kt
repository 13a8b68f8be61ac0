/*
 * Module for app-level objects: the interactor, plus the global Cicerone router and navigator
 * holder.
 */
package io.tempmail.di.app

import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router
import dagger.Module
import dagger.Provides
import io.tempmail.interactor.AppInteractor

/**
 * One Cicerone for the activity level: its router and holder belong together.
 */
@Module
class AppModule {
    /**
     * Router and holder are both read from this field, so commands sent on the router reach
     * whichever navigator is set on the holder.
     */
    private val cicerone = Cicerone.create()

    @Provides
    fun provideAppInteractor(): AppInteractor = AppInteractor()

    @Provides
    internal fun provideRouter(): Router = cicerone.router

    @Provides
    internal fun provideNavigatorHolder(): NavigatorHolder = cicerone.getNavigatorHolder()
}
