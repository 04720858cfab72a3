package com.alsavia.database

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.quanelor.data.listing.FavoriteStatusType
import com.quanelor.data.sortfilter.ListingSortFilter
import com.quanelor.data.sortfilter.ListingSortFilterType
import org.koin.java.KoinJavaComponent

/**
 * The device's own database: the favorites of a client without an account at an agent.
 */
class DatabaseHelper private constructor(context: Context) : SQLiteOpenHelper(context, "prospects.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE favorites (listing_id TEXT PRIMARY KEY, status TEXT NOT NULL, added INTEGER NOT NULL)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    /**
     * The ids of the favorites of this status; by the date added when sorted by favorite date,
     * else in the order added.
     */
    fun getFavorites(statusType: FavoriteStatusType, sortFilter: ListingSortFilter): List<String> {
        val order = if (sortFilter.sortFilterType is ListingSortFilterType.FavoriteDate) "added " + sortFilter.direction.key else "rowid"
        readableDatabase.query("favorites", arrayOf("listing_id"), "status = ?", arrayOf(statusType.name), null, null, order).use {
            val ids = mutableListOf<String>()
            while (it.moveToNext()) ids.add(it.getString(0))
            return ids
        }
    }

    /**
     * Gives these listings the status, or removes them from the favorites when it is null.
     */
    fun updateFavorites(listingIds: List<String>, statusType: FavoriteStatusType?) {
        listingIds.forEach { id ->
            if (statusType == null) {
                writableDatabase.delete("favorites", "listing_id = ?", arrayOf(id))
            } else {
                writableDatabase.insertWithOnConflict("favorites", null, ContentValues().apply {
                    put("listing_id", id)
                    put("status", statusType.name)
                    put("added", System.currentTimeMillis())
                }, SQLiteDatabase.CONFLICT_REPLACE)
            }
        }
    }

    companion object {
        private var instance: DatabaseHelper? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): DatabaseHelper =
            instance ?: DatabaseHelper(KoinJavaComponent.get(Context::class.java)).also { instance = it }
    }
}
