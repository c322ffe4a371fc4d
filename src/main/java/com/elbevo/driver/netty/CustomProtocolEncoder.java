/*
 * Writes each CustomPack as a 4-byte length from getLen, one flag byte, then the content. The
 * decoder expects that length to include these 5 header bytes.
 */
package com.elbevo.driver.netty;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

public class CustomProtocolEncoder extends MessageToByteEncoder<CustomPack> {

    @Override
    protected void encode(ChannelHandlerContext context, CustomPack msg, ByteBuf out) throws Exception {
        // 数据包长度
        out.writeInt(msg.getLen());
        // 标示位
        out.writeByte(msg.getFlag());
        // 数据包数据
        out.writeBytes(msg.getContent());
    }

}
