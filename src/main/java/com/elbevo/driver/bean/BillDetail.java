/*
 * Carries one bill entry: an id, a BigDecimal amount, notes, a creation time, three int type codes
 * and a source id.
 */
package com.elbevo.driver.bean;

import java.math.BigDecimal;

public class BillDetail {
    private String id;
    /**
     * BigDecimal equals also compares scale, so 2.0 and 2.00 are unequal, while compareTo treats
     * them as the same amount. A missing value is null.
     */
    private BigDecimal amount;
    private String notes;
    private String createTime;
    /**
     * userType, billType and businessType are primitive ints, so an absent code reads as 0 and
     * cannot be told apart from an explicit 0.
     */
    private int userType;
    private int billType;
    private int businessType;
    private String sourceId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getBillType() {
        return billType;
    }

    public void setBillType(int billType) {
        this.billType = billType;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }
}
