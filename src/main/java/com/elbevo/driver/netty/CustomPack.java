package com.elbevo.driver.netty;

/**
 * One frame: int length (whole frame: 4 length bytes + 1 flag byte + content), flag, content.
 */
public class CustomPack {
    private final byte flag;
    private final byte[] content;

    public CustomPack(byte flag, byte[] content) {
        this.flag = flag;
        this.content = content;
    }

    public int getLen() {
        return 4 + 1 + content.length;
    }

    public byte getFlag() {
        return flag;
    }

    public byte[] getContent() {
        return content;
    }
}
