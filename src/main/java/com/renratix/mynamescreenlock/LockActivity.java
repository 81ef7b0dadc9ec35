/*
 * Paints the lock screen before it is seen: onCreate measures the display into two static fields,
 * inflates the layout, sets its background from the stored settings and starts the slide hint. The
 * background uses SettingsPrefs, where a non-zero bundled drawable id wins over a stored gallery
 * photo.
 */
package com.renratix.mynamescreenlock;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * The lock screen: the background that ImageGalleryActivity stores, under the sliding hint.
 */
public class LockActivity extends Activity {
    /**
     * The display's size in pixels, which SlidemeTextView reads to size its hint.
     */
    public static int SCREEN_WIDTH;
    /**
     * Like SCREEN_WIDTH it is written in onCreate before the layout is inflated, so a view built
     * from that layout already sees the measured size.
     */
    public static int SCREEN_HEIGHT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The metrics must be read before setContentView, because SlidemeTextView is created
        // during inflation and reads SCREEN_WIDTH and SCREEN_HEIGHT.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        SCREEN_WIDTH = metrics.widthPixels;
        SCREEN_HEIGHT = metrics.heightPixels;
        setContentView(R.layout.lock_layout);
        // Runs after setContentView, since it looks up lockLayout in the inflated layout.
        showBackground();
        ((SlidemeTextView) findViewById(R.id.tvSlideme)).setStart(true);
    }

    private void showBackground() {
        View lockLayout = findViewById(R.id.lockLayout);
        int imageResource = SettingsPrefs.getBackgroundFromApp(this);
        // A stored drawable id of 0 means no bundled background was chosen, so the gallery path is
        // tried instead.
        if (imageResource != 0) {
            lockLayout.setBackgroundResource(imageResource);
        } else {
            Bitmap bitmap = Utility.getImageFromString(SettingsPrefs.getBackgroundFromGallery(this));
            // If the photo can't be decoded, the layout keeps the background set in its XML.
            if (bitmap != null) {
                lockLayout.setBackground(new BitmapDrawable(getResources(), bitmap));
            }
        }
    }
}
