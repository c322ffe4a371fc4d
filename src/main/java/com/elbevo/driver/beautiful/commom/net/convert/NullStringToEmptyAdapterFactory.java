/*
 * Supplies Gson with a custom adapter for String values only: create hands back a
 * StringGsonAdapter when the requested raw type is exactly String, and null for any other type.
 */
package com.elbevo.driver.beautiful.commom.net.convert;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * 远程数据返回中：部分null，空判断麻烦，使用这个自定义的自动替换为空
 */
public class NullStringToEmptyAdapterFactory implements TypeAdapterFactory {

    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<T> rawType = (Class<T>) type.getRawType();
        // Returning null tells Gson this factory does not handle the type, so Gson moves on to its
        // other factories.
        if (rawType != String.class) {
            return null;
        }
        return (TypeAdapter<T>) new StringGsonAdapter();
    }
}
