/*
 * Wraps a code and msg pair around a DataBean holding one float charge.
 */
package com.elbevo.driver.bean;

public class RefundChargeBean {
    private String code;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * A float holds binary approximations, so a charge of 0.1 is stored as about 0.100000001
         * and sums can drift; it reads 0.0 when unset.
         */
        private float charge;

        public float getCharge() {
            return charge;
        }

        public void setCharge(float charge) {
            this.charge = charge;
        }
    }
}
