/*
 * Sends a boot-completed broadcast carrying a value under the extra key from AdEncryption.M, lets
 * it be delivered, and checks that AdBootReceiverService was started with the same value under the
 * key from AdJSInterface.h.
 */
package com.renratix.mynamescreenlock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.selriren.AdBootReceiverService;
import com.selriren.AdEncryption;
import com.selriren.AdJSInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BootReceiverTest {

    @Test
    public void bootPassesTheReceivedValueOnToTheService() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).putExtra(AdEncryption.M(""), "notify-value"));
        // Broadcasts are delivered on the main looper; without idling, the receiver hasn't run yet
        // and getNextStartedService would return null.
        shadowOf(Looper.getMainLooper()).idle();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(AdBootReceiverService.class.getName(), service.getComponent().getClassName());
        assertEquals("notify-value", service.getStringExtra(AdJSInterface.h("")));
    }
}
