/*
 * Response envelope holding a code and a data block with one url string; it has no msg field.
 */
package com.elbevo.driver.bean;

public class CityCode {
    private String code;
    /**
     * Null when no data block arrives, so getData() must be checked before calling getUrl().
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
