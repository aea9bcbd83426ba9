/*
 * Room entity for the notifications table, filled through setters and written with
 * NotificationDao. Room manages only the id; title, type, timestamp and image are plain text
 * columns.
 */
package com.pbpagez.libdroid.model.notification;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A received push notification, stored locally. */
@Entity(tableName = "notifications")
public class Notification {

    /**
     * Leave id at 0 before inserting and Room assigns the next value, which is why ordering by id
     * DESC in NotificationDao lists the newest first.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;

    private String title;
    private String type;
    /**
     * Held as text, so SQL compares timestamps as strings, not as times.
     */
    private String timestamp;
    private String image;

    public Notification() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
