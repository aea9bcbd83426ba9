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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads category pages. Once {@link #attach(Context)} has been called every loaded page is also
 * stored in {@link CategoryDatabase} on a background thread.
 */
public class CategoryRepository {
    private static CategoryRepository instance;

    private final Executor diskIo = Executors.newSingleThreadExecutor();
    private volatile Context context;

    public static synchronized CategoryRepository getInstance() {
        if (instance == null) {
            instance = new CategoryRepository();
        }
        return instance;
    }

    public void attach(Context context) {
        this.context = context.getApplicationContext();
    }

    public MutableLiveData<CategoryResponse> getCategories(int page, String search, Integer parent, String hiddenCats) {
        MutableLiveData<CategoryResponse> data = new MutableLiveData<>();
        ApiClient.site().getCategories(page, blankToNull(search), parent, blankToNull(hiddenCats))
                .enqueue(new Callback<List<Category>>() {
                    @Override
                    public void onResponse(Call<List<Category>> call, Response<List<Category>> response) {
                        List<Category> categories = response.body();
                        if (!response.isSuccessful() || categories == null) {
                            data.postValue(null);
                            return;
                        }
                        store(categories);
                        data.postValue(new CategoryResponse(categories,
                                ApiClient.header(response, "X-WP-TotalPages"), ApiClient.header(response, "X-WP-Total")));
                    }

                    @Override
                    public void onFailure(Call<List<Category>> call, Throwable t) {
                        data.postValue(null);
                    }
                });
        return data;
    }

    private void store(List<Category> categories) {
        Context ctx = context;
        if (ctx == null || categories.isEmpty()) {
            return;
        }
        diskIo.execute(() -> CategoryDatabase.getAppDatabase(ctx).categoryDao().insertCategories(categories));
    }

    private static String blankToNull(String s) {
        return s == null || s.isEmpty() ? null : s;
    }
}
