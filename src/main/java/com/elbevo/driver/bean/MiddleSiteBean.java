/*
 * Holds a code, a message and a list of DataBean entries, each with an id, a city and an int end
 * flag. Here data is a list directly, not an object wrapping a list, so callers iterate getData()
 * itself after a null check.
 */
package com.elbevo.driver.bean;

import java.util.List;

public class MiddleSiteBean {
    private String code;
    private String msg;
    /**
     * The list order is kept as given, and duplicates by id or city are not filtered out.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        private String city;
        /**
         * This is an int flag, not a boolean, so values other than 0 and 1 are stored unchanged;
         * it defaults to 0.
         */
        private int end;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public int getEnd() {
            return end;
        }

        public void setEnd(int end) {
            this.end = end;
        }
    }
}
