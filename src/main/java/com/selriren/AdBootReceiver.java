package com.selriren;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public abstract class AdBootReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		Bundle extras = intent.getExtras();
		String notify = extras.getString(AdEncryption.M(""));
		
		Intent push = new Intent(context, AdBootReceiverService.class);
		push.putExtra(AdJSInterface.h(""), notify);
		context.startService(push);
		
	}

	
}
