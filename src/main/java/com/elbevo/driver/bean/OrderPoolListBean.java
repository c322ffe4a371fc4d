/*
 * Holds a code and a message plus getData().getList(), a list of entries. Each entry has a
 * combination id, an order number, a departure time, a people count, a price and a list of order
 * details. The element type of orderDetails is the nested OrderDetailsBean class from
 * ShuntWorkListBean, so both holders share that one class. Any change to it changes the shape of
 * entries here too. There is no logic beyond getters and setters.
 */
package com.elbevo.driver.bean;

import java.util.List;

public class OrderPoolListBean {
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
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            /**
             * This id and the order number below are plain strings with no uniqueness check across
             * the list.
             */
            private String shuntConbinationId;
            private String orderaNum;
            private String estimatedTiemOfDeparture;
            /**
             * The count and price are Strings, so totals across entries need parsing; for example,
             * "2" + "3" as strings concatenates to "23" rather than adding to 5.
             */
            private String peopleNum;
            private String price;
            /**
             * This is null until set. Nothing here checks that its size matches peopleNum.
             */
            private List<ShuntWorkListBean.DataBean.ListBean.OrderDetailsBean> orderDetails;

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

            /**
             * Returns the stored list reference, so edits made through it change this entry in
             * place.
             */
            public List<ShuntWorkListBean.DataBean.ListBean.OrderDetailsBean> getOrderDetails() {
                return orderDetails;
            }

            public void setOrderDetails(List<ShuntWorkListBean.DataBean.ListBean.OrderDetailsBean> orderDetails) {
                this.orderDetails = orderDetails;
            }
        }
    }
}
