/*
 * Fetches the URL over HTTP on a new thread and streams the body into a .jpg named by the current
 * time in the public pictures folder. It then asks the media scanner to index the file and posts a
 * toast to the main thread with the path or a failure message. A failed download deletes the
 * partial file and ends in the failure toast; no result reaches the caller.
 */
package com.quavovik.newzhukeyunfu.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Saves a picture from its URL into the pictures folder, and tells the user how it went.
 */
public class DonwloadSaveImg {

    /** Downloads on a background thread; the toast comes on the main thread. */
    public static void donwloadImg(Context context, final String url) {
        // The application context is used so that the thread does not hold the caller, which may
        // be an activity, and can still show the toast after that screen closes.
        final Context appContext = context.getApplicationContext();
        new Thread() {
            @Override
            public void run() {
                String message;
                try {
                    File file = save(url);
                    // The broadcast lets the gallery list the new file without waiting for a full
                    // rescan.
                    appContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                    message = "图片已保存至" + file.getPath();
                } catch (Exception e) {
                    e.printStackTrace();
                    message = "图片保存失败";
                }
                final String text = message;
                // A toast needs a looper thread and this worker has none, so the message is posted
                // to the main looper.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }.start();
    }

    private static File save(String url) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // The name is the current time in milliseconds, so separate saves rarely collide; the file
        // is named .jpg whatever type the server sends.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            // Any status other than 200, redirects included, counts as a failure.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new Exception("HTTP " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
                in.close();
            }
        } catch (Exception e) {
            // Removes the empty or partial file before the error goes on to the failure toast.
            file.delete();
            throw e;
        } finally {
            connection.disconnect();
        }
        return file;
    }
}
