// Stand-in for Getui's PushManager: a client id for the process, handed with pass-through payloads to the registered intent service.
package com.igexin.sdk;

import android.content.Context;

import com.igexin.sdk.message.GTTransmitMessage;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private String clientId;
    private GTIntentService intentService;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<?> userPushService) {
        if (clientId == null) {
            clientId = UUID.randomUUID().toString();
            if (intentService != null) intentService.onReceiveClientId(context, clientId);
        }
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> cls) {
        try {
            intentService = cls.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
        if (clientId != null) intentService.onReceiveClientId(context, clientId);
    }

    // Where a pass-through message enters (the server stand-in or a test delivers it here).
    public void pushPayload(Context context, String payload) {
        if (intentService == null) return;
        intentService.onReceiveMessageData(context, new GTTransmitMessage(payload.getBytes(StandardCharsets.UTF_8)));
    }
}
