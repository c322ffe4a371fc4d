/*
 * Generic response envelope; with no setters or constructor, its fields are filled reflectively by
 * the JSON converter and only read afterwards.
 */
package com.elbevo.driver.beautiful.commom.net;

/**
 * {"code":"0000","msg":"...","data":T}
 */
public class HttpResult<T> {
    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
