/*
 * Runs on the scanner's pool. It opens the socket and broadcasts online before marking the scanner
 * started.
 */
package engineer.jsp.multicast;

final class StartScanTask implements Runnable {

    private MultiCastIpScanner owner;

    StartScanTask(MultiCastIpScanner owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.openSocket();
        owner.startSession();
        owner.started = true;
    }
}
