/*
 * Response envelope whose data block holds isExist and shuntorderconbinationId.
 */
package com.elbevo.driver.bean;

public class CheckIsShuntWorkBean {
    private String code;
    private String msg;
    /**
     * Null when the reply carries no data block, so getData() must be checked before calling
     * getIsExist().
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
         * A String, so it must be compared with equals, and it reads as null when absent;
         * AirOrderExistBean's isExist is an int that reads as 0 instead.
         */
        private String isExist;
        private String shuntorderconbinationId;

        public String getIsExist() {
            return isExist;
        }

        public void setIsExist(String isExist) {
            this.isExist = isExist;
        }

        public String getShuntorderconbinationId() {
            return shuntorderconbinationId;
        }

        public void setShuntorderconbinationId(String shuntorderconbinationId) {
            this.shuntorderconbinationId = shuntorderconbinationId;
        }
    }
}
