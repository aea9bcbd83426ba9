/*
 * Opens the single Room database that holds both saved posts and notifications, with one DAO per
 * table. Post fields that are objects or lists are stored through the converters declared on Post.
 */
package com.pbpagez.libdroid.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.pbpagez.libdroid.model.notification.Notification;
import com.pbpagez.libdroid.model.post.Post;

/** Saved (offline) posts and received notifications. */
@Database(entities = {Post.class, Notification.class}, version = 1, exportSchema = false)
public abstract class PostDatabase extends RoomDatabase {
    // Volatile for the double-checked locking in getAppDatabase.
    private static volatile PostDatabase instance;

    public abstract PostsDao postsDao();

    public abstract NotificationDao notificationDao();

    public static PostDatabase getAppDatabase(Context context) {
        if (instance == null) {
            synchronized (PostDatabase.class) {
                // Second null check inside the lock: a thread that waited for the lock finds the
                // instance already built and reuses it.
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), PostDatabase.class, "posts-db")
                            .build();
                }
            }
        }
        return instance;
    }
}
