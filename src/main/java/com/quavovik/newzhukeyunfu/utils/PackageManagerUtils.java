package com.quavovik.newzhukeyunfu.utils;

import android.os.Environment;

import java.io.File;

public class PackageManagerUtils {
    /**
     * The app's download folder on external storage, ending in "/". It lies under the
     * FileProvider's external path (res/xml/file_paths.xml).
     */
    public static final String BASE_PATH = Environment.getExternalStorageDirectory().getPath()
            + "/newzhukeyunfu/";

    static {
        new File(BASE_PATH).mkdirs();
    }
}
