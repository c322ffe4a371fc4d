/*
 * Holds a code/msg/data response whose data carries an int total and a list of violation entries,
 * each with date text, an int status, address, name, score and fine.
 */
package com.elbevo.driver.beautiful.entity;

import java.util.List;

public class ViolationListResult {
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
         * Kept apart from list, so list.size() need not equal it; nothing here checks the two
         * against each other, and it reads 0 when never set.
         */
        private int total;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            /**
             * The date comes as text, not a date type, so the caller shows or parses it as given.
             */
            private String violationDateStr;
            /**
             * Unlike the other entry fields, status is an int and reads 0 when never set.
             */
            private int status;
            private String violationAddress;
            private String violationName;
            /**
             * score and fine are Strings, so any arithmetic on them needs parsing first.
             */
            private String score;
            private String fine;

            public String getViolationDateStr() {
                return violationDateStr;
            }

            public void setViolationDateStr(String violationDateStr) {
                this.violationDateStr = violationDateStr;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getViolationAddress() {
                return violationAddress;
            }

            public void setViolationAddress(String violationAddress) {
                this.violationAddress = violationAddress;
            }

            public String getViolationName() {
                return violationName;
            }

            public void setViolationName(String violationName) {
                this.violationName = violationName;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public String getFine() {
                return fine;
            }

            public void setFine(String fine) {
                this.fine = fine;
            }
        }
    }
}
