package com.pbpagez.libdroid.repo;

import androidx.lifecycle.MutableLiveData;

import java.util.function.Function;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Posts what a successful answer with a body gives to the LiveData, and null for any other answer
 * or a failed call.
 */
public class LiveDataCallback<T, R> implements Callback<T> {
    private final MutableLiveData<R> data;
    private final Function<Response<T>, R> result;

    public LiveDataCallback(MutableLiveData<R> data, Function<Response<T>, R> result) {
        this.data = data;
        this.result = result;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        data.postValue(response.isSuccessful() && response.body() != null ? result.apply(response) : null);
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        data.postValue(null);
    }
}
