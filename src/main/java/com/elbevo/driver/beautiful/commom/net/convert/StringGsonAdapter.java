/*
 * Gson adapter for String values that turns JSON null into an empty string on reading, while
 * writing passes values through unchanged.
 */
package com.elbevo.driver.beautiful.commom.net.convert;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads a JSON null string as "".
 */
public class StringGsonAdapter extends TypeAdapter<String> {

    @Override
    public void write(JsonWriter out, String value) throws IOException {
        // A null value is written as JSON null, so writing and then reading turns null into "".
        out.value(value);
    }

    @Override
    public String read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            // The null token must be consumed before returning, or the reader would stay on it and
            // the next read would fail.
            in.nextNull();
            return "";
        }
        return in.nextString();
    }
}
