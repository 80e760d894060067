package engineer.jsp.live;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import engineer.jsp.live.listener.PushStatusListener;
import engineer.jsp.live.listener.RecvStatusListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The device side pushes preview frames over its WebSocket server (port 8081) and the
 * phone side receives them.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveStreamTest {

    /** Starts the device side's server; gone counts down when a viewer's connection ends. */
    private static MediaPushClient startPush(final CountDownLatch gone) throws Exception {
        final CountDownLatch started = new CountDownLatch(1);
        MediaPushClient push = MediaPushFactory.createMediaPush();
        push.init(RuntimeEnvironment.getApplication());
        push.setOnPushStatusListener(new PushStatusListener() {
            public void onConnected() { started.countDown(); }
            public void onDisConnected() { gone.countDown(); }
            public void onError(Exception error) { }
            public void onPushStart() { }
            public void onPushStop() { }
            public void onPushDestroy() { }
            public void onUserMsg(String msg) { }
        });
        assertTrue(push.start());
        assertTrue(started.await(5, TimeUnit.SECONDS));
        return push;
    }

    @Test
    public void pushedFramesReachTheReceiver() throws Exception {
        MediaPushClient push = startPush(new CountDownLatch(1));

        final CountDownLatch connected = new CountDownLatch(1);
        final List<byte[]> frames = new CopyOnWriteArrayList<>();
        MediaRecvClient recv = MediaRecvFactory.createMediaRecv();
        recv.init(RuntimeEnvironment.getApplication());
        recv.setOnRevrStatusListener(new RecvStatusListener() {
            public void onConnected() { connected.countDown(); }
            public void onDisConnected() { }
            public void onError(Exception e) { }
            public void onRecvStart() { }
            public void onPreviewFrame(byte[] data) { frames.add(data); }
            public void onRecvClose() { }
            public void onRecvDestroy() { }
            public void onRecvMsg(String msg) { }
        });
        recv.start("ws://127.0.0.1:8081/live");
        assertTrue(connected.await(5, TimeUnit.SECONDS));
        Thread.sleep(200);

        byte[] frame = {1, 2, 3, 4, 5, 6, 7, 8};
        push.push(frame, 4, 2, frame.length);
        long end = System.currentTimeMillis() + 5000;
        while (frames.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        recv.release();
        push.release();
        assertTrue(!frames.isEmpty());
        assertArrayEquals(frame, frames.get(0));
    }

    @Test
    public void aViewerThatDropsTheConnectionIsReportedGone() throws Exception {
        CountDownLatch gone = new CountDownLatch(1);
        MediaPushClient push = startPush(gone);

        // a viewer shakes hands, then its connection ends without a close frame
        Socket viewer = new Socket("127.0.0.1", 8081);
        viewer.getOutputStream().write(("GET /live HTTP/1.1\r\nHost: 127.0.0.1:8081\r\nUpgrade: websocket\r\n"
                + "Connection: Upgrade\r\nSec-WebSocket-Key: dGhlIHNhbXBsZSBub25jZQ==\r\n"
                + "Sec-WebSocket-Version: 13\r\n\r\n").getBytes("UTF-8"));
        InputStream in = viewer.getInputStream();
        String reply = "";
        int c;
        while (!reply.endsWith("\r\n\r\n") && (c = in.read()) >= 0) {
            reply += (char) c;
        }
        assertTrue(reply.startsWith("HTTP/1.1 101"));
        viewer.close();

        boolean told = gone.await(5, TimeUnit.SECONDS);
        push.release();
        assertTrue(told);
    }
}
