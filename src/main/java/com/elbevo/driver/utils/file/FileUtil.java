package com.elbevo.driver.utils.file;

import android.app.Application;

import java.io.File;

public class FileUtil {

    /**
     * Where the card scanner writes its picture, in the app's external files folder.
     */
    public static File getSaveFile(Application application) {
        return new File(application.getExternalFilesDir(null), "pic.jpg");
    }
}
