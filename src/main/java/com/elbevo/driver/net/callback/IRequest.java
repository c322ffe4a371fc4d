/*
 * Callback pair that marks the start and the end of a request.
 */
package com.elbevo.driver.net.callback;

public interface IRequest {
    void onRequestStart();
    void onRequestEnd();
}
