/*
 * A single immutable request made by RestClientBuilder. post() sends the stored body as a POST to
 * the relative url through one shared Retrofit service. It then sorts the outcome into three
 * callbacks: success with the body for 2xx statuses, error with the code and message for other
 * statuses, and failure on network or conversion errors. The service sits in a nested holder
 * class, so the API host is read from Car's configuration on the first post.
 */
package com.elbevo.driver.net;

import android.os.Handler;
import android.os.Looper;

import com.elbevo.driver.app.Car;
import com.elbevo.driver.app.ConfigType;
import com.elbevo.driver.net.callback.IError;
import com.elbevo.driver.net.callback.IFailure;
import com.elbevo.driver.net.callback.ISuccess;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * POSTs a raw JSON body to API_HOST + url; callbacks run on the main thread.
 */
public final class RestClient {
    private final String URL;
    private final RequestBody BODY;
    private final ISuccess SUCCESS;
    private final IFailure FAILURE;
    private final IError ERROR;

    RestClient(String url, RequestBody body, ISuccess success, IFailure failure, IError error) {
        this.URL = url;
        this.BODY = body;
        this.SUCCESS = success;
        this.FAILURE = failure;
        this.ERROR = error;
    }

    public static RestClientBuilder builder() {
        return new RestClientBuilder();
    }

    /**
     * Each callback given to the builder must be non-null, because the branch that reaches a
     * missing one throws a NullPointerException.
     */
    public final void post() {
        ServiceHolder.REST_SERVICE.postRaw(URL, BODY).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    SUCCESS.onSuccess(response.body());
                } else {
                    ERROR.onError(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                FAILURE.onFailure();
            }
        });
    }

    /**
     * The JVM initializes these static fields once, thread-safely, when REST_SERVICE is first
     * used.
     */
    private static final class ServiceHolder {
        private static final Handler HANDLER = new Handler(Looper.getMainLooper());
        /**
         * Retrofit rejects a base URL that does not end in a slash, and relative paths such as
         * user/driver/login resolve under it.
         */
        private static final RestService REST_SERVICE = new Retrofit.Builder()
                .baseUrl((String) Car.getConfiguration(ConfigType.API_HOST))
                .client(new OkHttpClient.Builder().connectTimeout(60, TimeUnit.SECONDS).build())
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        // Retrofit hands every callback to this executor, which posts it to the
                        // main looper, so callbacks can touch views directly.
                        HANDLER.post(command);
                    }
                })
                .addConverterFactory(ScalarsConverterFactory.create())
                .build()
                .create(RestService.class);
    }
}
