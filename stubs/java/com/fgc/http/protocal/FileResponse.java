// Stand-in for the vendor HTTP file engine (com.fgc.http), written from the app's calls: the progress of a download
// (bytes so far, total size, percent) and its state.
package com.fgc.http.protocal;

public class FileResponse extends Response {

    private volatile long totalSize;
    private volatile long downloadSize;

    public long getTotalSize() {
        return totalSize;
    }

    public long getDownloadSize() {
        return downloadSize;
    }

    public double getDownloadPercent() {
        return totalSize <= 0 ? 0 : downloadSize * 100.0 / totalSize;
    }

    public void update(State state, long downloadSize, long totalSize) {
        this.responseState = state;
        this.downloadSize = downloadSize;
        this.totalSize = totalSize;
    }
}
