/*
 * Fluent builder for RestClient. Each setter stores one value and returns the builder, and build()
 * passes the values on without checking them.
 */
package com.elbevo.driver.net;

import com.elbevo.driver.net.callback.IError;
import com.elbevo.driver.net.callback.IFailure;
import com.elbevo.driver.net.callback.ISuccess;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class RestClientBuilder {
    private String mUrl;
    private RequestBody mBody;
    private ISuccess mSuccess;
    private IFailure mFailure;
    private IError mError;

    /**
     * Package-private, so outside callers start from RestClient.builder().
     */
    RestClientBuilder() {
    }

    public final RestClientBuilder url(String url) {
        this.mUrl = url;
        return this;
    }

    public final RestClientBuilder raw(String raw) {
        // The string is sent unchanged as UTF-8 JSON. If raw() is never called, the body stays
        // null.
        this.mBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), raw);
        return this;
    }

    public final RestClientBuilder success(ISuccess success) {
        this.mSuccess = success;
        return this;
    }

    public final RestClientBuilder failure(IFailure failure) {
        this.mFailure = failure;
        return this;
    }

    public final RestClientBuilder error(IError error) {
        this.mError = error;
        return this;
    }

    public final RestClient build() {
        return new RestClient(mUrl, mBody, mSuccess, mFailure, mError);
    }
}
