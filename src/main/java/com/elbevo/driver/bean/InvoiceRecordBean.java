/*
 * Summarises one invoice record by id, order type, status, application time, invoice type and
 * available amount, with no logic beyond getters and setters.
 */
package com.elbevo.driver.bean;

public class InvoiceRecordBean {
    private String id;
    private int orderType;
    private int status;
    /**
     * Unlike InvoiceDetail's string time, this is a long, so it sorts numerically; it stays 0 if
     * never set.
     */
    private long applyTime;
    private int invoiceType;
    /**
     * This is a double, so subtracting or summing amounts can drift; for example, 1.1 - 1.0 gives
     * 0.10000000000000009. Round before display.
     */
    private double invoiceAmountAvailable;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(long applyTime) {
        this.applyTime = applyTime;
    }

    public int getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
    }

    public double getInvoiceAmountAvailable() {
        return invoiceAmountAvailable;
    }

    public void setInvoiceAmountAvailable(double invoiceAmountAvailable) {
        this.invoiceAmountAvailable = invoiceAmountAvailable;
    }
}
