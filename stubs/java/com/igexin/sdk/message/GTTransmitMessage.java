// Stand-in for Getui's GTTransmitMessage: a pass-through message.
package com.igexin.sdk.message;

public class GTTransmitMessage {
    private final byte[] payload;
    private final String payloadId, taskId, messageId, clientId;

    public GTTransmitMessage(byte[] payload, String payloadId, String taskId, String messageId, String clientId) {
        this.payload = payload;
        this.payloadId = payloadId;
        this.taskId = taskId;
        this.messageId = messageId;
        this.clientId = clientId;
    }

    public byte[] getPayload() {
        return payload;
    }

    public String getPayloadId() {
        return payloadId;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getClientId() {
        return clientId;
    }
}
