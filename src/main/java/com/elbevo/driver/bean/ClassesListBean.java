/*
 * Paged response for a shift list. The envelope carries code and msg, and data holds a page count
 * beside one batch of ListBean rows. Each row describes a shift by shift number, car number, start
 * and end cities, start date and time, a weekend label and a sold count.
 */
package com.elbevo.driver.bean;

import java.util.List;

public class ClassesListBean {
    private String code;
    private String msg;
    /**
     * Null when the reply has no data block, so getData() must be checked before reading pages or
     * list.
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
        /**
         * An int, so a missing page count reads as 0; a caller paging forward can compare its page
         * number against it.
         */
        private int pages;
        /**
         * Holds only the rows sent in this reply; it is null, not empty, when the key is absent.
         */
        private List<ListBean> list;

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String id;
            private String shiftNum;
            private String carNum;
            private String startCity;
            private String endCity;
            /**
             * startTime and startDate are separate strings; nothing here combines or parses them.
             */
            private String startTime;
            private String startDate;
            /**
             * weekend is free text as sent, not a day number.
             */
            private String weekend;
            /**
             * sold is a primitive int, so a row without it reads as 0.
             */
            private int sold;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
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

            public int getSold() {
                return sold;
            }

            public void setSold(int sold) {
                this.sold = sold;
            }
        }
    }
}
