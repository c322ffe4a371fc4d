/*
 * Groups one billing period's figures for a user: plain period fields plus one bill object per
 * order category, each set and read on its own. No method fills, sums or checks the nested bills,
 * so any that were never set are null and callers must handle that.
 */
package com.elbevo.driver.bean;

import java.io.Serializable;

public class OrderBill implements Serializable {
    /**
     * billQuantum and billType default to 0 before any setter runs.
     */
    private int billQuantum;
    private int billType;
    /**
     * Period bounds are kept as Strings with no parsing or ordering check between start and end.
     */
    private String billTimeStart;
    private String billTimeEnd;
    private String userId;
    private CityOrderBill cityOrderBill;
    private ShuttleBill shuttleBill;
    private BringGoodsBill logisticsBill;
    private InterCityOrderBill interCityOrderBill;
    /**
     * Uses the same InterCityOrderBill type as interCityOrderBill but is a separate slot, so the
     * two can hold different objects.
     */
    private InterCityOrderBill shuntOrderConbinationBill;

    public BringGoodsBill getLogisticsBill() {
        return logisticsBill;
    }

    public void setLogisticsBill(BringGoodsBill logisticsBill) {
        this.logisticsBill = logisticsBill;
    }

    public InterCityOrderBill getInterCityOrderBill() {
        return interCityOrderBill;
    }

    public void setInterCityOrderBill(InterCityOrderBill interCityOrderBill) {
        this.interCityOrderBill = interCityOrderBill;
    }

    public InterCityOrderBill getShuntOrderConbinationBill() {
        return shuntOrderConbinationBill;
    }

    public void setShuntOrderConbinationBill(InterCityOrderBill shuntOrderConbinationBill) {
        this.shuntOrderConbinationBill = shuntOrderConbinationBill;
    }

    public static class LogisticsBill {

    }

    private TailoredBusOrderBill tailoredBusOrderBill;

    public int getBillQuantum() {
        return billQuantum;
    }

    public void setBillQuantum(int billQuantum) {
        this.billQuantum = billQuantum;
    }

    public int getBillType() {
        return billType;
    }

    public void setBillType(int billType) {
        this.billType = billType;
    }

    public String getBillTimeStart() {
        return billTimeStart;
    }

    public void setBillTimeStart(String billTimeStart) {
        this.billTimeStart = billTimeStart;
    }

    public String getBillTimeEnd() {
        return billTimeEnd;
    }

    public void setBillTimeEnd(String billTimeEnd) {
        this.billTimeEnd = billTimeEnd;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public TailoredBusOrderBill getTailoredBusOrderBill() {
        return tailoredBusOrderBill;
    }

    public void setTailoredBusOrderBill(TailoredBusOrderBill tailoredBusOrderBill) {
        this.tailoredBusOrderBill = tailoredBusOrderBill;
    }

    public CityOrderBill getCityOrderBill() {
        return cityOrderBill;
    }

    public void setCityOrderBill(CityOrderBill cityOrderBill) {
        this.cityOrderBill = cityOrderBill;
    }

    public ShuttleBill getShuttleBill() {
        return shuttleBill;
    }

    public void setShuttleBill(ShuttleBill shuttleBill) {
        this.shuttleBill = shuttleBill;
    }
}
