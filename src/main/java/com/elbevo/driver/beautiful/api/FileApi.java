package com.elbevo.driver.beautiful.api;

import com.elbevo.driver.beautiful.commom.net.HttpResult;
import com.elbevo.driver.beautiful.commom.net.UploadFile;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * 描述：   文件上传
 */
public interface FileApi {

    /***
     * 上传文件
     */
    @Multipart
    @POST("qiniu/public")
    Observable<HttpResult<UploadFile>> upload(
                    @Part MultipartBody.Part imageFiles);
}
