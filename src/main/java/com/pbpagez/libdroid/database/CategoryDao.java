/*
 * Reads and writes the locally stored categories through Room.
 */
package com.pbpagez.libdroid.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.pbpagez.libdroid.model.category.Category;

import java.util.List;

@Dao
public interface CategoryDao {

    /**
     * Most-used categories come first, and categories with equal counts are ordered alphabetically
     * by name.
     */
    @Query("SELECT * FROM categories ORDER BY count DESC, name")
    List<Category> getAllCategories();

    /**
     * REPLACE overwrites a row with the same id, so loading a page again updates its categories
     * instead of failing on the primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertCategories(List<Category> categories);
}
