package com.example.muheda.idas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;

import com.cybenor.adas.apiserver.AdasConf;
import com.cybenor.adas.apiserver.out.CvCameraViewFrame;
import com.eltara.standin.Backend;
import com.eltara.testing.AppTest;
import com.mhd.basekit.viewkit.util.Common;
import com.obvatix.util.LicenceServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileDescriptor;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;


/**
 * The IDAS screen (opened by the smart tab's IDAS row with isBind/orderId) starts the ADAS
 * engine on the shared camera of the com.zqc.camera app and binds an unbound order to this phone
 * (isBind "0", as its callers send it), handing back isBind "1"; a bound order keeps its device.
 * The camera app is absent here, so no frame
 * arrives; the licence stand-in refuses and the screen says so.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityNewTest {

    private static final ComponentName SHARED_CAMERA = new ComponentName("com.zqc.camera", "com.zqc.camera.other.ShareService");

    @Before
    public void setUp() throws Exception {
        AppTest.signIn();
        LicenceServer.start();
        LicenceServer.resetActivatorFlags();
        LicenceServer.requests.clear();
        Application app = RuntimeEnvironment.getApplication();
        AppTest.onWifi(app);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setDeviceId("865000000000005");
        shadowOf(phone).setImei(0, "865000000000005");
        // a phone without the shared-camera app: binding to its service fails
        shadowOf(app).declareComponentUnbindable(SHARED_CAMERA);
    }

    @After
    public void tearDown() {
        Backend.reset();
    }

    @Test
    public void opensWithoutTheSharedCameraAndShowsTheRefusal() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivityNew.class)
                .putExtra("isBind", "0").putExtra("orderId", "M20261201001");
        ActivityController<MainActivityNew> controller = Robolectric.buildActivity(MainActivityNew.class, intent).setup();
        final MainActivityNew activity = controller.get();
        AppTest.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("IdasDialog") != null);

        assertEquals("ADAS未激活", AppTest.text(activity, R.id.tv_adas_state));
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("IdasDialog");
        assertEquals("激活失败,系统中无此产商信息", AppTest.text(dialog.getView(), R.id.tv_content));
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("IdasNotesDialog") != null);
        assertFalse(AdasConf.IS_ACTIVE);
        assertEquals(1, LicenceServer.requests.size());
        // the service was asked for and not bound
        assertEquals(SHARED_CAMERA, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent());
        // once bound, the caller (the mall tab, request 2) is told so
        AppTest.waitFor(() -> shadowOf(activity).getResultIntent() != null);
        assertEquals("1", shadowOf(activity).getResultIntent().getStringExtra("isBind"));
        // the unbound order was bound to this phone on the mall
        String order = read(Common.mallurl + "/app/careCar/order/isOrderBindDevice.htm?orderId=M20261201001&t=" + Common.token);
        assertTrue(order, order.contains("\"deviceNum\":\"865000000000005\"") && order.contains("\"isBind\":\"1\""));

        controller.destroy();
    }

    @Test
    public void anOrderAlreadyBoundKeepsItsDevice() throws Exception {
        // as the mall tab opens it for its bound order (isBind as the String "1")
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivityNew.class)
                .putExtra("isBind", "1").putExtra("orderId", "M20261201002");
        ActivityController<MainActivityNew> controller = Robolectric.buildActivity(MainActivityNew.class, intent).setup();
        final MainActivityNew activity = controller.get();
        AppTest.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("IdasDialog") != null);
        AppTest.settle();

        String order = read(Common.mallurl + "/app/careCar/order/isOrderBindDevice.htm?orderId=M20261201002&t=" + Common.token);
        assertTrue(order, order.contains("\"deviceNum\":\"862000000000002\""));
        assertEquals(null, shadowOf(activity).getResultIntent());

        controller.destroy();
    }

    @Test
    public void closingTheSharedCameraWaitsForTheFrameInHand() throws Exception {
        // a phone with the shared-camera app: its service hands out a shared memory whose ready
        // flag is set and which holds one 1280x720 frame
        final File memory = File.createTempFile("share", ".yuv");
        memory.deleteOnExit();
        byte[] shared = new byte[1 + 1280 * 360 * 3];
        shared[0] = 1;
        Files.write(memory.toPath(), shared);
        final RandomAccessFile opened = new RandomAccessFile(memory, "r");
        SharedMemory.handedOver = opened.getFD();
        final IBinder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                if (code == CameraDataProcess.BINDER_GET_FD) {
                    reply.writeParcelable(new SharedMemory(SharedMemory.handedOver), 0);
                }
                return true;
            }
        };
        Context phone = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public boolean bindService(Intent intent, ServiceConnection connection, int flags) {
                connection.onServiceConnected(intent.getComponent(), service);
                return true;
            }

            @Override
            public void unbindService(ServiceConnection connection) {
            }
        };
        final Thread screen = Thread.currentThread();
        final AtomicBoolean closed = new AtomicBoolean();
        final AtomicReference<String> inHand = new AtomicReference<>();
        final CameraDataProcess[] process = new CameraDataProcess[1];
        process[0] = new CameraDataProcess(phone, 1280, 720, new CameraDataProcess.CameraDataArriveListener() {
            @Override
            public void onCameraFrame(CvCameraViewFrame frame) {
                if (inHand.get() != null) {
                    return;
                }
                inHand.set("frame");
                try {
                    // the screen closes while this frame is handled: either the closing waits for
                    // it, or it goes on and frees what the read loop still uses
                    long end = System.currentTimeMillis() + 10_000;
                    while (process[0].isRun || !closed.get() && screen.getState() != Thread.State.WAITING) {
                        if (System.currentTimeMillis() > end) {
                            inHand.set("timed out");
                            return;
                        }
                        Thread.sleep(1);
                    }
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                inHand.set(process[0].fcin.isOpen() ? "shared memory open" : "shared memory closed");
            }
        });
        process[0].initializeCameraForShare();
        AppTest.waitFor(() -> inHand.get() != null);

        process[0].releaseCameraForShare();
        closed.set(true);

        AppTest.waitFor(() -> !"frame".equals(inHand.get()));
        assertEquals("shared memory open", inHand.get());
        assertFalse(process[0].fcin.isOpen());
        opened.close();
    }

    @Test
    public void theSharedCameraReadsAgainWhenItsServiceComesBack() throws Exception {
        // the camera app's service hands out a memory holding a ready frame; once it stops, the
        // slot handed back stays empty, and while the reading waits on it the service disconnects
        // and comes back with a new memory
        final RandomAccessFile[] memory = {frameMemory(), frameMemory()};
        SharedMemory.handedOver = memory[0].getFD();
        final AtomicBoolean stopping = new AtomicBoolean(), emptied = new AtomicBoolean();
        final IBinder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                if (code == CameraDataProcess.BINDER_GET_FD) {
                    reply.writeParcelable(new SharedMemory(SharedMemory.handedOver), 0);
                } else if (stopping.get() && !emptied.get()) {
                    ready(memory[0], 0);
                    emptied.set(true);
                }
                return true;
            }
        };
        final ServiceConnection[] bound = new ServiceConnection[1];
        Context phone = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public boolean bindService(Intent intent, ServiceConnection connection, int flags) {
                bound[0] = connection;
                connection.onServiceConnected(intent.getComponent(), service);
                return true;
            }

            @Override
            public void unbindService(ServiceConnection connection) {
            }
        };
        final AtomicInteger frames = new AtomicInteger();
        CameraDataProcess process = new CameraDataProcess(phone, 1280, 720, frame -> frames.incrementAndGet());
        process.initializeCameraForShare();
        AppTest.waitFor(() -> frames.get() > 0);
        stopping.set(true);
        AppTest.waitFor(emptied::get);
        int seen = frames.get();

        SharedMemory.handedOver = memory[1].getFD();
        bound[0].onServiceDisconnected(SHARED_CAMERA);
        bound[0].onServiceConnected(SHARED_CAMERA, service);
        AppTest.waitFor(() -> frames.get() > seen);

        process.releaseCameraForShare();
        memory[0].close();
        memory[1].close();
    }

    @Test
    public void theCameraViewStartsOnTheSharedCamera() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CameraDataProcess process = new CameraDataProcess(app, 1280, 720, frame -> { });
        process.initializeCameraForShare();
        JavaCameraView3 view = new JavaCameraView3(app, 0);
        view.setCameraDataProcess(process);
        view.setCameraPermissionGranted();
        view.enableView();

        // the view's surface comes up: the camera starts, with no "device does not support
        // camera" alert
        view.surfaceChanged(view.getHolder(), PixelFormat.RGBA_8888, 1280, 720);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        view.disableView();
    }

    /**
     * The descriptor of the shared memory as the camera app's service hands it over. Robolectric's
     * ParcelFileDescriptor read back from a Parcel opens only once the sender's copy is closed,
     * which this host's JVM refuses, so the reply carries this one.
     */
    public static class SharedMemory extends ParcelFileDescriptor {
        static FileDescriptor handedOver;

        public static final Parcelable.Creator<SharedMemory> CREATOR = new Parcelable.Creator<SharedMemory>() {
            @Override
            public SharedMemory createFromParcel(Parcel in) {
                return new SharedMemory(handedOver);
            }

            @Override
            public SharedMemory[] newArray(int size) {
                return new SharedMemory[size];
            }
        };

        SharedMemory(FileDescriptor fd) {
            super(fd);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
        }
    }

    /** A shared memory of one 1280x720 frame whose ready flag is set. */
    private static RandomAccessFile frameMemory() throws Exception {
        File file = File.createTempFile("share", ".yuv");
        file.deleteOnExit();
        RandomAccessFile memory = new RandomAccessFile(file, "rw");
        memory.setLength(1 + 1280 * 360 * 3);
        ready(memory, 1);
        return memory;
    }

    /** Writes the ready flag of the memory. */
    private static void ready(RandomAccessFile memory, int flag) {
        try {
            memory.seek(0);
            memory.write(flag);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String read(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
