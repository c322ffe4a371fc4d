package com.elbevo.driver.app;

/**
 * 配置管理类的枚举类型
 *
 */
public enum ConfigType {
    API_HOST,
    APPLICATION_CONTEXT,
    CONFIG_READY,
    /**
     * The enum name() values are used directly as SharedPreferences file names and keys, so
     * renaming a constant loses the stored data.
     */
    COMMON_SHAREPREFERENCE_NAME, // 全局SharePreference名称
    ICON,
    INTERCEPTOR,
    LOADER_DELAYED,
    SIGN_TAG, // 当前用户登陆标志,
    ACCESS_TOKEN,  //用户 token
    CLIENTID,   //个推 clientid
    LISTENER_ORDER_STATUS, //听单状态
    ACTIVITY_IS_ALIVE, //判断Activity生存状态
    PAY_FORM, //支付时 是哪里过来的
    CLASSESID,
    USERNAME
}
