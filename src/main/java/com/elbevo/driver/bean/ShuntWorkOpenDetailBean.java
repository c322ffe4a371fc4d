/*
 * Holds a parsed code/msg/data response whose data is a flat list of order details, each a set of
 * String fields for one order: id, status, phone number, address text and location, type, station
 * name and shift. Unlike the row type in ShuntWorkListBean there is no grouping level and no price
 * or count, and this detail type is not Serializable, so it cannot go into an Intent extra as a
 * Serializable. Every value, status included, is text and stays null until set.
 */
package com.elbevo.driver.bean;

import java.util.List;

public class ShuntWorkOpenDetailBean {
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
         * The list object is stored and handed out as is, and is null when nothing was set.
         */
        private List<OrderDetailsBean> orderDetails;

        public List<OrderDetailsBean> getOrderDetails() {
            return orderDetails;
        }

        public void setOrderDetails(List<OrderDetailsBean> orderDetails) {
            this.orderDetails = orderDetails;
        }

        public static class OrderDetailsBean {
            /**
             * orderId is the only identifier in a detail, so it is what a caller keeps to refer
             * back to one order.
             */
            private String orderId;
            /**
             * Held as text, so compare it as a String, not as a number.
             */
            private String shuntOrderStatus;
            private String userPhoneNum;
            private String address;
            /**
             * Kept apart from address, so one can be set while the other stays null; nothing here
             * checks that the two agree.
             */
            private String addressLocation;
            private String orderType;
            private String vicinageStationName;
            private String shiftName;
            private String shiftTime;

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public String getShuntOrderStatus() {
                return shuntOrderStatus;
            }

            public void setShuntOrderStatus(String shuntOrderStatus) {
                this.shuntOrderStatus = shuntOrderStatus;
            }

            public String getUserPhoneNum() {
                return userPhoneNum;
            }

            public void setUserPhoneNum(String userPhoneNum) {
                this.userPhoneNum = userPhoneNum;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getAddressLocation() {
                return addressLocation;
            }

            public void setAddressLocation(String addressLocation) {
                this.addressLocation = addressLocation;
            }

            public String getOrderType() {
                return orderType;
            }

            public void setOrderType(String orderType) {
                this.orderType = orderType;
            }

            public String getVicinageStationName() {
                return vicinageStationName;
            }

            public void setVicinageStationName(String vicinageStationName) {
                this.vicinageStationName = vicinageStationName;
            }

            public String getShiftName() {
                return shiftName;
            }

            public void setShiftName(String shiftName) {
                this.shiftName = shiftName;
            }

            public String getShiftTime() {
                return shiftTime;
            }

            public void setShiftTime(String shiftTime) {
                this.shiftTime = shiftTime;
            }
        }
    }
}
