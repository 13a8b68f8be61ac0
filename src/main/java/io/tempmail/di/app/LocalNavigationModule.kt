/*
 * Supplies the LocalCiceroneHolder that AppComponent exposes.
 */
package io.tempmail.di.app

import dagger.Module
import dagger.Provides
import io.tempmail.utils.navigation.LocalCiceroneHolder

@Module
class LocalNavigationModule {
    @Provides
    fun provideLocalNavigationHolder(): LocalCiceroneHolder = LocalCiceroneHolder()
}
