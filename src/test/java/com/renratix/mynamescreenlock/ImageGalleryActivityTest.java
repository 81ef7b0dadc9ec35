/*
 * Drives ImageGalleryActivity through its grid of bundled backgrounds, its confirm dialog and its
 * album and camera pickers, checking what each path writes to SettingsPrefs. setUp stores the
 * marker values 7 and "old.jpg", so a test can tell a setting left alone from one that was
 * written. Thumbnails are decoded off the main thread and posted back, so the tests sleep and idle
 * the main looper to let those posts run.
 */
package com.renratix.mynamescreenlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ImageGalleryActivityTest {
    private ActivityController<ImageGalleryActivity> controller;
    private ImageGalleryActivity activity;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(ImageGalleryActivity.class).setup();
        activity = controller.get();
        // These are written after setup(), so onCreate never saw them; they only serve as markers
        // for the assertions.
        SettingsPrefs.setBackgroundFromApp(activity, 7);
        SettingsPrefs.setBackgroundFromGallery(activity, "old.jpg");
    }

    @Test
    public void gridShowsBundledBackgroundsAsThumbnails() throws InterruptedException {
        GridView grid = (GridView) activity.findViewById(R.id.gridview1img);
        ListAdapter adapter = grid.getAdapter();
        // Ten bundled backgrounds, bg1 to bg10, one cell each.
        assertEquals(10, adapter.getCount());
        for (int i = 0; i < 10; i++) {
            // Each cell is a ViewGroup with the thumbnail as its first child; the second child is
            // checked in aReusedCellIgnoresTheDecodeOfItsEarlierItem.
            ImageView image = (ImageView) ((ViewGroup) adapter.getView(i, null, grid)).getChildAt(0);
            // Waits up to 100 rounds of 20 ms, about 2 s, for the decode thread to post; each
            // idle() runs whatever has been posted so far.
            for (int wait = 0; image.getDrawable() == null && wait < 100; wait++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // The cell's image gets the drawable's resource id as its view id, so position i shows
            // bg(i+1): position 0 is bg1.
            assertEquals(activity.getResources().getIdentifier("bg" + (i + 1), "drawable", activity.getPackageName()),
                    image.getId());
            // Every thumbnail is decoded to an intrinsic height of 150 px.
            assertEquals(150, image.getDrawable().getIntrinsicHeight());
        }
    }

    /** Runs the main looper until the decode threads have posted nothing for 150 ms. */
    private static void settle() throws InterruptedException {
        // The sleep sits in the loop's update step, so there are 50 ms between checks; a queued
        // task resets the count to 0, idle() then runs it, and the loop ends after three quiet
        // checks in a row.
        for (int quiet = 0; quiet < 3; Thread.sleep(50)) {
            quiet = shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aReusedCellIgnoresTheDecodeOfItsEarlierItem() throws InterruptedException {
        GridView grid = (GridView) activity.findViewById(R.id.gridview1img);
        // Lets the decodes started by the grid's own layout finish first, so only the one started
        // below is still pending.
        settle();
        ViewGroup cell = (ViewGroup) grid.getAdapter().getView(0, null, grid);
        // Waits until position 0's decode has posted its result, without running it; the wait
        // gives up after about 2 s.
        for (int wait = 0; shadowOf(Looper.getMainLooper()).isIdle() && wait < 100; wait++) {
            Thread.sleep(20);
        }
        // Rebinds the same cell to position 1 while position 0's result is still queued.
        grid.getAdapter().getView(1, cell, grid);
        // Runs only the oldest task, position 0's stale result; the second child stays visible,
        // which shows that result was not applied to the reused cell.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(View.VISIBLE, cell.getChildAt(1).getVisibility());
        settle();
        // Once position 1's own decode has run, the cell shows bg2 and its second child is hidden.
        assertEquals(R.drawable.bg2, cell.getChildAt(0).getId());
        assertEquals(View.GONE, cell.getChildAt(1).getVisibility());
    }

    @Test
    public void yesStoresTheBundledBackgroundAndNoStoresNothing() {
        GridView grid = (GridView) activity.findViewById(R.id.gridview1img);
        // Position 2 is bg3; the click opens the confirm dialog.
        grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The answer No leaves the marker 7 in place and keeps the activity open.
        assertEquals(7, SettingsPrefs.getBackgroundFromApp(activity));
        assertFalse(activity.isFinishing());

        grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.bg3, SettingsPrefs.getBackgroundFromApp(activity));
        // The answer Yes stores bg3, empties the gallery path and finishes the activity.
        assertEquals("", SettingsPrefs.getBackgroundFromGallery(activity));
        assertTrue(activity.isFinishing());
    }

    /**
     * Opens the picker dialog, clicks one of its images and returns the activity it started for a
     * result, or null if it started none.
     */
    private ShadowActivity.IntentForResult pickFrom(int imageId) {
        activity.findViewById(R.id.btnGallery).performClick();
        ShadowDialog.getLatestDialog().findViewById(imageId).performClick();
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void albumsAndCameraOfferThePhotoAndStoreItsPath() {
        ShadowActivity.IntentForResult albums = pickFrom(R.id.imgGallery);
        // Albums use request code 223 and camera uses 224; onActivityResult tells the two apart by
        // these codes.
        assertEquals(223, albums.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, albums.intent.getAction());
        // A cancelled pick leaves the stored path at the marker "old.jpg".
        shadowOf(activity).receiveResult(albums.intent, Activity.RESULT_CANCELED, null);
        assertEquals("old.jpg", SettingsPrefs.getBackgroundFromGallery(activity));

        // A file URI is stored as its full string, and the bundled id is set to 0 so LockActivity
        // falls back to this photo.
        shadowOf(activity).receiveResult(albums.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("file:///sdcard/a.jpg")));
        assertEquals("file:///sdcard/a.jpg", SettingsPrefs.getBackgroundFromGallery(activity));
        assertEquals(0, SettingsPrefs.getBackgroundFromApp(activity));

        // Inserting a MediaStore row gives a content URI backed by a file.
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DISPLAY_NAME, "b.jpg");
        Uri content = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        shadowOf(activity).receiveResult(albums.intent, Activity.RESULT_OK, new Intent().setData(content));
        // The media provider's own file path for the row, not the content URI.
        assertTrue(SettingsPrefs.getBackgroundFromGallery(activity).matches("/.*/b[^/]*\\.jpg"));

        ShadowActivity.IntentForResult camera = pickFrom(R.id.imgCamera);
        assertEquals(224, camera.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera intent names an output URI, and the photo is written there.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertNotNull(output);
        // Restores the marker so the next check shows the camera result also resets the bundled
        // id.
        SettingsPrefs.setBackgroundFromApp(activity, 7);
        // The camera returns no data here, so the path comes from the output URI saved when the
        // camera was opened.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // Unlike the album's file URI, only the path of the output URI is stored.
        assertEquals(output.getPath(), SettingsPrefs.getBackgroundFromGallery(activity));
        assertEquals(0, SettingsPrefs.getBackgroundFromApp(activity));
    }

    @Test
    public void theCameraPhotoIsStoredWhenTheAppWasKilledMeanwhile() {
        Uri output = pickFrom(R.id.imgCamera).intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bundle state = new Bundle();
        // Saves state and destroys the activity, as the system does when it kills a backgrounded
        // app.
        controller.pause().saveInstanceState(state).stop().destroy();
        // Clears the static field to mimic a new process, so the restarted activity must take the
        // URI from the saved Bundle.
        ImageGalleryActivity.mImageCaptureUri = null;
        ImageGalleryActivity restarted = Robolectric.buildActivity(ImageGalleryActivity.class).setup(state).get();
        // Called directly, since the restarted activity never started the camera itself.
        restarted.onActivityResult(224, Activity.RESULT_OK, null);
        assertEquals(output.getPath(), SettingsPrefs.getBackgroundFromGallery(restarted));
    }
}
