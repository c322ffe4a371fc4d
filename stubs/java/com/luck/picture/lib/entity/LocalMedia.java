// Stand-in for PictureSelector's LocalMedia: one picked file.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    // The stand-in hands picked files on as they are, never compressed.
    public boolean isCompressed() {
        return false;
    }

    public String getCompressPath() {
        return null;
    }
}
