/*
 * Base subscriber for calls that emit HttpResult wrappers. Subscribing triggers start(), and each
 * emitted result is routed to success or error according to its code. Failures that arrive through
 * onError are mapped to ErrorStatus codes before error is called. Subclasses implement success and
 * error, and may override the start, complete and networkFailed hooks; complete runs after onError
 * as well as after onComplete.
 */
package com.elbevo.driver.beautiful.commom.net.rx;

import android.util.Log;

import com.google.gson.JsonParseException;
import com.elbevo.driver.beautiful.commom.net.HttpResult;
import com.elbevo.driver.beautiful.commom.net.error.ErrorStatus;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * 基础的网络接口
 */
public abstract class RxObserver<T> implements Observer<HttpResult<T>> {

    private static final String TAG = "RxObserver";

    protected RxObserver() {
    }

    @Override
    public void onSubscribe(Disposable d) {
        start();
    }

    protected void start() {
    }

    @Override
    public void onNext(HttpResult<T> data) {
        try {
            // "0000" marks success. Any other code, including a null one, goes to error together
            // with the server's own code and message.
            if ("0000".equals(data.getCode())) {
                success(data.getData());
            } else {
                error(data.getCode(), data.getMsg());
            }
        } catch (Exception e) {
            // Exceptions thrown by success or error themselves also land here. They are reported
            // as DATA_ANALYSIS_ERROR with the exception's message, which may be null.
            e.printStackTrace();
            //对应JSON解析错误
            error(ErrorStatus.DATA_ANALYSIS_ERROR.getCode(), e.getMessage());
        }
    }

    protected abstract void success(T data);

    protected abstract void error(String code, String msg);


    @Override
    public void onError(Throwable e) {
        // The type checks run in order and the first match wins. Only an HttpException also fires
        // networkFailed, and it does so before error.
        if (e instanceof HttpException) {//HTTP错误
            networkFailed();
            error(ErrorStatus.NETWORK_ERROR.getCode(), ErrorStatus.NETWORK_ERROR.getMsg());
        } else if (e instanceof SocketTimeoutException) {//请求超时
            error(ErrorStatus.NETWORK_CONNECT_TIMEOUT.getCode(), ErrorStatus.NETWORK_CONNECT_TIMEOUT.getMsg());
        } else if (e instanceof ConnectException) {//网络连接错误
            error(ErrorStatus.NETWORK_CONNECT_ERROR.getCode(), ErrorStatus.NETWORK_CONNECT_ERROR.getMsg());
        } else if (e instanceof JSONException
                || e instanceof JsonParseException
                || e instanceof ParseException) {//数据解析错误
            error(ErrorStatus.DATA_ANALYSIS_ERROR.getCode(), ErrorStatus.DATA_ANALYSIS_ERROR.getMsg());
        } else if (e instanceof UnknownHostException) {
            error(ErrorStatus.UNKNOWN_HOST_ERROR.getCode(), ErrorStatus.UNKNOWN_HOST_ERROR.getMsg());
        } else if (e instanceof IllegalArgumentException) {//参数错误
            error(ErrorStatus.PARAMETER_ERROR.getCode(), ErrorStatus.PARAMETER_ERROR.getMsg());
        } else {//未知错误
            e.printStackTrace();
            error(ErrorStatus.UNKNOWN_ERROR.getCode(), ErrorStatus.UNKNOWN_ERROR.getMsg());
            Log.e(TAG, "onError: " + e.getMessage());
        }
        // RxJava does not call onComplete after onError, so complete is called here to let
        // subclasses finish their work on failure too.
        complete();
    }

    @Override
    public void onComplete() {
        complete();
    }


    protected void complete() {
    }

    protected void networkFailed() {
    }

}
