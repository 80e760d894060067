/*
 * Keeps a string and a Handler from its constructor; starting the thread returns at once, with no
 * request and no message.
 */
package com.eltara.thread;

import android.os.Handler;

public class PullCustomDataThread extends Thread {
	private Handler handler;
	private String consumNum;

	public PullCustomDataThread(String conNum, Handler handler) {
		this.consumNum = conNum;
		this.handler = handler;
	}

	@Override
	public void run() {

	}

}
