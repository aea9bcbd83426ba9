/*
 * Each call fetches one page of categories from the site and returns a new LiveData.
 * LiveDataCallback fills it with the list and its total page count, or with null on failure. Each
 * successful page is also queued for insertion into the category database on one background
 * thread. So attach must have set a context before the first page arrives.
 */
package com.pbpagez.libdroid.repo;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.pbpagez.libdroid.api.ApiClient;
import com.pbpagez.libdroid.database.CategoryDatabase;
import com.pbpagez.libdroid.model.category.Category;
import com.pbpagez.libdroid.model.response.CategoryResponse;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;


/**
 * Loads category pages. Every loaded page is also stored in {@link CategoryDatabase} on a
 * background thread, in the context the application gives {@link #attach(Context)} at its start.
 */
public class CategoryRepository {
    private static CategoryRepository instance;

    /**
     * One thread, so inserts run one at a time in the order the pages arrived.
     */
    private final Executor diskIo = Executors.newSingleThreadExecutor();
    /**
     * volatile because attach sets it on the caller's thread and the insert thread reads it.
     */
    private volatile Context context;

    public static synchronized CategoryRepository getInstance() {
        if (instance == null) {
            instance = new CategoryRepository();
        }
        return instance;
    }

    public void attach(Context context) {
        // Keeps the application context, which outlives any screen that calls this.
        this.context = context.getApplicationContext();
    }

    public MutableLiveData<CategoryResponse> getCategories(int page, String search, Integer parent, String hiddenCats) {
        MutableLiveData<CategoryResponse> data = new MutableLiveData<>();
        // Blank search or hidden-category strings become null, so those parameters are left out;
        // parent may be null too.
        ApiClient.site().getCategories(page, ApiClient.blankToNull(search), parent, ApiClient.blankToNull(hiddenCats))
                .enqueue(new LiveDataCallback<>(data, response -> {
                    // The body is non-null here, since LiveDataCallback applies this only to a
                    // successful answer with a body.
                    store(response.body());
                    return new CategoryResponse(response.body(), ApiClient.header(response, "X-WP-TotalPages"));
                }));
        return data;
    }

    private void store(List<Category> categories) {
        diskIo.execute(() -> CategoryDatabase.getAppDatabase(context).categoryDao().insertCategories(categories));
    }
}
