// Stand-in for the vendor HTTP file engine (com.fgc.http), written from the app's calls: download the file at a URL
// to a path, resuming a partial file there when breakpoint resume is on.
package com.fgc.http.protocal;

import java.util.concurrent.atomic.AtomicInteger;

public class FileRequest {

    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final int id = NEXT_ID.getAndIncrement();
    private final String url;
    private final String savePath;
    private boolean isSupportBreakpointResume;

    public FileRequest(String url, String savePath) {
        this.url = url;
        this.savePath = savePath;
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getSavePath() {
        return savePath;
    }

    public boolean isSupportBreakpointResume() {
        return isSupportBreakpointResume;
    }

    public void setIsSupportBreakpointResume(boolean isSupportBreakpointResume) {
        this.isSupportBreakpointResume = isSupportBreakpointResume;
    }
}
