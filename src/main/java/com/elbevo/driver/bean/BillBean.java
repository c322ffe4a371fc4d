/*
 * Carries one billable order: its id, order number, start time, start and end cities as strings,
 * and the amount still available for invoicing.
 */
package com.elbevo.driver.bean;

public class BillBean {
    private String id;
    private String orderNum;
    private String startTime;
    private String startCity;
    private String endCity;
    /**
     * A primitive double, unlike the BigDecimal amounts in BillDetail and BringGoodsBill, so a
     * missing value reads as 0.0 rather than null and sums use floating-point arithmetic.
     */
    private double invoiceAmountAvailable;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStartCity() {
        return startCity;
    }

    public void setStartCity(String startCity) {
        this.startCity = startCity;
    }

    public String getEndCity() {
        return endCity;
    }

    public void setEndCity(String endCity) {
        this.endCity = endCity;
    }

    public double getInvoiceAmountAvailable() {
        return invoiceAmountAvailable;
    }

    public void setInvoiceAmountAvailable(double invoiceAmountAvailable) {
        this.invoiceAmountAvailable = invoiceAmountAvailable;
    }
}
