/*
 * Exercises Utility's file, bitmap and unit helpers on real files in the app's cache folder.
 * Native graphics mode makes the JPEG and PNG encodes and decodes produce real sizes.
 */
package com.renratix.mynamescreenlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UtilityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Writes a blank JPEG of the given size at quality 80 and returns its file.
     */
    private File jpeg(String name, int width, int height) throws Exception {
        File file = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        return file;
    }

    @Test
    public void mediaFileNamesFollowTheType() {
        // The media type is given once in capitals and once in lower case.
        assertTrue(Utility.getOutputMediaFile(context, "IMAGE").getName().endsWith(".jpg"));
        assertTrue(Utility.getOutputMediaFile(context, "video").getName().endsWith(".mp4"));
    }

    @Test
    public void savesABitmapAsAJpegAndReturnsItsPath() throws Exception {
        String path = Utility.saveBitmapToFile(context, Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Reads only the header, which is enough to check the format and size of the saved file.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(new FileInputStream(path), null, bounds);
        assertEquals("image/jpeg", bounds.outMimeType);
        assertEquals(64, bounds.outWidth);
        assertEquals(48, bounds.outHeight);
    }

    @Test
    public void loadsAPhotoScaledDownByHalvingAndNullForAMissingFile() throws Exception {
        // A 2000 by 1500 photo comes back as 500 by 375, a quarter on each side, which is two
        // halvings.
        Bitmap photo = Utility.getImageFromString(jpeg("big.jpg", 2000, 1500).getPath());
        assertEquals(500, photo.getWidth());
        assertEquals(375, photo.getHeight());
        assertNull(Utility.getImageFromString(new File(context.getCacheDir(), "none.jpg").getPath()));
    }

    @Test
    public void readsExifOrientation() throws Exception {
        // Each pair is an EXIF orientation tag value and the degrees Utility is expected to report
        // for it.
        int[][] cases = { { 6, 90 }, { 3, 180 }, { 8, 0 } };
        for (int[] c : cases) {
            File file = jpeg("exif" + c[0] + ".jpg", 8, 8);
            ExifInterface exif = new ExifInterface(file.getPath());
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(c[0]));
            // Writes the tag back into the file, so getImageOrientation reads it from disk.
            exif.saveAttributes();
            assertEquals(c[1], Utility.getImageOrientation(file.getPath()), 0f);
        }
        // A missing file gives 0 degrees.
        assertEquals(0f, Utility.getImageOrientation(new File(context.getCacheDir(), "none.jpg").getPath()), 0f);
    }

    @Test
    public void rotatesAndFitsBitmaps() {
        // A 90 degree turn swaps the sides: 40 by 30 becomes 30 by 40.
        Bitmap rotated = Utility.RotateBitmap(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888), 90);
        assertEquals(30, rotated.getWidth());
        assertEquals(40, rotated.getHeight());

        // 1000 by 2000 with arguments 500 and 800 gives 500 by 1000: the width becomes 500 and the
        // height keeps the 1:2 ratio.
        Bitmap fitted = Utility.getResizedBitmap(Bitmap.createBitmap(1000, 2000, Bitmap.Config.ARGB_8888), 500, 800);
        assertEquals(500, fitted.getWidth());
        assertEquals(1000, fitted.getHeight());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void convertsBetweenDpAndPx() {
        assertEquals(20, Utility.dpToPx(context, 10));
        assertEquals(24, Utility.pxToDp(48, context));
    }
}
