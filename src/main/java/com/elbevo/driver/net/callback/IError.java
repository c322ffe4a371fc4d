/*
 * Callback that receives a numeric error code and its message.
 */
package com.elbevo.driver.net.callback;

public interface IError {
    void onError(int code, String msg);
}
