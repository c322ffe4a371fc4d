/*
 * Callback that receives a successful response as one raw string.
 */
package com.elbevo.driver.net.callback;

public interface ISuccess {
    void onSuccess(String response);
}
