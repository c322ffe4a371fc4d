// Stand-in for Baidu TTS SDK's LoggerProxy: keeps the log switch.
package com.baidu.tts.chainofresponsibility.logger;

public class LoggerProxy {
    private static boolean printable;

    public static void printable(boolean on) {
        printable = on;
    }
}
