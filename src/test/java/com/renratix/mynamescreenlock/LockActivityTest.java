/*
 * Starts LockActivity under native graphics so views draw real pixels. It checks the static screen
 * size, that the slide hint draws something and changes from one frame to the next, and which
 * background each stored setting produces.
 */
package com.renratix.mynamescreenlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LockActivityTest {

    /**
     * The view must already be laid out, since createBitmap throws for a width or height of 0.
     */
    private static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static int backgroundPixel(Activity activity) {
        // Reads pixel (0, 0) of the background's source bitmap, not of the drawn view; the cast
        // needs a BitmapDrawable, which both the bundled drawable and the decoded photo give here.
        return ((BitmapDrawable) activity.findViewById(R.id.lockLayout).getBackground()).getBitmap().getPixel(0, 0);
    }

    @Test
    public void setsScreenSizeSlidesTheHintAndShowsTheBundledBackground() {
        Context context = RuntimeEnvironment.getApplication();
        // Stored before the activity is built, so onCreate reads it.
        SettingsPrefs.setBackgroundFromApp(context, R.drawable.bg3);
        Activity activity = Robolectric.buildActivity(LockActivity.class).setup().get();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        assertEquals(metrics.widthPixels, LockActivity.SCREEN_WIDTH);
        assertEquals(metrics.heightPixels, LockActivity.SCREEN_HEIGHT);

        View hint = activity.findViewById(R.id.tvSlideme);
        Bitmap first = draw(hint);
        // An empty ARGB_8888 bitmap of the same size is all transparent, so a mismatch shows the
        // hint drew something.
        assertFalse(first.sameAs(Bitmap.createBitmap(first.getWidth(), first.getHeight(), Bitmap.Config.ARGB_8888)));
        // A second draw that differs from the first shows the hint changes between frames.
        assertFalse(first.sameAs(draw(hint)));

        // bg3's top-left pixel is the colour rgb(255, 215, 0).
        assertEquals(Color.rgb(255, 215, 0), backgroundPixel(activity));
    }

    @Test
    public void showsTheStoredPhoto() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File photo = new File(context.getCacheDir(), "photo.png");
        // A 40 by 30 red PNG in the cache folder, so every pixel of the decoded background is red.
        Bitmap red = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Each test gets a fresh application, so the bundled id is still 0 and LockActivity takes
        // the gallery path.
        SettingsPrefs.setBackgroundFromGallery(context, photo.getPath());
        Activity activity = Robolectric.buildActivity(LockActivity.class).setup().get();
        assertEquals(Color.RED, backgroundPixel(activity));
    }
}
