// Stand-in for Getui's GTNotificationMessage (notification messages; the stand-in sends none).
package com.igexin.sdk.message;

public class GTNotificationMessage {
}
