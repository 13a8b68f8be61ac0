/*
 * Root Dagger graph over the four modules. App builds it in onCreate and passes only
 * RepositoryModule, the one module that needs a Context. Its provision methods expose navigation,
 * network, storage and the interactor to code that reads Dagger.appComponent.
 */
package io.tempmail.di.app

import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router
import dagger.Component
import io.tempmail.data.api.interfaces.AppApi
import io.tempmail.data.repo.app.AppRepository
import io.tempmail.data.repo.db.EmailSavedDao
import io.tempmail.data.repo.prefs.IPreferencesRepository
import io.tempmail.interactor.AppInteractor
import io.tempmail.mvp.base.BaseActivity
import io.tempmail.utils.navigation.LocalCiceroneHolder
import javax.inject.Singleton

@Singleton
@Component(modules = [AppModule::class, LocalNavigationModule::class, RepositoryModule::class, NetworkModule::class])
interface AppComponent {
    fun provideNavigatorHolder(): NavigatorHolder
    fun provideLocalNavigationHolder(): LocalCiceroneHolder
    fun provideGlobalRouter(): Router
    fun api(): AppApi
    fun appInteractor(): AppInteractor
    fun providePreferencesRepository(): IPreferencesRepository
    fun appRepository(): AppRepository
    /**
     * Fills BaseActivity's router and preferences through BaseActivity_MembersInjector.
     */
    fun inject(activity: BaseActivity)
    /**
     * Fills AppInteractor's repository and preferences through AppInteractor_MembersInjector.
     */
    fun inject(app: AppInteractor)
    fun emailDao(): EmailSavedDao
}
