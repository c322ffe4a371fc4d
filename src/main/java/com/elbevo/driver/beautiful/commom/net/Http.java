/*
 * Builds one Retrofit client for FileApi on the API_HOST value from Car's configuration and
 * exposes it through a lazily created singleton. Responses are parsed by Gson with
 * NullStringToEmptyAdapterFactory registered, and calls come back as RxJava 2 Observables. upload
 * turns a local file path into a multipart image part and hands it to FileApi.
 */
package com.elbevo.driver.beautiful.commom.net;

import com.elbevo.driver.app.Car;
import com.elbevo.driver.app.ConfigType;
import com.elbevo.driver.beautiful.api.FileApi;
import com.elbevo.driver.beautiful.commom.net.convert.NullStringToEmptyAdapterFactory;
import com.google.gson.GsonBuilder;

import io.reactivex.Observable;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the beautiful/api interfaces, on the same API_HOST as RestClient.
 */
public class Http {
    private static Http http;
    private final FileApi fileApi;

    private Http() {
        fileApi = new Retrofit.Builder()
                .baseUrl((String) Car.getConfiguration(ConfigType.API_HOST))
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                        .registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(FileApi.class);
    }

    /**
     * Synchronized so threads calling it for the first time at once still get one instance; the
     * base URL is read only at creation, so a later change to the configuration is not picked up.
     */
    public static synchronized Http get() {
        if (http == null) {
            http = new Http();
        }
        return http;
    }

    /** Uploads one image file as the multipart part "file". */
    public Observable<HttpResult<UploadFile>> upload(String filePath) {
        File file = new File(filePath);
        // OkHttp reads the file only when the request body is written, so a bad path shows up as
        // an error from the Observable rather than at this line.
        RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
        return fileApi.upload(MultipartBody.Part.createFormData("file", file.getName(), body));
    }
}
