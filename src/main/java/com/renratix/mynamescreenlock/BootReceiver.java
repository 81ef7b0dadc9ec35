package com.renratix.mynamescreenlock;

import com.selriren.AdBootReceiver;

/**
 * The app's boot receiver: AdBootReceiver passes the received value on to AdBootReceiverService.
 */
public class BootReceiver extends AdBootReceiver {
}
