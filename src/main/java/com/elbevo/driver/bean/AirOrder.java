/*
 * Models an order message as nested Serializable holders. The outer text holds a type and an
 * information block, whose own text holds the data block with the order fields. Reaching an order
 * field takes a chain such as getText().getInformation().getText().getData().getId(), and any step
 * can be null if the message lacks that level.
 */
package com.elbevo.driver.bean;

import java.io.Serializable;

/**
 * Serializable all the way down. Default Java serialization writes every referenced object, so any
 * class added to this chain must also implement Serializable, or writing throws
 * NotSerializableException.
 */
public class AirOrder implements Serializable {
    private Text text;

    public Text getText() {
        return text;
    }

    public void setText(Text text) {
        this.text = text;
    }

    public static class Text implements Serializable {
        private String type;
        private Information information;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public Information getInformation() {
            return information;
        }

        public void setInformation(Information information) {
            this.information = information;
        }

        public static class Information implements Serializable {
            /**
             * Its type is Text1 because Java forbids a nested class from sharing the simple name
             * of an enclosing class; the field itself is still called text, as at the outer level.
             */
            private Text1 text;

            public Text1 getText() {
                return text;
            }

            public void setText(Text1 text) {
                this.text = text;
            }

            public static class Text1 implements Serializable {
                private Data data;

                public Data getData() {
                    return data;
                }

                public void setData(Data data) {
                    this.data = data;
                }

                /**
                 * Its getter names match those that AirOrderAdapter.bind calls on
                 * AirOrderPoolBean, except that there is no total price here.
                 */
                public static class Data implements Serializable {
                    private String id;
                    /**
                     * orderType and carSeatNum are ints and read as 0 when absent, while the
                     * String fields read as null.
                     */
                    private int orderType;
                    private String orderNum;
                    /**
                     * Kept as a raw string; the list row passes the same-named field of
                     * AirOrderPoolBean through TimeUtils.StringToDate before showing it.
                     */
                    private String estimatedTimeOfDeparture;
                    private String startAddress;
                    private String endAddress;
                    private String carModelName;
                    private int carSeatNum;

                    public String getId() {
                        return id;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }

                    public int getOrderType() {
                        return orderType;
                    }

                    public void setOrderType(int orderType) {
                        this.orderType = orderType;
                    }

                    public String getOrderNum() {
                        return orderNum;
                    }

                    public void setOrderNum(String orderNum) {
                        this.orderNum = orderNum;
                    }

                    public String getEstimatedTimeOfDeparture() {
                        return estimatedTimeOfDeparture;
                    }

                    public void setEstimatedTimeOfDeparture(String estimatedTimeOfDeparture) {
                        this.estimatedTimeOfDeparture = estimatedTimeOfDeparture;
                    }

                    public String getStartAddress() {
                        return startAddress;
                    }

                    public void setStartAddress(String startAddress) {
                        this.startAddress = startAddress;
                    }

                    public String getEndAddress() {
                        return endAddress;
                    }

                    public void setEndAddress(String endAddress) {
                        this.endAddress = endAddress;
                    }

                    public String getCarModelName() {
                        return carModelName;
                    }

                    public void setCarModelName(String carModelName) {
                        this.carModelName = carModelName;
                    }

                    public int getCarSeatNum() {
                        return carSeatNum;
                    }

                    public void setCarSeatNum(int carSeatNum) {
                        this.carSeatNum = carSeatNum;
                    }
                }
            }
        }
    }
}
