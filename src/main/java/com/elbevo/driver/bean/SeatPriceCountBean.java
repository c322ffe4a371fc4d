/*
 * Wraps a code and msg pair around a DataBean of three double prices: seat, pick-up and send.
 */
package com.elbevo.driver.bean;

public class SeatPriceCountBean {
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
     * Unlike most beans here, the prices are numeric, so no parsing is needed.
     */
    public static class DataBean {
        /**
         * Doubles default to 0.0 when unset and hold binary approximations, so 0.1 + 0.2 gives
         * 0.30000000000000004; round before showing or comparing sums.
         */
        private double seatPrice;
        private double pickUpPrice;
        private double sendPrice;

        public double getSeatPrice() {
            return seatPrice;
        }

        public void setSeatPrice(double seatPrice) {
            this.seatPrice = seatPrice;
        }

        public double getPickUpPrice() {
            return pickUpPrice;
        }

        public void setPickUpPrice(double pickUpPrice) {
            this.pickUpPrice = pickUpPrice;
        }

        public double getSendPrice() {
            return sendPrice;
        }

        public void setSendPrice(double sendPrice) {
            this.sendPrice = sendPrice;
        }
    }
}
