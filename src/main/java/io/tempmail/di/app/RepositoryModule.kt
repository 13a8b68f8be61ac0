/*
 * Storage module, and the only one built with a Context, which it hands to the preferences store
 * and to Room.
 */
package io.tempmail.di.app

import android.content.Context
import androidx.room.Room
import dagger.Module
import dagger.Provides
import io.tempmail.data.repo.app.AppRepository
import io.tempmail.data.repo.db.EmailSavedDao
import io.tempmail.data.repo.db.EmailsSavedDB
import io.tempmail.data.repo.prefs.IPreferencesRepository
import io.tempmail.data.repo.prefs.PreferencesRepository

@Module
class RepositoryModule(private val context: Context) {

    @Provides
    fun provideAppRepository(): AppRepository = AppRepository()

    @Provides
    fun providePreferencesRepository(): IPreferencesRepository = PreferencesRepository(context)

    @Provides
    fun provideDatabase(): EmailsSavedDB =
        Room.databaseBuilder(context, EmailsSavedDB::class.java, "emails_saved").build()

    @Provides
    fun provideDao(db: EmailsSavedDB): EmailSavedDao = db.emailDao()
}
