/*
 * Pairs each kind of client-side network failure with a numeric string code and a localized
 * message. Each message is read from the app's string resources through App.me() when the enum
 * class is first initialized, so the application instance must already exist by then.
 */
package com.elbevo.driver.beautiful.commom.net.error;

import com.elbevo.driver.App;
import com.elbevo.driver.R;

public enum ErrorStatus {

    /**
     * Codes run from 1001 to 1009, one per constant. RxObserver passes a constant's code and msg
     * straight to its error callback.
     */
    NETWORK_ERROR("1001", App.me().getString(R.string.network_or_service_error)),

    NETWORK_CONNECT_TIMEOUT("1002", App.me().getString(R.string.network_connect_timeout)),

    NETWORK_CONNECT_ERROR("1003", App.me().getString(R.string.network_or_service_connect_error)),

    DATA_ANALYSIS_ERROR("1004", App.me().getString(R.string.network_data_parsing_exception_error)),

    SERVER_ERROR("1005", App.me().getString(R.string.network_service_return_error)),

    PARAMETER_ERROR("1006", App.me().getString(R.string.network_params_error)),

    UNKNOWN_HOST_ERROR("1007", App.me().getString(R.string.network_unknown_host_error)),

    UNKNOWN_ERROR("1008", App.me().getString(R.string.network_unknown_connect_error)),

    UNKNOWN_ERROR_("1009", App.me().getString(R.string.network_unknown_error));

    private String code;

    private String msg;

    ErrorStatus(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    /**
     * Enum constants are single shared instances, so a setter changes the value for every later
     * user of that constant in the process.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
