/*
 * Room database with the single EmailHistory entity and its DAO, at schema version 1 with no
 * exported schema file.
 */
package io.tempmail.data.repo.db

import androidx.room.Database
import androidx.room.RoomDatabase
import io.tempmail.data.model.EmailHistory

@Database(entities = [EmailHistory::class], version = 1, exportSchema = false)
abstract class EmailsSavedDB : RoomDatabase() {
    abstract fun emailDao(): EmailSavedDao
}
