/*
 * Finds the launcher activity by resolving a MAIN/LAUNCHER intent against the app's own package,
 * then takes it through create, start and resume before reading its window. printTexts walks the
 * window's view tree recursively, so TextViews at any depth are listed. Native graphics mode makes
 * draw() produce real pixels for the PNG.
 */
package com.renratix.mynamescreenlock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app on Robolectric as a phone's launcher does, prints the texts on its screen and
 * writes a picture of its window to target/start-screen.png. Run it with
 * {@code mvn -q test -Dtest=AppStart}; the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /**
     * Depth-first: a TextView, including subclasses such as Button, prints its class and text and
     * is not searched further; a ViewGroup recurses into its children in index order; any other
     * view prints nothing.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // setPackage limits resolution to this app, so another installed app's launcher entry
        // can't match.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // If the manifest declares no launcher activity, resolveActivity returns null and this
        // line throws.
        ActivityInfo launcher = app.getPackageManager().resolveActivity(launch, 0).activityInfo;
        // asSubclass throws ClassCastException if the resolved class isn't an Activity.
        Class<? extends Activity> start = Class.forName(launcher.name).asSubclass(Activity.class);
        // setup() takes the activity through to resume and visible, so the window is laid out and
        // has a size before it is drawn.
        Activity activity = Robolectric.buildActivity(start, launch).setup().get();

        View window = activity.getWindow().getDecorView();
        System.out.println("Started " + launcher.name + ", showing:");
        printTexts(window);
        // createBitmap throws for a width or height of 0, so this relies on the layout done by
        // setup().
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        // The path is relative to the working directory, so the target folder must exist there or
        // the stream fails to open.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture of the window: target/start-screen.png");
    }
}
