/*
 * Getui intent service that forwards two events to Car.sendMessage as Android Messages and ignores
 * the rest. The client id goes out as what 1 carrying the id string, and each pass-through payload
 * goes out as what 0 carrying its bytes decoded as UTF-8.
 */
package com.elbevo.driver.service;

import android.content.Context;
import android.os.Message;

import com.elbevo.driver.app.Car;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import java.nio.charset.StandardCharsets;

/**
 * Getui callbacks: the client id (what 1) and pass-through payloads (what 0) go to Car's handler.
 */
public class DemoIntentService extends GTIntentService {

    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        // Message.obtain takes a message from the shared pool instead of allocating one.
        Message msg = Message.obtain();
        msg.what = 1;
        msg.obj = clientid;
        Car.sendMessage(msg);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        byte[] payload = msg.getPayload();
        // A transmit message with no payload sends nothing.
        if (payload != null) {
            Message message = Message.obtain();
            message.what = 0;
            message.obj = new String(payload, StandardCharsets.UTF_8);
            Car.sendMessage(message);
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
    }
}
