// Stand-in for Baidu TTS SDK's LoggerProxy: the stand-in logs nothing.
package com.baidu.tts.chainofresponsibility.logger;

public class LoggerProxy {
    public static void printable(boolean on) {
    }
}
