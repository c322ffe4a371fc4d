/*
 * Carries a refund record as a code and msg pair wrapping a DataBean with apply and success times,
 * order number, seat price, service charge, refund amount, refund way and an int refund status.
 * Every field passes through plain accessors unchanged, and refundAmount is stored separately
 * rather than derived from seatPrice and serviceCharge.
 */
package com.elbevo.driver.bean;

public class RefundDetailBean {
    private String code;
    private String msg;
    /**
     * Null until setData is called.
     */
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
        private String applyTime;
        private String orderNum;
        /**
         * Money values are strings, so each must be parsed before checking that seat price minus
         * service charge equals the refund amount, as in 50 − 5 = 45.
         */
        private String seatPrice;
        private String serviceCharge;
        private String refundAmount;
        private String refundWay;
        /**
         * A string like applyTime; null means unset, and no order between the two times is
         * enforced.
         */
        private String successTime;
        /**
         * An int that defaults to 0 when unset, so 0 and a missing status look the same.
         */
        private int refundStatus;

        public String getApplyTime() {
            return applyTime;
        }

        public void setApplyTime(String applyTime) {
            this.applyTime = applyTime;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public String getSeatPrice() {
            return seatPrice;
        }

        public void setSeatPrice(String seatPrice) {
            this.seatPrice = seatPrice;
        }

        public String getServiceCharge() {
            return serviceCharge;
        }

        public void setServiceCharge(String serviceCharge) {
            this.serviceCharge = serviceCharge;
        }

        public String getRefundAmount() {
            return refundAmount;
        }

        public void setRefundAmount(String refundAmount) {
            this.refundAmount = refundAmount;
        }

        public String getRefundWay() {
            return refundWay;
        }

        public void setRefundWay(String refundWay) {
            this.refundWay = refundWay;
        }

        public String getSuccessTime() {
            return successTime;
        }

        public void setSuccessTime(String successTime) {
            this.successTime = successTime;
        }

        public int getRefundStatus() {
            return refundStatus;
        }

        public void setRefundStatus(int refundStatus) {
            this.refundStatus = refundStatus;
        }
    }
}
