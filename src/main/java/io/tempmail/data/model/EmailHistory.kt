/*
 * Room entity in table emails; email is the primary key, so one row per address.
 */
package io.tempmail.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "emails")
data class EmailHistory(
    @PrimaryKey var email: String,
    var token: String,
    var current: Boolean,
    var created_at: Long,
    var updated_at: Long,
    var availableDomain: Boolean
)
