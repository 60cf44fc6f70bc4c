/*
 * Launches the app inside Robolectric the way a device launcher would, then saves a picture of the
 * resulting window. The application comes from RuntimeEnvironment, and its launcher intent names
 * the activity class. An ActivityController drives that activity through setup and, when the view
 * property is set, through an extra VIEW intent. Any throwable from those steps is printed rather
 * than rethrown, so the drawing step after them always runs on whatever state the activity
 * reached.
 */
package com.fenleno.car.mp3carplayer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;


import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (not one of the tests): Robolectric creates the Application from the manifest,
 * as Android does, then MainActivity is started from the launcher intent and its screen is written
 * to target/screen.png. With -Dview=PATH a VIEW intent for that file follows. Where the start stops
 * (hidden text, a missing piece) the exception is printed and the screen so far is still written.
 * Run: mvn -q -B -o test -Dtest=AppStart [-Dview=/path/to/file.mp3]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("Launcher intent: " + launch);
        Activity activity = null;
        try {
            // The launcher intent's component class is loaded by name and narrowed to an Activity
            // subclass, so any launcher activity works without being named here; a null launch
            // intent throws here and is caught below.
            Class<? extends Activity> main = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            var controller = Robolectric.buildActivity(main, launch);
            // The activity is taken before setup, so a failure inside setup still leaves a
            // reference to draw from.
            activity = controller.get();
            // setup runs create, start, postCreate, resume and visible in that order.
            controller.setup();
            // The empty default stands for an unset property, and then no VIEW intent is sent.
            String view = System.getProperty("view", "");
            if (!view.isEmpty()) {
                Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(new File(view)), "audio/*");
                // newIntent hands the VIEW intent to the already running activity through
                // onNewIntent.
                controller.newIntent(intent);
            }
        } catch (Throwable e) {
            System.out.println("The start stopped here:");
            e.printStackTrace(System.out);
        }
        File png = new File("target/screen.png");
        if (activity != null && activity.getWindow() != null) {
            View root = activity.getWindow().getDecorView();
            // A window that never got laid out reports 0 by 0, and 480 by 800 is used then, so
            // createBitmap below never gets a zero size.
            int width = root.getWidth() > 0 ? root.getWidth() : 480;
            int height = root.getHeight() > 0 ? root.getHeight() : 800;
            // Measuring and laying out at exactly that size gives every view a frame before
            // drawing, even when the start stopped before the first layout pass.
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, width, height);
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // The NATIVE graphics mode on the class lets this draw real pixels into the bitmap.
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen written to " + png.getAbsolutePath());
        } else {
            System.out.println("No window to draw; nothing written to " + png.getAbsolutePath());
        }
    }
}
