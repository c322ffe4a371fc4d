/*
 * Screen width in pixels, read from the App instance's display metrics.
 */
package com.elbevo.driver.utils.dimen;

import com.elbevo.driver.App;

public class DimenUtil {

    /**
     * Screen width in pixels.
     */
    public static int getScreenWidth() {
        return App.me().getResources().getDisplayMetrics().widthPixels;
    }
}
