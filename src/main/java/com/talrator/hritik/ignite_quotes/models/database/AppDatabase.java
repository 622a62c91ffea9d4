/*
 * Empty abstract Room database base; declares no DAOs or entities.
 */
package com.talrator.hritik.ignite_quotes.models.database;

import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {
}
