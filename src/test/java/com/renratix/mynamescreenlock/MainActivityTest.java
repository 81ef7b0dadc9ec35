/*
 * Clicks each navigation button of MainActivity and checks that the intent it starts names the
 * expected activity class, then clicks feedback and checks that a FeedbackDialog is showing.
 */
package com.renratix.mynamescreenlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void buttonsStartWhatTheyName() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Object[][] buttons = { { R.id.btnBackground, ImageGalleryActivity.class }, { R.id.btnLock, LockActivity.class },
                { R.id.btnHelp, HelpActivity.class } };
        for (Object[] button : buttons) {
            activity.findViewById((Integer) button[0]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only its own
            // button's intent.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(((Class<?>) button[1]).getName(), started.getComponent().getClassName());
        }
        activity.findViewById(R.id.btnFeedback).performClick();
        // The feedback button starts no activity, so the dialog is found through the latest shown
        // dialog instead.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof FeedbackDialog);
        assertTrue(dialog.isShowing());
    }
}
