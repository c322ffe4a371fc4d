/*
 * Holds a code/msg/data response whose data carries a version string, an int isForced flag and a
 * download string, all plain fields with no checks.
 */
package com.elbevo.driver.bean;

public class VersionInfoBean {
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
        private String version;
        /**
         * An int rather than a boolean, so callers compare it against numbers; it reads 0 when
         * never set, which cannot be told apart from a 0 that was set.
         */
        private int isForced;
        /**
         * Plain text; nothing here checks its form.
         */
        private String download;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public int getIsForced() {
            return isForced;
        }

        public void setIsForced(int isForced) {
            this.isForced = isForced;
        }

        public String getDownload() {
            return download;
        }

        public void setDownload(String download) {
            this.download = download;
        }
    }
}
