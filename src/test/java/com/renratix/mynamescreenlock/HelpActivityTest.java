/*
 * Clicks each of HelpActivity's six section headers in turn and after every click checks all six
 * sections: only the clicked section's message is visible and shows the open arrow, and the other
 * five are gone and show the closed arrow.
 */
package com.renratix.mynamescreenlock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

    @Test
    public void headerShowsItsMessageAloneAndFlipsTheArrows() {
        HelpActivity activity = Robolectric.buildActivity(HelpActivity.class).setup().get();
        // Each row pairs a header's id with the id of the message it opens.
        int[][] sections = { { R.id.tvName, R.id.tvNameMsg }, { R.id.tvPhoto, R.id.tvPhotoMsg },
                { R.id.tvBackground, R.id.tvBackgroundMsg }, { R.id.tvUnlockSound, R.id.tvUnlockSoundMsg },
                { R.id.tvLock, R.id.tvLockMsg }, { R.id.tvHowToUnlock, R.id.tvHowToUnlockMsg } };
        for (int[] clicked : sections) {
            // The previous section is never closed by hand, so each pass also checks that opening
            // one section closes the others.
            activity.findViewById(clicked[0]).performClick();
            for (int[] section : sections) {
                // This is a reference comparison, which works because both loops walk the same
                // array of rows.
                boolean open = section == clicked;
                assertEquals(open ? View.VISIBLE : View.GONE, activity.findViewById(section[1]).getVisibility());
                TextView header = (TextView) activity.findViewById(section[0]);
                // getCompoundDrawables gives left, top, right and bottom, so index 2 is the arrow
                // on the right, and the shadow reports the resource id it was loaded from.
                assertEquals(open ? R.drawable.arrow_open : R.drawable.arrow_close,
                        shadowOf(header.getCompoundDrawables()[2]).getCreatedFromResId());
            }
        }
    }
}
