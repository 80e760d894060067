package engineer.jsp.multicast;

import android.content.Context;

import engineer.jsp.live.listener.MultiCastSocketListener;

interface MulticastService {

	void addListener(final MultiCastSocketListener listener);
	
	void removeListener(final MultiCastSocketListener listener);
	
	void init(final Context context, final MulticastManager.DeviceType type);
	
	void broadcastMessage(String message);
	
	void broadcastOnline();
	
	void sendMessageTo(String ipAddress, String message);
	
	void stop();
}
