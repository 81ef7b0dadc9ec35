/*
 * Shows a FeedbackDialog over a plain Activity, then checks that it has no title bar, shows the
 * header and message strings, and gives both texts the typeface loaded from
 * Utility.COPRGTB_BOLD_FONT_PATH.
 */
package com.renratix.mynamescreenlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Window;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyTypeface;

@RunWith(RobolectricTestRunner.class)
public class FeedbackDialogTest {

    private static String fontOf(TextView text) {
        // This class uses Robolectric's default legacy graphics, where the typeface shadow keeps
        // the asset path a Typeface was loaded from as its family name. Comparing that name with
        // the path therefore shows which font file was used, and under native graphics this cast
        // would fail.
        return ((ShadowLegacyTypeface) Shadow.extract(text.getTypeface())).getFontDescription().getFamilyName();
    }

    @Test
    public void showsHeaderAndMessageInTheAppFontWithNoTitle() {
        // A bare Activity is enough, because the dialog only needs an activity context to attach
        // its window to.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FeedbackDialog dialog = new FeedbackDialog(activity);
        dialog.show();
        assertTrue(dialog.isShowing());
        assertTrue(dialog.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        TextView header = (TextView) dialog.findViewById(R.id.tvDialogHeader);
        TextView message = (TextView) dialog.findViewById(R.id.tvDialogMessage);
        assertEquals(activity.getString(R.string.feedback_header), header.getText().toString());
        assertEquals(activity.getString(R.string.feedback_message), message.getText().toString());
        assertEquals(Utility.COPRGTB_BOLD_FONT_PATH, fontOf(header));
        assertEquals(Utility.COPRGTB_BOLD_FONT_PATH, fontOf(message));
    }
}
