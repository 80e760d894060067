/*
 * Concrete WifiAdmin whose receiver hooks go through the static UserInfo2.context rather than the
 * constructor's context, and whose connect outcomes are only logged.
 */
package engineer.jsp.accesspoint;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.util.Log;

final class WiFiApFileManagerImpl extends WifiAdmin {

	private UserInfo2 manager;

	WiFiApFileManagerImpl(UserInfo2 manager, Context context) {
		super(context);
	}

	@Override
	public final void onConnectSuccess() {
		Log.e("WiFiApFileManager", "have connected success!");
	}

	@Override
	public final void unregisterReceiver(BroadcastReceiver receiver) {
		// Must use the same context that registered the receiver, which registerReceiver below
		// ensures for the RSSI receiver.
		UserInfo2.context.unregisterReceiver(receiver);
	}

	@Override
	public final void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
		UserInfo2.context.registerReceiver(receiver, filter);
	}

	@Override
	public final void onConnectFailed() {
		Log.e("WiFiApFileManager", "have connected failed!");
	}

}
