/*
 * Keeps string values in the app's private preferences file named by COMMON_SHAREPREFERENCE_NAME,
 * and whole objects there as Base64 text of their Java serialization. saveObjectModel encodes and
 * hands the text to setData, and getObjectModel reads it back through getData before decoding it.
 * Both object methods print failures and never throw them.
 */
package com.elbevo.driver.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.elbevo.driver.App;
import com.elbevo.driver.app.ConfigType;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Static access to the app's common SharedPreferences; objects are kept as Base64 of their
 * Java serialization.
 */
public class MtSharedPreferences {

    /**
     * Looked up again on every call through App.me() rather than cached in a field.
     */
    private static SharedPreferences preferences() {
        return App.me().getSharedPreferences(ConfigType.COMMON_SHAREPREFERENCE_NAME.name(), Context.MODE_PRIVATE);
    }

    public static String getData(String key) {
        // A missing key gives the empty string, never null, and getObjectModel treats that as
        // nothing stored.
        return preferences().getString(key, "");
    }

    public static void setData(String key, String value) {
        // apply() updates memory at once and writes to disk in the background.
        preferences().edit().putString(key, value).apply();
    }

    public static void saveObjectModel(Object object, String key) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(object);
            // Closing flushes the buffered bytes into the array before toByteArray reads them.
            out.close();
            setData(key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Object getObjectModel(String key) {
        String data = getData(key);
        if (data.isEmpty()) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(data, Base64.DEFAULT)));
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            // Undecodable text or bytes that no longer match the class end here as null, the same
            // result as an absent key.
            return null;
        }
    }
}
