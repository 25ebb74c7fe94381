package com.quavovik.newzhukeyunfu.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtils {
    /** Longest side, in pixels, of a decoded picture; larger files are scaled down by powers of 2. */
    private static final int MAX_SIZE = 1024;

    /** Decodes the picture file at this path, or returns null when it is not a picture. */
    public static Bitmap getBitmapPath(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIZE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}
