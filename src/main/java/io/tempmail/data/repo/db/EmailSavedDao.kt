/*
 * Room queries over the emails table that back AppRepository's history methods; updates and
 * deletes match rows by address alone.
 */
package io.tempmail.data.repo.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.tempmail.data.model.EmailHistory

/**
 * Address history. Call off the main thread.
 */
@Dao
interface EmailSavedDao {

    /**
     * A row whose primary key already exists is replaced, not rejected.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(emailHistory: EmailHistory)

    /**
     * Matches on address only, so the token is overwritten as well; an address with no row updates
     * nothing.
     */
    @Query("UPDATE emails SET token = :token, `current` = :current WHERE email = :email")
    fun updateCurrent(email: String, token: String, current: Boolean)

    @Query("UPDATE emails SET token = :token, `current` = :current, updated_at = :time WHERE email = :email")
    fun updateCurrentAt(email: String, token: String, current: Boolean, time: Long)

    /**
     * Latest update first; rows with equal updated_at come back in no fixed order.
     */
    @Query("SELECT * FROM emails ORDER BY updated_at DESC")
    fun getAll(): List<EmailHistory>

    @Query("DELETE FROM emails WHERE email = :email")
    fun delete(email: String)
}
