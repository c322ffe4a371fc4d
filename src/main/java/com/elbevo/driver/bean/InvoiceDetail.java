/*
 * Holds one invoice's details: header and type, courier info, application time, status, file link,
 * numbers, contact and bank fields, and amount. It is a flat holder with getters and setters only;
 * no setter validates or normalises its input. String fields default to null, the int codes to 0
 * and the amount to 0.0, so an unset field cannot be told apart from a real zero by its value
 * alone.
 */
package com.elbevo.driver.bean;

public class InvoiceDetail {
    private String invoiceUp;
    /**
     * This is an int code whose meaning is not defined here; it reads 0 until set, just like
     * upType and status.
     */
    private int invoiceType;
    private String courierCompany;
    private String courierId;
    /**
     * The application time is kept as an already-formatted string, so it cannot be compared or
     * sorted chronologically without parsing it.
     */
    private String applyTimeStr;
    /**
     * This status code is stored as given and is not tied to the courier or PDF fields; the class
     * does not keep them consistent.
     */
    private int status;
    /**
     * This is a plain String, with no check that it is well-formed or reachable.
     */
    private String pdfUrl;
    private int upType;
    private String invoiceNumber;
    private String companyPhone;
    private String bankAccount;
    private String invoiceContent;
    /**
     * This is held as a double, so binary floating point can make sums inexact; for example, 0.1 +
     * 0.2 gives 0.30000000000000004. Round or use a decimal type before displaying or comparing
     * amounts.
     */
    private double invoiceAmount;
    private String noteResult;
    /**
     * The recipient, contact phone and contact address are independent strings; a partially filled
     * set is allowed.
     */
    private String recipient;
    private String contactPhone;
    private String contactAddress;

    public String getInvoiceUp() {
        return invoiceUp;
    }

    public void setInvoiceUp(String invoiceUp) {
        this.invoiceUp = invoiceUp;
    }

    public int getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getCourierCompany() {
        return courierCompany;
    }

    public void setCourierCompany(String courierCompany) {
        this.courierCompany = courierCompany;
    }

    public String getCourierId() {
        return courierId;
    }

    public void setCourierId(String courierId) {
        this.courierId = courierId;
    }

    public String getApplyTimeStr() {
        return applyTimeStr;
    }

    public void setApplyTimeStr(String applyTimeStr) {
        this.applyTimeStr = applyTimeStr;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }

    public int getUpType() {
        return upType;
    }

    public void setUpType(int upType) {
        this.upType = upType;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public String getCompanyPhone() {
        return companyPhone;
    }

    public void setCompanyPhone(String companyPhone) {
        this.companyPhone = companyPhone;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getInvoiceContent() {
        return invoiceContent;
    }

    public void setInvoiceContent(String invoiceContent) {
        this.invoiceContent = invoiceContent;
    }

    public double getInvoiceAmount() {
        return invoiceAmount;
    }

    public void setInvoiceAmount(double invoiceAmount) {
        this.invoiceAmount = invoiceAmount;
    }

    public String getNoteResult() {
        return noteResult;
    }

    public void setNoteResult(String noteResult) {
        this.noteResult = noteResult;
    }

    public String getRecipient() {
        return recipient;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getContactAddress() {
        return contactAddress;
    }

    public void setContactAddress(String contactAddress) {
        this.contactAddress = contactAddress;
    }
}
