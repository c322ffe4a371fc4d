/*
 * Message envelope converted both ways with Gson. A new Gson instance is built on every call.
 */
package com.elbevo.driver.netty;

import com.google.gson.Gson;

/**
 * Netty message content: {"command":"...","timestamp":ms,"data":{...}}
 */
public class RequestVo {
    private String command;
    /**
     * Written by callers but has no getter, so it matters only in toJson output.
     */
    private long timestamp;
    /**
     * When read from JSON, this becomes Gson's generic maps and lists, not a typed bean.
     */
    private Object data;

    public static RequestVo fromJson(String json) {
        return new Gson().fromJson(json, RequestVo.class);
    }

    public String toJson() {
        return new Gson().toJson(this);
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
