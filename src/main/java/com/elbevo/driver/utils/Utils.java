/*
 * Two static helpers: a two-decimal formatter, and virtualCall, which turns an order id into a
 * phone call through one server request whose reply is handled on the callbacks given to
 * RestClient.
 */
package com.elbevo.driver.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.elbevo.driver.App;
import com.elbevo.driver.app.CommonMethod;
import com.elbevo.driver.bean.BaseResult;
import com.elbevo.driver.bean.VirtualCall;
import com.elbevo.driver.net.RestClient;
import com.elbevo.driver.net.callback.IError;
import com.elbevo.driver.net.callback.IFailure;
import com.elbevo.driver.net.callback.ISuccess;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class Utils {

    /**
     * Two decimals, e.g. 12.5 gives "12.50".
     */
    public static String doubleFormat(double value) {
        // Rounding is HALF_EVEN and symbols follow the default locale, e.g. 0.125 gives "0.12".
        return new DecimalFormat("0.00").format(value);
    }

    /**
     * Asks the server (path is one of order/phonevirtual/*) for a masked number bound to the order,
     * then dials it through App.callPhone (only with CALL_PHONE granted), with the extension after
     * a pause when there is one. Every caller passes its screen as the context.
     */
    public static void virtualCall(final Context context, String orderId, String path) {
        // The request body carries only the order id, passed through CommonMethod.getParams.
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        RestClient.builder()
                .url(path)
                .raw(CommonMethod.getParams(map))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        BaseResult<VirtualCall> result = BaseResult.fromJson(response, VirtualCall.class);
                        // A call is made only for code "0000" with data present.
                        if ("0000".equals(result.getCode()) && result.getData() != null) {
                            VirtualCall call = result.getData();
                            String number = call.getMiddleNumber();
                            if (!TextUtils.isEmpty(call.getExtNumber())) {
                                // In a dial string the comma is a pause before the extension is
                                // sent, e.g. middle number 100 and extension 23 give "100,23".
                                number += "," + call.getExtNumber();
                            }
                            App.callPhone(context, number);
                        } else if ("1401".equals(result.getCode())) {
                            // Code 1401 goes to the shared token timeout handling instead of a
                            // toast.
                            CommonMethod.tokenTimeOut(context);
                        } else {
                            // Every other code shows the server's own message.
                            Toast.makeText(context, result.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        // Network failure and server error both end with the same toast, and no
                        // call is made.
                        Toast.makeText(context, "呼叫失败", Toast.LENGTH_SHORT).show();
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        Toast.makeText(context, "呼叫失败", Toast.LENGTH_SHORT).show();
                    }
                })
                .build()
                .post();
    }
}
