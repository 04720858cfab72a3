/*
 * Creates the school table when the version 1 database is first opened, and exposes that table
 * through a SchoolDao built on this helper's connections. Inserts run in one transaction and
 * replace rows on id conflicts. Reads select the schools that lie inside a latitude and longitude
 * box.
 */
package com.quanelor.localdatasource.roomdb

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.quanelor.localdatasource.search.map.school.SchoolDao
import com.quanelor.localdatasource.search.map.school.SchoolEntity

/**
 * The app's local database (plain SQLite: Room and its annotation processor are not in this
 * build). It holds the schools seen on the map.
 */
class ProspectRoomDataBase(context: Context) : SQLiteOpenHelper(context, "prospect.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE school (id TEXT PRIMARY KEY, name TEXT NOT NULL, latitude REAL NOT NULL, longitude REAL NOT NULL)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    fun schoolDao(): SchoolDao = object : SchoolDao {
        override fun insertAll(schools: List<SchoolEntity>) {
            val db = writableDatabase
            // The whole list goes in one transaction. If any insert throws, endTransaction runs
            // without setTransactionSuccessful and rolls every row back.
            db.beginTransaction()
            try {
                schools.forEach {
                    // CONFLICT_REPLACE deletes the existing row with the same id and inserts the
                    // new one, so saving a school again updates its name and position.
                    db.insertWithOnConflict("school", null, ContentValues().apply {
                        put("id", it.id)
                        put("name", it.name)
                        put("latitude", it.latitude)
                        put("longitude", it.longitude)
                    }, SQLiteDatabase.CONFLICT_REPLACE)
                }
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        }

        // BETWEEN includes both ends, so a 45.0 to 46.0 latitude range keeps a school at exactly
        // 46.0. The bounds are bound as strings, and SQLite converts them to numbers when
        // comparing them with the REAL columns.
        override fun getSchools(minLatitude: Double, maxLatitude: Double, minLongitude: Double, maxLongitude: Double): List<SchoolEntity> =
            readableDatabase.rawQuery(
                "SELECT id, name, latitude, longitude FROM school WHERE latitude BETWEEN ? AND ? AND longitude BETWEEN ? AND ?",
                arrayOf(minLatitude, maxLatitude, minLongitude, maxLongitude).map { it.toString() }.toTypedArray()
            ).use { cursor ->
                generateSequence { if (cursor.moveToNext()) SchoolEntity(cursor.getString(0), cursor.getString(1), cursor.getDouble(2), cursor.getDouble(3)) else null }.toList()
            }
    }
}
