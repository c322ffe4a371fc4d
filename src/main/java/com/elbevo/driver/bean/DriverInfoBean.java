/*
 * Holds a code and a message plus one nested DataBean of driver fields, reached through getData().
 * Every member is a plain field with a getter and setter and no checks. Unset strings, the list
 * and data are null, the int fields start at 0 and agreest starts at false. A caller therefore has
 * to null-check getData() before reading any driver field.
 */
package com.elbevo.driver.bean;

import java.util.List;

public class DriverInfoBean {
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
     * Driver fields nested under the outer holder, so they are read as getData().getX().
     */
    public static class DataBean {
        private String id;
        /**
         * This is an int, not a boolean, so any value can be stored; it reads 0 until set.
         */
        private int isLocked;
        /**
         * This is a primitive boolean, so an unset value reads false rather than null.
         */
        private boolean agreest;
        private String avatar;
        private int driverMan;
        private String userName;
        private String phone;
        private int currentType;
        /**
         * Strings are kept in the order the list was given, and duplicates are not removed here.
         */
        private List<String> businessType;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getIsLocked() {
            return isLocked;
        }

        public void setIsLocked(int isLocked) {
            this.isLocked = isLocked;
        }

        public boolean isAgreest() {
            return agreest;
        }

        public void setAgreest(boolean agreest) {
            this.agreest = agreest;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getDriverMan() {
            return driverMan;
        }

        public void setDriverMan(int driverMan) {
            this.driverMan = driverMan;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public int getCurrentType() {
            return currentType;
        }

        public void setCurrentType(int currentType) {
            this.currentType = currentType;
        }

        /**
         * Returns the same List instance that was passed to the setter, not a copy, so changes
         * made through it show up in this bean.
         */
        public List<String> getBusinessType() {
            return businessType;
        }

        public void setBusinessType(List<String> businessType) {
            this.businessType = businessType;
        }
    }
}
