package com.elbevo.driver.utils.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.elbevo.driver.app.CommonMethod;
import com.elbevo.driver.bean.BaseResult;
import com.elbevo.driver.beautiful.dialog.ConfirmPromptDialog;
import com.elbevo.driver.net.RestClient;
import com.elbevo.driver.net.callback.IError;
import com.elbevo.driver.net.callback.IFailure;
import com.elbevo.driver.net.callback.ISuccess;
import com.elbevo.driver.utils.view.date.ItemClick;

import java.util.HashMap;
import java.util.Map;

/**
 * Shown when a chartered order has no passengers entered: the driver may still start the service,
 * which is the same request as CharteredStartDialog's.
 */
public class ChateredNoPersonDialog extends ConfirmPromptDialog {

    private Context context;
    private String id;
    private ItemClick click;

    public ChateredNoPersonDialog(Context context, String id) {
        super(context);
        this.context = context;
        this.id = id;
        setOnPromptClickListener(new OnPromptClickListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                startService();
            }
        });
    }

    public void setClick(ItemClick click) {
        this.click = click;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("提示");
        setMsg("该订单还没有添加乘客信息，确定开始服务吗？");
    }

    private void startService() {
        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("id", id);
        mapParams.put("type", 0);
        RestClient.builder()
                .url("order/tailoredbusorder/pickupdebusofdriver")
                .raw(CommonMethod.getParams(mapParams))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        BaseResult baseResult = BaseResult.fromJson(response, String.class);
                        if (baseResult.getCode().equals("0000")) {
                            if (click != null) {
                                click.onClick("成功！");
                            }
                        } else {
                            Toast.makeText(context, baseResult.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                    }
                })
                .build()
                .post();
    }
}
