/*
 * Response envelope like BaseResult, but with data as a list.
 */
package com.elbevo.driver.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class BaseResultList<T> {
    private String code;
    private String msg;
    private List<T> data;

    public static <T> BaseResultList<T> fromJson(String json, Class<T> clazz) {
        // Builds BaseResultList<clazz> so that each list element is parsed as clazz. clazz must be
        // a non-generic class, and a missing data key leaves the list null rather than empty.
        return new Gson().fromJson(json, TypeToken.getParameterized(BaseResultList.class, clazz).getType());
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

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
