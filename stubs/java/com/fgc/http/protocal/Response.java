// Stand-in for the vendor HTTP file engine (com.fgc.http), written from the app's calls: base of an answer,
// with its state.
package com.fgc.http.protocal;

public class Response {

    public enum State {
        OK, FAILED, CANCELED
    }

    protected volatile State responseState = State.OK;

    public State getResponseState() {
        return responseState;
    }
}
