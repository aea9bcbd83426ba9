/*
 * Room queries over saved posts. The reads return LiveData, which Room refreshes whenever the
 * posts table changes.
 */
package com.pbpagez.libdroid.database;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.pbpagez.libdroid.model.post.Post;

import java.util.List;

@Dao
public interface PostsDao {

    /** The list holds the saved post with that id, or nothing. */
    @Query("SELECT * FROM posts WHERE id = :id LIMIT 1")
    LiveData<List<Post>> getPost(int id);

    @Query("SELECT * FROM posts")
    LiveData<List<Post>> getAllPosts();

    /**
     * REPLACE means that saving a post again overwrites the stored copy with the same id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertPost(Post post);

    @Delete
    void deletePost(Post post);

    @Query("DELETE FROM posts")
    void deleteAll();
}
