// Stand-in for the vendor HTTP file engine (com.fgc.http), written from the app's calls: stops a running download.
package com.fgc.http.protocal;

public class Controller {

    private volatile boolean stopped;

    public void stop() {
        stopped = true;
    }

    public boolean isStopped() {
        return stopped;
    }
}
