/*
 * Defines a nested shape for order records in which only the innermost ListBean holds data: id,
 * order number, start and end city, start date and time, seat, price and status. The outer class
 * and DataBean declare no fields or methods and serve only to nest ListBean under
 * PlaceOrdersRecordBean.DataBean.
 */
package com.elbevo.driver.bean;

public class PlaceOrdersRecordBean {
    /**
     * Has no fields, so an instance carries nothing; it acts here as a naming scope for ListBean.
     */
    public static class DataBean {
        /**
         * Static, so each ListBean can be created on its own, without a DataBean or outer
         * instance.
         */
        public static class ListBean {
            private String id;
            private String orderNum;
            private String startCity;
            private String endCity;
            private String startDate;
            private String startTime;
            private String seatNum;
            /**
             * The price is a string, so totals need parsing first; an unset price is null.
             */
            private String price;
            /**
             * An int that defaults to 0 when unset.
             */
            private int status;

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

            public String getStartDate() {
                return startDate;
            }

            public void setStartDate(String startDate) {
                this.startDate = startDate;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getSeatNum() {
                return seatNum;
            }

            public void setSeatNum(String seatNum) {
                this.seatNum = seatNum;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
