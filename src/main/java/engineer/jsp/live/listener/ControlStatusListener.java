/*
 * Callbacks for a control session starting, stopping and passing text messages.
 */
package engineer.jsp.live.listener;

public interface ControlStatusListener {
	void onStart();
	
	void onStop();
	
	void onMessage(String msg);
}
