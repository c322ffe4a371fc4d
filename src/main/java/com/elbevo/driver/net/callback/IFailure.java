/*
 * Callback with no arguments, so it carries no failure detail.
 */
package com.elbevo.driver.net.callback;

public interface IFailure {
    void onFailure();
}
