/*
 * Room access to stored notifications: add one, watch all of them, or clear the table.
 */
package com.pbpagez.libdroid.database;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.pbpagez.libdroid.model.notification.Notification;

import java.util.List;

@Dao
public interface NotificationDao {

    /**
     * This uses the default ABORT strategy. A notification whose id is still 0 gets a fresh
     * generated id, so it never collides with an existing row.
     */
    @Insert
    void insertNotification(Notification notification);

    /** Newest first (highest generated id). */
    @Query("SELECT * FROM notifications ORDER BY id DESC")
    LiveData<List<Notification>> getAllNotifications();

    /**
     * Clearing the table also makes the LiveData from getAllNotifications emit an empty list.
     */
    @Query("DELETE FROM notifications")
    void deleteAllNotifications();
}
