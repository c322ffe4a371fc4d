/*
 * Holds shared constants: string codes checked against request results, string service-type codes,
 * and integer codes for pages and order actions.
 */
package com.elbevo.driver.utils.common;

public class CommonTextUtils {

    public static final String SUCCESSCODE = "0000"; //请求成功
    public static final String PARAMETER_ERROR = "1001";
    public static final int EXITTOLOGIN = 1; //退出登录
    public static final String TOKEN_TIME_OUT = "1401"; //token失效

    /**
     * These codes are strings, so they must be compared with equals.
     */
    public static final String MUANG_SERVICE = "3";//同城
    public static final String INTER_CITY_SERVICE = "1";//跨城
    public static final String SHUNT_SERVICE = "2";//顺风车

    public static final int SUCCESSCHANGESTATUS = 200018;

    /**
     * The consecutive values from 10001 keep each order code distinct.
     */
    public static final int ORDER_PAGE = 10001;
    public static final int ORDER_RECORD_LIST_PAGE = 10002;
    public static final int ORDER_RECORD_DETAIL_PAGE = 10003;
    public static final int ORDER_RECORD_ADD = 10004;
    public static final int ORDER_INVOICE = 10005;
    public static final int ORDER_PAYMENT = 10006;

}
