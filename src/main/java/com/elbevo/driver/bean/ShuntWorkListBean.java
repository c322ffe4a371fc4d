/*
 * Holds a parsed response of the code/msg/data shape, where data wraps a list of ListBean rows and
 * each row carries its own list of OrderDetailsBean entries, giving a three-level tree of
 * response, rows and details. All inner classes are static, so any level can be created and filled
 * without an instance of the class that encloses it. Every leaf value, including counts, prices
 * and status, is kept as a String, so a caller that needs arithmetic or comparison must parse it
 * and handle null or non-numeric text itself. Only the innermost detail type is Serializable.
 */
package com.elbevo.driver.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level envelope; each field stays null until set, so callers should check data before walking
 * into the list.
 */
public class ShuntWorkListBean {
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

    /**
     * Holds only the row list; a null list and an empty list are different states for a caller to
     * handle.
     */
    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One row; its orderDetails list belongs to that row alone, so details are always reached
         * through the row that holds them.
         */
        public static class ListBean {
            private String shuntConbinationId;
            private String orderaNum;
            private String estimatedTiemOfDeparture;
            /**
             * peopleNum and price are text, so a value such as "3" must be parsed before use, and
             * an absent value stays null.
             */
            private String peopleNum;
            private String price;
            private String status;
            /**
             * The getter and setter hand out and store the same list object, so changes a caller
             * makes to that list are seen through this row.
             */
            private List<OrderDetailsBean> orderDetails;

            public String getShuntConbinationId() {
                return shuntConbinationId;
            }

            public void setShuntConbinationId(String shuntConbinationId) {
                this.shuntConbinationId = shuntConbinationId;
            }

            public String getOrderaNum() {
                return orderaNum;
            }

            public void setOrderaNum(String orderaNum) {
                this.orderaNum = orderaNum;
            }

            public String getEstimatedTiemOfDeparture() {
                return estimatedTiemOfDeparture;
            }

            public void setEstimatedTiemOfDeparture(String estimatedTiemOfDeparture) {
                this.estimatedTiemOfDeparture = estimatedTiemOfDeparture;
            }

            public String getPeopleNum() {
                return peopleNum;
            }

            public void setPeopleNum(String peopleNum) {
                this.peopleNum = peopleNum;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public List<OrderDetailsBean> getOrderDetails() {
                return orderDetails;
            }

            public void setOrderDetails(List<OrderDetailsBean> orderDetails) {
                this.orderDetails = orderDetails;
            }

            /**
             * Serializable, so a single detail can be put into an Intent extra or Bundle by Java
             * serialization; the enclosing classes are not Serializable, so a whole row or
             * response cannot travel that way. Being a static nested class, it carries no outer
             * instance into its serialized form.
             */
            public static class OrderDetailsBean implements Serializable {
                private String shiftName;
                private String shiftTime;
                private String orderType;
                private String vicinageStationName;
                private String address;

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

                public String getAddress() {
                    return address;
                }

                public void setAddress(String address) {
                    this.address = address;
                }
            }
        }
    }
}
