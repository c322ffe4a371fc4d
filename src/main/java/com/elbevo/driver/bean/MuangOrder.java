/*
 * Builds a four-level chain that ends at one order record: MuangOrder → Text → Information → Text1
 * → Data. The chain is read as getText().getInformation().getText().getData(), and any link may be
 * null, so each step needs a check. Every class in the chain implements Serializable. Java's
 * default serialization then writes the whole graph; if any reachable field type were not
 * serializable, writing would throw NotSerializableException. No class declares a
 * serialVersionUID, so the JVM derives one from each class's shape. Adding or removing a field
 * therefore changes it and makes previously serialized copies unreadable.
 */
package com.elbevo.driver.bean;

import java.io.Serializable;

public class MuangOrder implements Serializable {
    /**
     * This is the root of the chain; it is null until set.
     */
    private Text text;

    public Text getText() {
        return text;
    }

    public void setText(Text text) {
        this.text = text;
    }

    /**
     * This level carries a type string beside the Information link; the two are set independently.
     */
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
             * This field is also called text, but its type is Text1, not Text, so getText() means
             * different types at different levels of the chain.
             */
            private Text1 text;

            public Text1 getText() {
                return text;
            }

            public void setText(Text1 text) {
                this.text = text;
            }

            /**
             * This level only wraps the Data object, adding one more step a caller must
             * null-check.
             */
            public static class Text1 implements Serializable {
                private Data data;

                public Data getData() {
                    return data;
                }

                public void setData(Data data) {
                    this.data = data;
                }

                /**
                 * This holds the order fields. Its ints (cityorderType, denyCount and type)
                 * default to 0, and its strings default to null.
                 */
                public static class Data implements Serializable {
                    private String msgId;
                    private String id;
                    private String startAddress;
                    private String endAddress;
                    /**
                     * This is stored alongside endAddress as a separate string; nothing here
                     * derives one from the other.
                     */
                    private String endAddressLocal;
                    private String estimatedTimeOfDeparture;
                    private int cityorderType;
                    /**
                     * This is a plain int counter; nothing in the class increments it or limits
                     * its range.
                     */
                    private int denyCount;
                    /**
                     * This price is a String and must be parsed before any arithmetic.
                     */
                    private String theoryPrice;
                    private int type;

                    public String getMsgId() {
                        return msgId;
                    }

                    public void setMsgId(String msgId) {
                        this.msgId = msgId;
                    }

                    public String getId() {
                        return id;
                    }

                    public void setId(String id) {
                        this.id = id;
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

                    public String getEndAddressLocal() {
                        return endAddressLocal;
                    }

                    public void setEndAddressLocal(String endAddressLocal) {
                        this.endAddressLocal = endAddressLocal;
                    }

                    public String getEstimatedTimeOfDeparture() {
                        return estimatedTimeOfDeparture;
                    }

                    public void setEstimatedTimeOfDeparture(String estimatedTimeOfDeparture) {
                        this.estimatedTimeOfDeparture = estimatedTimeOfDeparture;
                    }

                    public int getCityorderType() {
                        return cityorderType;
                    }

                    public void setCityorderType(int cityorderType) {
                        this.cityorderType = cityorderType;
                    }

                    public int getDenyCount() {
                        return denyCount;
                    }

                    public void setDenyCount(int denyCount) {
                        this.denyCount = denyCount;
                    }

                    public String getTheoryPrice() {
                        return theoryPrice;
                    }

                    public void setTheoryPrice(String theoryPrice) {
                        this.theoryPrice = theoryPrice;
                    }

                    public int getType() {
                        return type;
                    }

                    public void setType(int type) {
                        this.type = type;
                    }
                }
            }
        }
    }
}
