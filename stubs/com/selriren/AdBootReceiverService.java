// Stand-in for the ad network's boot service: AdBootReceiver starts it; it serves no ad.
package com.selriren;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AdBootReceiverService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
