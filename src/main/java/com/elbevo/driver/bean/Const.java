/*
 * Gathers shared string tags plus mutable static fields for the current address and position,
 * which any code can read or overwrite.
 */
package com.elbevo.driver.bean;

public class Const {

    public static final String LOGIN = "login";       //登录标记
    public static final String POSITION = "position";
    public static final String BEAT = "beat";
    public static final String sendcityorder = "sendcityorder";
    public static final String CHANGEPOSITION = "changeposition";

    public static String DETAILADDRESS="";   //详细地址
    public static String ADDRESS="";         //省市区地址
    /**
     * These static fields are plain shared state with no synchronization; each assignment replaces
     * the value seen everywhere.
     */
    public static double LATITUDE=0;         //纬度
    public static double LONGITUDE=0;        //经度

    public static float RADIUS=0;            //精度
    public static float DIRECTION=0;         //角度

}
