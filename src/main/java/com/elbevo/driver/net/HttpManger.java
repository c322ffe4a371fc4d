/*
 * Static helpers around the xUtils http client: two JSON POST calls, two readers for the code and
 * msg fields of a JSON reply, and a file download with an optional progress dialog. HttpRequest
 * wraps the token and a Shiftid in the private Pass holder, and Gson turns that into the body.
 * HttpPost serializes any object the same way and passes either the reply or the Throwable to the
 * given HttpBack. downFileUrl shares one static ProgressDialog across calls and first makes the
 * /mt/file/ folder under external storage through createDownFile.
 */
package com.elbevo.driver.net;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.elbevo.driver.bean.Shiftid;
import com.elbevo.driver.net.callback.HttpBack;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.common.Callback.ProgressCallback;
import org.xutils.common.util.KeyValue;
import org.xutils.http.RequestParams;
import org.xutils.http.body.StringBody;
import org.xutils.x;

/**
 * <p>说明:网络请求Manger</p>
 */
public class HttpManger {

    /**
     * 向服务器请求数据
     *
     * @param maps  传递的键值对
     */
    public static void HttpRequest(Map<String, String> maps, String token, Shiftid shift, String url) {
        // 需要访问的网址
        RequestParams rp = new RequestParams(url);
        // 设置超时时间
        rp.setConnectTimeout(15 * 1000);
        List<KeyValue> keyValues = new ArrayList<KeyValue>();
        keyValues.add(new KeyValue("token", token));
        maps.put("token", token);
        try {
            Pass pass = new Pass();
            pass.setToken(token);
            pass.setData(shift);
            // Gson names the JSON keys after Pass's fields, so the body has the form
            // {"token":...,"data":...}. A null token or shift leaves its key out, since Gson skips
            // nulls by default.
            rp.setRequestBody(new StringBody(new Gson().toJson(pass), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.e("params", rp.toString());
        x.http().post(rp, new CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException arg0) {

            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {
                // getMessage may be null, so it is turned into a string before logging.
                Log.e("onError", String.valueOf(arg0.getMessage()));
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String arg0) {
                // The reply is only logged; this method hands the caller neither a result nor an
                // error.
                Log.e("onSuccess", arg0);
            }
        });
    }

    /**
     * 向服务器请求数据
     *
     * @param object 传递的对象
     */
    public static void HttpPost(Object object, String url, final HttpBack back) {
        // 需要访问的网址
        RequestParams rp = new RequestParams(url);
        // 设置超时时间
        rp.setConnectTimeout(60 * 1000);
        try {

            // Any object Gson can serialize becomes the UTF-8 body, and a null object is written
            // as the text null.
            rp.setRequestBody(new StringBody(new Gson().toJson(object), "UTF-8"));

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.e("params", rp.toString());
        x.http().post(rp, new CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException arg0) {

            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {
                // A null back is allowed: the request is still sent, and its outcome then shows
                // only in the success log.
                if (back != null) {
                    back.onFail(arg0);
                }
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String arg0) {
                Log.e("onSuccess", arg0);
                if (back != null) {
                    back.onSuccess(arg0);
                }
            }
        });
    }

    /**
     * 返回的状态判断是否成功
     *
     * @param json json
     */
    public static boolean httpStatus(String json) {
        // Any parse failure or missing code yields false. For example, {"code":"0000"} gives true,
        // while {"code":0} gives false because optString turns the number into "0".
        String status = "0000";
        boolean isSuccess = false;
        JSONObject obj = null;
        try {
            obj = new JSONObject(json);
            isSuccess = obj.optString("code").equals(status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return isSuccess;
    }

    /**
     * 获取返回提示信息
     *
     * @param json json
     * @return msg
     */
    public static String getMsg(String json) {
        JSONObject obj = null;
        String msg = "";
        try {
            obj = new JSONObject(json);
            // optString returns an empty string when msg is absent, and a parse failure keeps the
            // initial empty string, so callers get a string rather than null.
            msg = obj.optString("msg");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return msg;
    }

    /**
     * This is the same folder createDownFile makes; downFileUrl writes to savePath, which need not
     * lie inside it.
     */
    public static final String downFile = Environment.getExternalStorageDirectory().getPath() + "/mt/file/";
    private static ProgressDialog downFileDialog;

    /**
     * 文件下载getFile(url,file)
     */
    public static void downFileUrl(final String url, final String savePath, final boolean showDialog, final Context context, final HttpBack callBack) {
        // 下载文件目录为空时直接返回不做任何操作
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The dialog is kept in a static field, so only one download dialog is tracked at a time
        // and a second call dismisses the first's dialog before replacing it.
        if (showDialog && context != null) {
            if (downFileDialog != null) {
                downFileDialog.dismiss();
            }
            downFileDialog = new ProgressDialog(context);
            downFileDialog.setCanceledOnTouchOutside(false);
            downFileDialog.setMessage("文件下载中...");
            downFileDialog.show();
        }
        createDownFile();
        // 判断本地是否已经存在目标文件，如果存在，则直接调用回调方法返回
        File f = new File(savePath);
        // A file already at savePath with at least one byte counts as downloaded. The dialog is
        // closed and the callback gets that file without any request; an empty file is fetched
        // again.
        if (f.exists() && f.length() > 0) {
            if (downFileDialog != null) {
                downFileDialog.dismiss();
                downFileDialog = null;
            }
            if (callBack != null) callBack.onSuccess(f);
            return;
        }
        RequestParams rp = new RequestParams(url);
        // 支持断点续传
        rp.setAutoResume(true);
        // 保存的文件绝对路径
        rp.setSaveFilePath(savePath);
        x.http().get(rp, new ProgressCallback<File>() {
            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {

            }

            @Override
            public void onSuccess(File result) {
                // Success and error both close and null the shared dialog, so the next call starts
                // with no dialog to dismiss.
                if (downFileDialog != null) {
                    downFileDialog.dismiss();
                    downFileDialog = null;
                }
                // 调用回调方法
                if (callBack != null) callBack.onSuccess(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (downFileDialog != null) {
                    downFileDialog.dismiss();
                    downFileDialog = null;
                }
                // 调用回调调用方法
                if (callBack != null) callBack.onFail("文件下载失败");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * The /mt folder and its /file/ child are checked one at a time. mkdirs' boolean result is not
     * checked, so this returns the same way whether or not the folders exist afterwards.
     */
    public static void createDownFile() {
        // 创建用于保存下载文件的目录
        String path = Environment.getExternalStorageDirectory().getPath() + "/mt";
        File f = new File(path);
        if (!f.exists()) {
            f.mkdirs();
        }
        path += "/file/";
        f = new File(path);
        if (!f.exists()) {
            f.mkdirs();
        }
    }

    /**
     * Holder whose two fields give HttpRequest's JSON body its token and data keys; Gson reads the
     * fields directly, not through these accessors.
     */
    private static class Pass {
        String token;
        Shiftid data;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public Shiftid getData() {
            return data;
        }

        public void setData(Shiftid data) {
            this.data = data;
        }
    }
}
