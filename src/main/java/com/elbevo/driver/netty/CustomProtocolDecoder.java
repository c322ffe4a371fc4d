/*
 * Splits the inbound byte stream into frames, each holding a 4-byte big-endian total length, a
 * 1-byte flag and a body, and passes each frame on as a CustomPack.
 */
package com.elbevo.driver.netty;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;
import io.netty.handler.codec.CorruptedFrameException;

import java.util.List;

public class CustomProtocolDecoder extends ByteToMessageDecoder {
    // 基础长度：4字节长度 + 1字节标记
    private final int BASE_LENGTH = 4 + 1;

    @Override
    public void decode(ChannelHandlerContext context, ByteBuf buffer, List<Object> list) throws Exception {
        // 可读长度必须能容纳长度字段
        if (buffer.readableBytes() < 4) {
            // Returning with nothing added makes ByteToMessageDecoder wait for more bytes and call
            // again.
            return;
        }
        // 获取包头开始的index
        int beginIndex = buffer.readerIndex();
        // 消息的长度（含长度字段和标记字段）
        int length = buffer.readInt();
        // 长度必须至少包含长度字段和标记字段
        if (length < BASE_LENGTH) {
            // Once the length is invalid, the stream position cannot be trusted, so all buffered
            // bytes are dropped before the error is raised.
            buffer.skipBytes(buffer.readableBytes());
            throw new CorruptedFrameException("消息长度无效: " + length);
        }
        // 判断请求数据包数据是否到齐
        if (buffer.readableBytes() < length - 4) {
            // 还原读指针
            buffer.readerIndex(beginIndex);
            // Example: a header of 9 needs 5 more bytes, the flag plus 4 body bytes. If only 3 are
            // readable, the index is rewound so the length is read again next time.
            return;
        }
        // 读取标记字段
        byte flag = buffer.readByte();
        // 映射buffer内存指定范围byte
        byte[] content = new byte[length - BASE_LENGTH];
        buffer.readBytes(content);

        CustomPack customProtocol = new CustomPack(flag, content);
        list.add(customProtocol);
    }
}
