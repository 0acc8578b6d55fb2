/*
 * Browser history row, Parcelable so it can travel in a Bundle.
 */
package com.welnoren.global.remote.roku.data.model

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

/**
 * The unique index on id repeats the primary key; callers must supply id themselves.
 */
@Parcelize
@Entity(tableName = "history_browser", indices = [Index(value = ["id"], unique = true)])
data class HistoryBrowser(
    @PrimaryKey val id: Int,
    val title: String,
    val linkUrl: String,
    val type: Int,
    val date: String
) : Parcelable
