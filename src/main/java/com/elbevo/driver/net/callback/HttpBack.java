/*
 * Callback pair reporting either a success payload or a failure.
 */
package com.elbevo.driver.net.callback;

/**
 * 描述：http请求回调
 */
public interface HttpBack {
    void onSuccess(Object json);
    void onFail(Object error);
}
