package com.elbevo.driver.beautiful.commom.utils;

import java.util.Arrays;

public class TextUtil {

    /**
     * Sorts "_"-separated answer tags, each written back with its "_", e.g. "C_A_" gives "A_C_".
     */
    public static String sortString(String text) {
        String[] tags = text.split("_");
        Arrays.sort(tags);
        StringBuilder builder = new StringBuilder();
        for (String tag : tags) {
            if (!tag.isEmpty()) {
                builder.append(tag).append("_");
            }
        }
        return builder.toString();
    }
}
