package com.elbevo.driver.beautiful.commom.net;

/**
 * data of qiniu/public: the uploaded image's name (full URL) and URL.
 */
public class UploadFile {
    private String imgName;
    private String url;

    public String getImgName() {
        return imgName;
    }

    public String getUrl() {
        return url;
    }
}
