/*
 * Runs AdAudioTask on a string that is not a URL and checks that the controller's audioAdRetrieved
 * callback gets 2, exactly once.
 */
package com.selriren;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdAudioTaskTest {

    @Test
    public void malformedUrlReportsTwoToTheController() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        final List<Integer> results = new ArrayList<>();
        // The anonymous subclass records each result instead of handling it, so the test can count
        // the calls.
        AdController controller = new AdController(context, "") {
            @Override
            public void audioAdRetrieved(int result) {
                results.add(result);
            }
        };
        // get() waits for the background work; the result callback is then posted to the main
        // looper, which idle() runs.
        new AdAudioTask(controller, context).execute("not a url").get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(2), results);
    }
}
