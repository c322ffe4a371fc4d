/*
 * Declares two callbacks, onSignIn and onNotSignIn, for implementers to handle.
 */
package com.elbevo.driver.app;

/**
 * 用户状态验证接口
 *
 */
public interface IUserChecker {
    void onSignIn();

    void onNotSignIn();
}
