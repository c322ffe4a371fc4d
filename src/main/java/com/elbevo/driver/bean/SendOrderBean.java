/*
 * Models a nested message whose text holds a type string and two parallel parts, a notification
 * and an information block, each with a title and its own text. The notification text carries a
 * plain string, while the information text carries a DataBean with a start time, an id, counts, a
 * price and an orderDetails list that reuses ShuntWorkListBean's OrderDetailsBean type. Every
 * class here implements Serializable so the tree can go through Java serialization. Values are
 * only stored and returned, and no part is filled from another.
 */
package com.elbevo.driver.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization succeeds only if every object reached while writing is serializable,
 * including the orderDetails list and its elements, whose type is declared in ShuntWorkListBean.
 */
public class SendOrderBean implements Serializable {
    private TextBeanX text;

    public TextBeanX getText() {
        return text;
    }

    public void setText(TextBeanX text) {
        this.text = text;
    }

    /**
     * Notification and information may each be null on their own; nothing ties their presence to
     * type.
     */
    public static class TextBeanX implements Serializable {
        private String type;
        private NotificationBean notification;
        private InformationBean information;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public NotificationBean getNotification() {
            return notification;
        }

        public void setNotification(NotificationBean notification) {
            this.notification = notification;
        }

        public InformationBean getInformation() {
            return information;
        }

        public void setInformation(InformationBean information) {
            this.information = information;
        }

        public static class NotificationBean implements Serializable {
            private String title;
            private TextBean text;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public TextBean getText() {
                return text;
            }

            public void setText(TextBean text) {
                this.text = text;
            }

            /**
             * A different class from InformationBean.TextBean despite the shared simple name; here
             * data is a String, so references must name the enclosing class to pick the right one.
             */
            public static class TextBean implements Serializable {
                private String data;

                public String getData() {
                    return data;
                }

                public void setData(String data) {
                    this.data = data;
                }
            }
        }

        public static class InformationBean implements Serializable {
            private String title;
            private TextBean text;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public TextBean getText() {
                return text;
            }

            public void setText(TextBean text) {
                this.text = text;
            }

            /**
             * Here data is a DataBean, not a String as in NotificationBean.TextBean.
             */
            public static class TextBean implements Serializable {
                private DataBean data;

                public DataBean getData() {
                    return data;
                }

                public void setData(DataBean data) {
                    this.data = data;
                }

                /**
                 * Count and price fields are strings, so a peopleNum of "3" or a denyCount of "0"
                 * must be parsed before arithmetic, and an unset value is null rather than 0.
                 */
                public static class DataBean implements Serializable {
                    private String shuntConStartTime;
                    /**
                     * The name stands as spelled; renaming the field changes the property name
                     * seen by anything that maps fields by name.
                     */
                    private String shuntOrderConbinationId;
                    private String peopleNum;
                    private String price;
                    private String denyCount;
                    /**
                     * Has the same element type as
                     * ShuntOrderRecordBean.DataBean.ListBean.orderDetails, so entries can be
                     * shared between the two beans; the getter returns the stored list itself, not
                     * a copy.
                     */
                    private List<ShuntWorkListBean.DataBean.ListBean.OrderDetailsBean> orderDetails;

                    public String getShuntConStartTime() {
                        return shuntConStartTime;
                    }

                    public void setShuntConStartTime(String shuntConStartTime) {
                        this.shuntConStartTime = shuntConStartTime;
                    }

                    public String getShuntOrderConbinationId() {
                        return shuntOrderConbinationId;
                    }

                    public void setShuntOrderConbinationId(String shuntOrderConbinationId) {
                        this.shuntOrderConbinationId = shuntOrderConbinationId;
                    }

                    public String getPeopleNum() {
                        return peopleNum;
                    }

                    public void setPeopleNum(String peopleNum) {
                        this.peopleNum = peopleNum;
                    }

                    public String getPrice() {
                        return price;
                    }

                    public void setPrice(String price) {
                        this.price = price;
                    }

                    public String getDenyCount() {
                        return denyCount;
                    }

                    public void setDenyCount(String denyCount) {
                        this.denyCount = denyCount;
                    }

                    public List<ShuntWorkListBean.DataBean.ListBean.OrderDetailsBean> getOrderDetails() {
                        return orderDetails;
                    }

                    public void setOrderDetails(List<ShuntWorkListBean.DataBean.ListBean.OrderDetailsBean> orderDetails) {
                        this.orderDetails = orderDetails;
                    }
                }
            }
        }
    }
}
