/*
 * Holds the reply of a number-binding request: the request id, a status code with its description,
 * the generated virtual number, its extension and the bind ID. Getters and setters only read and
 * write their own field, so nothing checks the status before the number is read.
 */
package com.elbevo.driver.bean;

import java.io.Serializable;

/**
 * 绑定成功之后的订单信息
 */


public class VirtualCall implements Serializable{

    /**
     * All six fields are Strings that stay null until set, including the status code, which is
     * kept as text rather than as a number.
     */
    private String callId;//请求编号
    private String result;//状态码
    private String middleNumber;//生成的虚拟号码
    private String extNumber;//小号分机号
    private String message;//状态码描述
    //绑定ID
    private String bindId;

    /**
     * 绑定成功之后的请求编号
     */
    public String getCallId() {
        return callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    /**
     * 状态码
     */
    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * 生成的虚拟号码
     */
    public String getMiddleNumber() {
        return this.middleNumber;
    }

    public void setMiddleNumber(String middleNumber) {
        this.middleNumber = middleNumber;
    }

    /**
     * 小号对应的分机号
     */
    public String getExtNumber() {
        return extNumber;
    }

    public void setExtNumber(String extNumber) {
        this.extNumber = extNumber;
    }

    /**
     * 状态码描述
     */
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * 绑定ID
     */
    public String getBindId() {
        return bindId;
    }

    public void setBindId(String bindId) {
        this.bindId = bindId;
    }
}
