// Stand-in for the Baidu trace SDK (com.baidu.trace), written from the app's calls. Baidu's trace service
// cannot be reached from this build.
package com.baidu.trace.model;

public class PushMessage {
    private String message;

    public String getMessage() {
        return message;
    }
}
