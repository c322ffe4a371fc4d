/*
 * Holds a code/msg/data response whose data is a list of cars, each a carNum string paired with a
 * carId string.
 */
package com.elbevo.driver.beautiful.entity;

import java.util.List;

public class LicensePlateResult {
    private String code;
    private String msg;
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

    /**
     * carNum and carId are kept together in one entry, so a choice made by carNum maps back to its
     * carId from the same element.
     */
    public static class DataBean {
        private String carNum;
        private String carId;

        public String getCarNum() {
            return carNum;
        }

        public void setCarNum(String carNum) {
            this.carNum = carNum;
        }

        public String getCarId() {
            return carId;
        }

        public void setCarId(String carId) {
            this.carId = carId;
        }
    }
}
