package com.elbevo.driver.utils.location;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.elbevo.driver.bean.Const;

/**
 * Keeps the latest fix in Const, where the order steps read the driver's position.
 */
public class MyLocationListener extends BDAbstractLocationListener {

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location == null) {
            return;
        }
        Const.LATITUDE = location.getLatitude();
        Const.LONGITUDE = location.getLongitude();
        Const.ADDRESS = location.getAddrStr();
    }
}
