/*
 * Response envelope listing cars: a code and a list of entries, each with car id, brand, model,
 * car number and seat count. There is no msg field, so any message in the reply is not kept.
 */
package com.elbevo.driver.bean;

import java.util.List;

public class CarInfoBean {
    private String code;
    /**
     * Null, not empty, when the reply has no data, so iterating it without a null check fails.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String carId;
        private String brand;
        private String model;
        private String carNum;
        /**
         * A String here, unlike the int carSeatNum in AirOrder, so numeric use needs
         * Integer.parseInt, and a non-numeric value would throw NumberFormatException.
         */
        private String seatNum;

        public String getCarId() {
            return carId;
        }

        public void setCarId(String carId) {
            this.carId = carId;
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getCarNum() {
            return carNum;
        }

        public void setCarNum(String carNum) {
            this.carNum = carNum;
        }

        public String getSeatNum() {
            return seatNum;
        }

        public void setSeatNum(String seatNum) {
            this.seatNum = seatNum;
        }
    }
}
