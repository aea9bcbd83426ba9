/*
 * Holds one Room database file for categories, built on first use and shared by the whole process.
 */
package com.pbpagez.libdroid.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.pbpagez.libdroid.model.category.Category;

/** Local copy of the categories loaded through CategoryRepository. */
@Database(entities = {Category.class}, version = 1, exportSchema = false)
public abstract class CategoryDatabase extends RoomDatabase {
    // Volatile, so a thread that sees a non-null value also sees the fully built database.
    private static volatile CategoryDatabase instance;

    public abstract CategoryDao categoryDao();

    public static CategoryDatabase getAppDatabase(Context context) {
        // Double-checked locking: this outer test skips the lock once the database exists, and the
        // inner test stops two threads that both saw null from building two instances.
        if (instance == null) {
            synchronized (CategoryDatabase.class) {
                if (instance == null) {
                    // Uses the application context, so the singleton does not hold on to an
                    // activity.
                    instance = Room.databaseBuilder(context.getApplicationContext(), CategoryDatabase.class,
                            "categories-db")
                            .build();
                }
            }
        }
        return instance;
    }
}
