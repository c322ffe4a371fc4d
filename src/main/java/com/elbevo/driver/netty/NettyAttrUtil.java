/*
 * Stores a channel's latest read time as a string attribute on the channel itself. It is written
 * with Long.toString and parsed back with Long.valueOf.
 */
package com.elbevo.driver.netty;

import io.netty.channel.Channel;
import io.netty.util.AttributeKey;

/**
 * 自定义Netty属性值
 *
 */

public class NettyAttrUtil {
    // 设置AttributeKey
    private static final AttributeKey<String> ATTR_KEY_READER_TIME = AttributeKey.valueOf("readerTime");

    // 更新最新一次读取时间
    public static void updateReaderTime(Channel channel, Long time) {
        channel.attr(ATTR_KEY_READER_TIME).set(time.toString());
    }

    // 获取最新一次读取时间
    public static Long getReaderTime(Channel channel) {
        String result = getAttribute(channel, ATTR_KEY_READER_TIME);
        // Returns null when no time has been stored for this channel yet.
        return result == null ? null : Long.valueOf(result);
    }

    /**
     * 根据key获取的属性值
     */
    private static String getAttribute(Channel channel, AttributeKey<String> key) {

        return channel.attr(key).get();
    }
}
