/*
 * Runs the token login call asynchronously and delivers its outcome through a new LiveData for
 * each attempt. A success posts the parsed body, and an HTTP error posts the error body parsed
 * into the same type. A network failure or an unreadable error body posts null, so observers check
 * for a token, then a message, then null.
 */
package com.pbpagez.libdroid.repo;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.pbpagez.libdroid.api.ApiClient;
import com.pbpagez.libdroid.model.auth.AuthResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** JWT login. A rejected login delivers the error body (code and message, no token). */
public class AuthRepository {
    /**
     * Created lazily on first use; getInstance is synchronized so two threads never create two
     * instances.
     */
    private static AuthRepository instance;

    public static synchronized AuthRepository getInstance() {
        if (instance == null) {
            instance = new AuthRepository();
        }
        return instance;
    }

    public MutableLiveData<AuthResponse> makeAuth(String username, String password) {
        // A fresh LiveData for each call, so an observer never sees an earlier login's result.
        MutableLiveData<AuthResponse> data = new MutableLiveData<>();
        ApiClient.site().auth(username, password).enqueue(new Callback<AuthResponse>() {
            @Override
            public void onResponse(Call<AuthResponse> call, Response<AuthResponse> response) {
                if (response.isSuccessful()) {
                    // postValue works from any thread, so delivery does not depend on which thread
                    // runs the callback.
                    data.postValue(response.body());
                    return;
                }
                AuthResponse error = null;
                try {
                    if (response.errorBody() != null) {
                        // The error body can be read only once. Here it is read as a string and
                        // parsed into AuthResponse, which for a rejected login carries the message
                        // and no token.
                        error = new Gson().fromJson(response.errorBody().string(), AuthResponse.class);
                    }
                } catch (Exception ignored) {
                    // not JSON: deliver null
                }
                data.postValue(error);
            }

            @Override
            public void onFailure(Call<AuthResponse> call, Throwable t) {
                // Network failure or cancellation posts null, the same value as an unreadable
                // error body.
                data.postValue(null);
            }
        });
        return data;
    }
}
