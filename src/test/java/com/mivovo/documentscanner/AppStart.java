/*
 * Walks the app from its launcher activity along the chain of activities it starts, then draws the
 * final screen into a bitmap. Each pass advances the main looper's fake clock so that timed
 * handoffs fire. It then takes the intent the current activity started and builds that class as
 * the new current activity. The walk stops when nothing was started or the intent names no
 * component. Native graphics mode lets the decor view draw real pixels for the PNG.
 */
package com.mivovo.documentscanner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.mivovo.documentscanner.activity.SplashScreenActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Runs the app from its launcher under Robolectric: starts SplashScreenActivity, lets the splash
 * hand over, follows each activity the app starts, then writes a PNG of the screen where it
 * settles to target/start-screen.png and prints that activity's name. Not part of the normal test
 * run; README gives the command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        Activity activity = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        while (true) {
            // Three seconds of fake time run delayed posts such as a splash timer; a handoff
            // scheduled later than that ends the walk early.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Intent next = shadowOf(activity).getNextStartedActivity();
            // An implicit intent has no component to build, so the walk stops on the screen that
            // sent it.
            if (next == null || next.getComponent() == null) {
                break;
            }
            // asSubclass throws ClassCastException if the named class is not an Activity.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, next).setup().get();
        }
        View root = activity.getWindow().getDecorView();
        // createBitmap throws on a zero width or height, so this needs the decor view to have been
        // laid out by setup().
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A relative path resolves against the working directory; FileOutputStream throws
        // FileNotFoundException if target does not exist there.
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Settled on " + activity.getClass().getName() + "; screenshot: " + png.getAbsolutePath());
    }
}
