/*
 * Builds JSON request bodies that carry the stored access token and an optional data payload, and
 * handles an expired token by clearing it and restarting at login.
 */
package com.elbevo.driver.app;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.google.gson.Gson;
import com.elbevo.driver.App;
import com.elbevo.driver.R;
import com.elbevo.driver.ui.LoginActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通用方法类
 *
 */
@SuppressWarnings("Unused")
public class CommonMethod {

    /**
     * 获取 POST 数据 使用、传递格式
     * @return
     *  [
     *      token       用户授权码（用户登录后具有用户授权码，非登陆状态时为空）
     *      data        请求数据对象（无参数请求时没有这个字段）
     *  ]
     */
    public static String getParams(Map<String, Object> data) {
        /* 获取用户信息 */
        String access_token = App
                .me()
                .getSharedPreferences(ConfigType.COMMON_SHAREPREFERENCE_NAME.name(), Context.MODE_PRIVATE)
                .getString(ConfigType.ACCESS_TOKEN.name(), "");
        // The token is "" when none is stored. For data {"id":5} the result is
        // {"token":"t","data":{"id":5}}; with null data only the token key is present. HashMap
        // does not fix key order.
        Map<String, Object> map = new HashMap<>();
        map.put("token",access_token);
        if (data != null) {
            map.put("data", data);    // 添加传递过程的数据
        }
        Gson  gson = new Gson();
        return  gson.toJson(map).toString();
    }

    /**
     * Same body as getParams, but data is a list of maps serialized as a JSON array.
     */
    public static String getListParams(List<Map<String, Object>> data) {
        /* 获取用户信息 */
        String access_token = App
                .me()
                .getSharedPreferences(ConfigType.COMMON_SHAREPREFERENCE_NAME.name(), Context.MODE_PRIVATE)
                .getString(ConfigType.ACCESS_TOKEN.name(), "");
        Map<String, Object> map = new HashMap<>();
        map.put("token",access_token);
        if (data != null) {
            map.put("data", data);    // 添加传递过程的数据
        }
        Gson  gson = new Gson();
        return  gson.toJson(map).toString();
    }

    public static void tokenTimeOut(Context context){
        Toast.makeText(context, context.getResources().getString(R.string.token_time_out),Toast.LENGTH_SHORT).show();
        Intent intent  = new Intent(context,LoginActivity.class);
        // NEW_TASK with CLEAR_TASK wipes the back stack, so Back cannot return to a screen that
        // needed the token.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The token is removed before login starts, so getParams sends "" from then on.
        context
                .getSharedPreferences(ConfigType.COMMON_SHAREPREFERENCE_NAME.name(), Context.MODE_PRIVATE)
                .edit()
                .remove(ConfigType.ACCESS_TOKEN.name())
                .apply();
        context.startActivity(intent);
    }
}
