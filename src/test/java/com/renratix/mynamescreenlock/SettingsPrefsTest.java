/*
 * Reads every SettingsPrefs getter first against its default on a fresh application, then after
 * writing a value through the matching setter. A wrong key, a setter paired with the wrong getter,
 * or a wrong default shows up as a mismatch.
 */
package com.renratix.mynamescreenlock;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsPrefsTest {

    @Test
    public void gettersGiveTheirDefaultsUntilSetThenTheStoredValue() {
        // Robolectric gives each test a fresh application with empty preferences, so the first
        // block sees only defaults.
        Context c = RuntimeEnvironment.getApplication();
        assertEquals("My Name", SettingsPrefs.getName(c));
        assertEquals(Color.WHITE, SettingsPrefs.getColor(c));
        assertEquals(10, SettingsPrefs.getCornerSize(c));
        assertEquals(Utility.PHOTO_SQUARE, SettingsPrefs.getPhotoType(c));
        assertEquals("", SettingsPrefs.getImagePath(c));
        assertEquals("", SettingsPrefs.getBackgroundFromGallery(c));
        // 0 is the "no bundled background" value that LockActivity tests before it falls back to
        // the gallery path.
        assertEquals(0, SettingsPrefs.getBackgroundFromApp(c));
        assertEquals(false, SettingsPrefs.isLock(c));
        assertEquals(false, SettingsPrefs.isEffect(c));
        assertEquals(false, SettingsPrefs.isUnlockSound(c));

        // Every value written differs from its default, so the second block can't pass by reading
        // defaults again.
        SettingsPrefs.setName(c, "Ada");
        SettingsPrefs.setColor(c, Color.RED);
        SettingsPrefs.setCornerSize(c, 3);
        // PHOTO_CIRCLE is used because it differs from the PHOTO_SQUARE default.
        SettingsPrefs.setPhotoType(c, Utility.PHOTO_CIRCLE);
        SettingsPrefs.setImagePath(c, "/p.jpg");
        SettingsPrefs.setBackgroundFromGallery(c, "/g.jpg");
        SettingsPrefs.setBackgroundFromApp(c, 42);
        SettingsPrefs.setLock(c, true);
        SettingsPrefs.setEffect(c, true);
        SettingsPrefs.setUnlockSound(c, true);
        assertEquals("Ada", SettingsPrefs.getName(c));
        assertEquals(Color.RED, SettingsPrefs.getColor(c));
        assertEquals(3, SettingsPrefs.getCornerSize(c));
        assertEquals(Utility.PHOTO_CIRCLE, SettingsPrefs.getPhotoType(c));
        assertEquals("/p.jpg", SettingsPrefs.getImagePath(c));
        assertEquals("/g.jpg", SettingsPrefs.getBackgroundFromGallery(c));
        assertEquals(42, SettingsPrefs.getBackgroundFromApp(c));
        assertEquals(true, SettingsPrefs.isLock(c));
        assertEquals(true, SettingsPrefs.isEffect(c));
        assertEquals(true, SettingsPrefs.isUnlockSound(c));
    }
}
