/*
 * Requests all home sections in one call and returns a new LiveData. It gets the list as the site
 * returns it, or null when the call fails or the answer is unsuccessful or has no body.
 */
package com.pbpagez.libdroid.repo;

import androidx.lifecycle.MutableLiveData;

import com.pbpagez.libdroid.api.ApiClient;
import com.pbpagez.libdroid.model.WorDroidSection;

import java.util.List;

import retrofit2.Response;

/** Home page sections (one per home category with its newest posts). */
public class HomePageRepository {
    private static HomePageRepository instance;

    public static synchronized HomePageRepository getInstance() {
        if (instance == null) {
            instance = new HomePageRepository();
        }
        return instance;
    }

    public MutableLiveData<List<WorDroidSection>> getHomePageData() {
        MutableLiveData<List<WorDroidSection>> data = new MutableLiveData<>();
        ApiClient.site().getHome().enqueue(new LiveDataCallback<>(data, Response::body));
        return data;
    }
}
