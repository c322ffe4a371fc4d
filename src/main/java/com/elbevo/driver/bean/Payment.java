/*
 * Pairs a code with a PageList of PaymentList entries; data is null until setData is called.
 */
package com.elbevo.driver.bean;

public class Payment {
    private String code;
    private PageList<PaymentList> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public PageList<PaymentList> getData() {
        return data;
    }

    public void setData(PageList<PaymentList> data) {
        this.data = data;
    }
}
