/*
 * Spells a non-negative int in Chinese numerals, with units 十, 百, 千; the branches cover one to
 * four digits. intToChinese first writes the leading digit and its unit, then handles the rest by
 * length. getChinese changes its output based on index: index 2 drops a leading 一 so 10 reads "十",
 * and only index 1 turns 0 into "零". For example, 2050 gives "二千" then "零五十", and 1234 gives "一千"
 * plus intToChinese(234).
 */
package com.elbevo.driver.utils;

import android.text.SpannableStringBuilder;

public class NumberToChineseUtil {

    public static String intToChinese(int num){
        String strIns = String.valueOf(num);

        //创建可变长字符串
        SpannableStringBuilder builder = new SpannableStringBuilder();

        //string长度
        int length = strIns.length();

        if(length > 1){
            builder
                    .append(getChinese(num/(int) Math.pow(10,length-1),length))
                    .append(getUnitChinese(length));

            // Numbers that are round after the leading digit stop here, so 300 gives "三百".
            if(num%(int) Math.pow(10,length-1) == 0) return builder.toString();
        }

        if(length == 1){
            builder
                    .append(getChinese(num,1));
        }

        if (length == 2){
            builder.append(getChinese(num%10,0));
        }

        // 305 gives "三百零五", while 110 gives "一百一十", because getChinese(0,0) is empty.
        if(length == 3){
            if(num%100 < 10){
                builder.append("零")
                        .append(getChinese(num%100,3));
            }else{
                builder.append(getChinese(num%100/10,3))
                        .append("十")
                        .append(getChinese(num%10,0));
            }
        }
        if(length == 4){
            if(num%1000<10){
                builder.append("零")
                        .append(getChinese(num%1000,3));
            }else if ((num%1000<100)){
                builder.append("零")
                        .append(getChinese(num%1000/10,3))
                        .append("十")
                        .append(getChinese(num%10,0));
            }else{
                // Three nonzero-leading remaining digits reuse the three-digit path, so 1234 gives
                // "一千二百三十四".
                builder.append(intToChinese(num%1000));
            }

        }

        return builder.toString();
    }

    public static String getChinese(int num,int index) {
        switch (num){
            case 1:return  (index==2)?"":"一";
            case 2:return "二";
            case 3:return "三";
            case 4:return "四";
            case 5:return "五";
            case 6:return "六";
            case 7:return "七";
            case 8:return "八";
            case 9:return "九";
            case 0:return (index==1)?"零":"";
            default:return "";
        }
    }
    public static String getUnitChinese(int num) {
        switch (num){
            case 2:return  "十";
            case 3:return "百";
            case 4:return "千";

            default:return "";
        }
    }

}
