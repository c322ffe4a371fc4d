/*
 * Holds a code/msg/data response whose data has a totalPrice string plus three bill objects. Two
 * of the bill fields, interCityOrderBill and shuntOrderConbinationBill, share the
 * InterCityOrderBill type, so code that reads one can read the other the same way, while
 * cityOrderBill has its own type.
 */
package com.elbevo.driver.bean;

public class WaterBillBean {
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
         * Text kept apart from the three bills; nothing here adds them up or checks that it
         * matches them, so it is only as right as the value that was set.
         */
        private String totalPrice;
        private InterCityOrderBill interCityOrderBill;
        private CityOrderBill cityOrderBill;
        /**
         * Any of the three bills may be null when not set, so each needs its own null check.
         */
        private InterCityOrderBill shuntOrderConbinationBill;

        public String getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }

        public InterCityOrderBill getInterCityOrderBill() {
            return interCityOrderBill;
        }

        public void setInterCityOrderBill(InterCityOrderBill interCityOrderBill) {
            this.interCityOrderBill = interCityOrderBill;
        }

        public CityOrderBill getCityOrderBill() {
            return cityOrderBill;
        }

        public void setCityOrderBill(CityOrderBill cityOrderBill) {
            this.cityOrderBill = cityOrderBill;
        }

        public InterCityOrderBill getShuntOrderConbinationBill() {
            return shuntOrderConbinationBill;
        }

        public void setShuntOrderConbinationBill(InterCityOrderBill shuntOrderConbinationBill) {
            this.shuntOrderConbinationBill = shuntOrderConbinationBill;
        }
    }
}
