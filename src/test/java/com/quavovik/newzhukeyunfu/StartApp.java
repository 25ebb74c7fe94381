/*
 * Runs the app from its launcher entry against the local backend server and saves a PNG of the
 * first screen it reaches. Backend.start sets the server address, and the launch intent names the
 * first activity. Robolectric drives that activity through its lifecycle, and its decor view is
 * drawn into a bitmap that is written to disk.
 */
package com.quavovik.newzhukeyunfu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (README: mvn -B test -Pstart): starts the backend stand-in, runs the app from its
 * launcher and saves what it shows to target/start.png. Not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Backend.start();
        Context context = RuntimeEnvironment.getApplication();
        // Comes from the manifest's launcher entry, so the activity run here follows the manifest
        // rather than a class named in this code.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcherClass =
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcherClass, launcher).setup().get();
        View root = activity.getWindow().getDecorView();
        // setup() has taken the activity through resume and made it visible, so the decor view has
        // a laid-out width and height to size the bitmap.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("The app shows " + activity.getClass().getSimpleName() + ": " + file.getAbsolutePath());
    }
}
