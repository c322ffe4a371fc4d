/*
 * Holds a code/msg response whose data is a single boolean, read through isData.
 */
package com.elbevo.driver.beautiful.entity;

public class CheckAnswerResult {
    private String code;
    private String msg;
    /**
     * Primitive, so it reads false whenever it was never set.
     */
    private boolean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
