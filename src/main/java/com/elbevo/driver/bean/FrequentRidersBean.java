/*
 * Wraps a list of rider records, each holding an id, name, phone, ID number and ID type. The path
 * is getData().getList(), and both the data and the list are null until set, so each step needs a
 * null check before iterating. The class has a code but no msg field, unlike the other wrappers in
 * this package.
 */
package com.elbevo.driver.bean;

import java.util.List;

public class FrequentRidersBean {
    private String code;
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
        /**
         * This stores the caller's list reference as it is; the bean never creates an empty list.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One rider entry; all five fields are strings with no format checks, and each defaults to
         * null.
         */
        public static class ListBean {
            private String id;
            private String name;
            private String phone;
            /**
             * The number and the idType beside it are stored independently; nothing here checks
             * that they agree.
             */
            private String idNum;
            private String idType;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getIdNum() {
                return idNum;
            }

            public void setIdNum(String idNum) {
                this.idNum = idNum;
            }

            public String getIdType() {
                return idType;
            }

            public void setIdType(String idType) {
                this.idType = idType;
            }
        }
    }
}
