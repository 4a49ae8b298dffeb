/*
 * Routes broadcasts sent by ClientSendMsgUtil to the owning STBClientService: messages to queue,
 * connect requests carrying an address, and app-list requests; other actions are ignored.
 */
package com.lidroid.xutils.wificontrol;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class StbActionReceiver extends BroadcastReceiver {

	final STBClientService service;

	StbActionReceiver(STBClientService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("stb_action_send_msg".equals(intent.getAction())) {
			String message = intent.getStringExtra("message");
			service.enqueueMessage(message);
		} else if ("stb_action_connect_device".equals(intent.getAction())) {
			String address = intent.getStringExtra("ip");
			service.sendConnectDevice(address);
		}  else if ("stb_action_req_getallapp".equals(intent.getAction())) {
			// The service serves as the Context, so the thread's result broadcast is sent from it.
			new LocalAppReceiveThread(service).start();
		}
	}
}
