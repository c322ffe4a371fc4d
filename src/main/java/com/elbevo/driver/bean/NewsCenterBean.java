/*
 * Holds a code and a message plus getData().getList(), a list of entries that each pair a content
 * string with a time string. Both data and the list are null until set, so a caller that wants to
 * show entries must check each level before iterating.
 */
package com.elbevo.driver.bean;

import java.util.List;

public class NewsCenterBean {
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
         * The list is stored as given, without copying, sorting or removing duplicates.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One entry with two strings. The time is text, so sorting entries by it is only
         * chronological if every value shares the same fixed format.
         */
        public static class ListBean {
            private String messageRecordTimeContent;
            private String messageRecordTime;

            public String getMessageRecordTimeContent() {
                return messageRecordTimeContent;
            }

            public void setMessageRecordTimeContent(String messageRecordTimeContent) {
                this.messageRecordTimeContent = messageRecordTimeContent;
            }

            public String getMessageRecordTime() {
                return messageRecordTime;
            }

            public void setMessageRecordTime(String messageRecordTime) {
                this.messageRecordTime = messageRecordTime;
            }
        }
    }
}
