// Stand-in for PictureSelector's PictureMimeType: which media a selection opens on.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }
}
