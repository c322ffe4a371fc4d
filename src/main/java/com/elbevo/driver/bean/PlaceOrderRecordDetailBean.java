/*
 * Carries one order record as a code and msg pair wrapping a DataBean with order, passenger,
 * route, price and payment fields. All fields are set and read through plain accessors and nothing
 * is derived, so totalPrice is stored independently of seatPrice, pickUpPrice and deliveryPrice
 * and is never recomputed from them. Anything never set keeps its Java default: null for strings,
 * and 0 for status and createTime.
 */
package com.elbevo.driver.bean;

public class PlaceOrderRecordDetailBean {
    private String code;
    private String msg;
    /**
     * Null until setData is called; guard before dereferencing.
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

    /**
     * A static nested class holding the record itself, with no link back to an outer instance.
     */
    public static class DataBean {
        /**
         * Held as a string like the component prices below, so checking it against their sum means
         * parsing each one first: "30", "5" and "5" must become numbers before 30 + 5 + 5 = 40 can
         * be compared with it.
         */
        private String totalPrice;
        private String seatNum;
        private String orderNum;
        private String passengerName;
        private String phone;
        private String shiftNum;
        private String startTime;
        private String startAddress;
        private String endAddress;
        /**
         * orderTime is a string while createTime is a long, so the two times are held in different
         * forms, and this class does not keep them in step.
         */
        private String orderTime;
        private String seatPrice;
        private String pickUpPrice;
        private String deliveryPrice;
        /**
         * Stored as given; no set of allowed channels is enforced.
         */
        private String payChannel;
        /**
         * An int that defaults to 0 when unset, so 0 cannot be told apart from an explicit status
         * of 0.
         */
        private int status;
        /**
         * A long with default 0, so an unset createTime reads as 0 rather than null.
         */
        private long createTime;

        public String getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }

        public String getSeatNum() {
            return seatNum;
        }

        public void setSeatNum(String seatNum) {
            this.seatNum = seatNum;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public String getPassengerName() {
            return passengerName;
        }

        public void setPassengerName(String passengerName) {
            this.passengerName = passengerName;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getShiftNum() {
            return shiftNum;
        }

        public void setShiftNum(String shiftNum) {
            this.shiftNum = shiftNum;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getStartAddress() {
            return startAddress;
        }

        public void setStartAddress(String startAddress) {
            this.startAddress = startAddress;
        }

        public String getEndAddress() {
            return endAddress;
        }

        public void setEndAddress(String endAddress) {
            this.endAddress = endAddress;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
        }

        public String getSeatPrice() {
            return seatPrice;
        }

        public void setSeatPrice(String seatPrice) {
            this.seatPrice = seatPrice;
        }

        public String getPickUpPrice() {
            return pickUpPrice;
        }

        public void setPickUpPrice(String pickUpPrice) {
            this.pickUpPrice = pickUpPrice;
        }

        public String getDeliveryPrice() {
            return deliveryPrice;
        }

        public void setDeliveryPrice(String deliveryPrice) {
            this.deliveryPrice = deliveryPrice;
        }

        public String getPayChannel() {
            return payChannel;
        }

        public void setPayChannel(String payChannel) {
            this.payChannel = payChannel;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }
    }
}
