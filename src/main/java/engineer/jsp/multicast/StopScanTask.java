/*
 * Runs on the scanner's pool. It broadcasts offline and closes the socket, then marks the scanner
 * stopped.
 */
package engineer.jsp.multicast;

final class StopScanTask implements Runnable {

    private MultiCastIpScanner owner;

    StopScanTask(MultiCastIpScanner owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.stopSession();
        owner.closeSocket();
        owner.started = false;

    }
}
