/*
 * Carries a passenger record as a code and msg pair wrapping a DataBean, which holds trip, ticket
 * and contact fields plus a list of ShuntBean legs. The outer object, its DataBean and each
 * ShuntBean are filled and read only through plain setters and getters, with no validation,
 * defaults or derived values, and each getter hands back exactly what its setter last stored.
 * Nothing is shared between instances and no call order is required. A reader must cope with any
 * field still at its Java default: null for objects and 0 for numbers.
 */
package com.elbevo.driver.bean;

import java.util.List;

public class PassangerDetailBean {
    private String code;
    private String msg;
    /**
     * Stays null until setData is called, so getData().getStatus() on a fresh instance throws
     * NullPointerException; check it first.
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
     * A static nested class, so it can be created without an outer PassangerDetailBean instance
     * and keeps no reference to one.
     */
    public static class DataBean {
        private String id;
        /**
         * A primitive int, so an unset status reads as 0 and cannot be told apart from an explicit
         * 0.
         */
        private int status;
        private String startCity;
        private String endCity;
        private String seatNum;
        private String startDate;
        private String weekend;
        private String startTime;
        private String passengerName;
        private String phone;
        /**
         * Kept as an int flag rather than a boolean; no range is enforced, so any int is stored as
         * given.
         */
        private int isChild;
        /**
         * The amount is text, not a number, so arithmetic needs parsing first; a non-numeric
         * string makes Double.parseDouble throw NumberFormatException.
         */
        private String amount;
        /**
         * A long with default 0, so an unset timestamp reads as 0 rather than null; this class
         * fixes neither the unit nor the epoch.
         */
        private long startTimestamp;
        private long endTimestamp;
        private int isEndorse;
        /**
         * Null until setShunt is called; an empty list and a missing list are different states, so
         * loops must guard for null.
         */
        private List<ShuntBean> shunt;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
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

        public String getSeatNum() {
            return seatNum;
        }

        public void setSeatNum(String seatNum) {
            this.seatNum = seatNum;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getWeekend() {
            return weekend;
        }

        public void setWeekend(String weekend) {
            this.weekend = weekend;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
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

        public int getIsChild() {
            return isChild;
        }

        public void setIsChild(int isChild) {
            this.isChild = isChild;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public long getStartTimestamp() {
            return startTimestamp;
        }

        public void setStartTimestamp(long startTimestamp) {
            this.startTimestamp = startTimestamp;
        }

        public long getEndTimestamp() {
            return endTimestamp;
        }

        public void setEndTimestamp(long endTimestamp) {
            this.endTimestamp = endTimestamp;
        }

        public int getIsEndorse() {
            return isEndorse;
        }

        public void setIsEndorse(int isEndorse) {
            this.isEndorse = isEndorse;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing elements through the
         * result changes this bean.
         */
        public List<ShuntBean> getShunt() {
            return shunt;
        }

        /**
         * Keeps the caller's list reference, so later changes the caller makes to that list show
         * up here too.
         */
        public void setShunt(List<ShuntBean> shunt) {
            this.shunt = shunt;
        }

        /**
         * One entry of the shunt list; like DataBean it is static and independent of any enclosing
         * instance.
         */
        public static class ShuntBean {
            private int type;
            private String time;
            private String position;
            private String address;
            /**
             * Prices and distance are strings, so comparing them as text orders them wrongly:
             * "10".compareTo("9") is negative. Convert them to numbers before comparing or
             * summing.
             */
            private String startPrice;
            private String endPrice;
            private String distance;
            /**
             * An int that defaults to 0 when unset, as type does.
             */
            private int shuntStatus;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getPosition() {
                return position;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getStartPrice() {
                return startPrice;
            }

            public void setStartPrice(String startPrice) {
                this.startPrice = startPrice;
            }

            public String getEndPrice() {
                return endPrice;
            }

            public void setEndPrice(String endPrice) {
                this.endPrice = endPrice;
            }

            public String getDistance() {
                return distance;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }

            public int getShuntStatus() {
                return shuntStatus;
            }

            public void setShuntStatus(int shuntStatus) {
                this.shuntStatus = shuntStatus;
            }
        }
    }
}
