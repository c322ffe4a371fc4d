/*
 * Generic response envelope of code, msg and one typed data value.
 */
package com.elbevo.driver.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class BaseResult<T> {
    private String code;
    private String msg;
    private T data;

    public static <T> BaseResult<T> fromJson(String json, Class<T> clazz) {
        // getParameterized builds the type BaseResult<clazz>, so Gson fills data as clazz; with
        // plain BaseResult.class, erasure would leave data as a LinkedTreeMap.
        return new Gson().fromJson(json, TypeToken.getParameterized(BaseResult.class, clazz).getType());
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
