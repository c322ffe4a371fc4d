/*
 * Describes one intercity shift through the nested DataBean: its stations, cities, line, vehicle,
 * timing, flags, and a list of SeatListBean seats. The code, msg and data wrapper matches the
 * other holders in the package. Data flows getData() → getSeatList() → each seat's getters, and
 * every step can be null when unset. All int and long fields default to 0. Several values that
 * look numeric or temporal are stored as Strings, so callers must parse them and handle bad input
 * themselves. No method checks consistency between fields, such as a seat's cities against the
 * shift's cities.
 */
package com.elbevo.driver.bean;

import java.util.List;

public class IntercityWorkInfoBean {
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
     * Shift-level fields; the seats hang off seatList, while the shift itself carries its own
     * start and end city and station ids.
     */
    public static class DataBean {
        private String id;
        /**
         * This is a plain int flag with no range check; it reads 0 until set.
         */
        private int lockTag;
        private String startStationId;
        private String endStationId;
        private String startCity;
        private String endCity;
        private String lineId;
        private String shiftNum;
        private String carNum;
        /**
         * The start time, date and weekend are three separate strings, so no single date-time
         * value exists here; combining them is left to callers.
         */
        private String startTime;
        private String date;
        private String weekend;
        /**
         * This is one String rather than a list, so any splitting into stations happens outside
         * this class.
         */
        private String passStations;
        /**
         * This is a count held as an int; negative values are not rejected.
         */
        private int logisticsOrderCount;
        private int buyFlag;
        /**
         * This is a long, so it can hold values beyond the int range; it stays 0 if never set,
         * which a caller must not mistake for a real time.
         */
        private long startCurrentTimeMillis;
        /**
         * Seats are kept in the order they were set; the list may be null or empty, and callers
         * must handle both before iterating.
         */
        private List<SeatListBean> seatList;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getLockTag() {
            return lockTag;
        }

        public void setLockTag(int lockTag) {
            this.lockTag = lockTag;
        }

        public String getStartStationId() {
            return startStationId;
        }

        public void setStartStationId(String startStationId) {
            this.startStationId = startStationId;
        }

        public String getEndStationId() {
            return endStationId;
        }

        public void setEndStationId(String endStationId) {
            this.endStationId = endStationId;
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

        public String getLineId() {
            return lineId;
        }

        public void setLineId(String lineId) {
            this.lineId = lineId;
        }

        public String getShiftNum() {
            return shiftNum;
        }

        public void setShiftNum(String shiftNum) {
            this.shiftNum = shiftNum;
        }

        public String getCarNum() {
            return carNum;
        }

        public void setCarNum(String carNum) {
            this.carNum = carNum;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getWeekend() {
            return weekend;
        }

        public void setWeekend(String weekend) {
            this.weekend = weekend;
        }

        public String getPassStations() {
            return passStations;
        }

        public void setPassStations(String passStations) {
            this.passStations = passStations;
        }

        public int getLogisticsOrderCount() {
            return logisticsOrderCount;
        }

        public void setLogisticsOrderCount(int logisticsOrderCount) {
            this.logisticsOrderCount = logisticsOrderCount;
        }

        public int getBuyFlag() {
            return buyFlag;
        }

        public void setBuyFlag(int buyFlag) {
            this.buyFlag = buyFlag;
        }

        public long getStartCurrentTimeMillis() {
            return startCurrentTimeMillis;
        }

        public void setStartCurrentTimeMillis(long startCurrentTimeMillis) {
            this.startCurrentTimeMillis = startCurrentTimeMillis;
        }

        /**
         * Returns the stored list itself, so adding or removing seats through it changes this
         * shift's data directly.
         */
        public List<SeatListBean> getSeatList() {
            return seatList;
        }

        public void setSeatList(List<SeatListBean> seatList) {
            this.seatList = seatList;
        }

        /**
         * One seat on the shift. Its startCity and endCity are stored separately from the shift's
         * cities and can differ from them.
         */
        public static class SeatListBean {
            private String id;
            private String seatNum;
            /**
             * The price is a String, so summing seats, for example "30" and "25", needs parsing
             * first; non-numeric text is not rejected here.
             */
            private String seatPrice;
            /**
             * These int codes (status, owner and isChild) are not interpreted in this class; each
             * reads 0 when unset.
             */
            private int status;
            private String phone;
            /**
             * This can be null for a seat that has no order set; callers should check before using
             * it as a key.
             */
            private String orderId;
            private int owner;
            private String startCity;
            private String endCity;
            private int isChild;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getSeatNum() {
                return seatNum;
            }

            public void setSeatNum(String seatNum) {
                this.seatNum = seatNum;
            }

            public String getSeatPrice() {
                return seatPrice;
            }

            public void setSeatPrice(String seatPrice) {
                this.seatPrice = seatPrice;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public int getOwner() {
                return owner;
            }

            public void setOwner(int owner) {
                this.owner = owner;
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

            public int getIsChild() {
                return isChild;
            }

            public void setIsChild(int isChild) {
                this.isChild = isChild;
            }
        }
    }
}
