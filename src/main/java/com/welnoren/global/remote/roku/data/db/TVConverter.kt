/*
 * Lets Room store TVBranch values as their enum names and read them back; a null or unmatched name
 * becomes null.
 */
package com.welnoren.global.remote.roku.data.db

import androidx.room.TypeConverter
import com.welnoren.global.remote.roku.ui.screen.select_tv.TVBranch

class TVConverter {
    @TypeConverter
    fun fromBranch(branch: TVBranch?): String? = branch?.name

    @TypeConverter
    fun toBranch(name: String?): TVBranch? = TVBranch.entries.find { it.name == name }

}
