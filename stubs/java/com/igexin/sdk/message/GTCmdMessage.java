// Stand-in for Getui's GTCmdMessage (command results; the stand-in sends none).
package com.igexin.sdk.message;

public class GTCmdMessage {
}
