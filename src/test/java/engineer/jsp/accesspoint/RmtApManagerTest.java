package engineer.jsp.accesspoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import engineer.jsp.live.listener.ControlFileListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import com.eltara.testing.AppTest;

/**
 * The library talks to the dash-cam over its Wi-Fi: verify, list media, delete, take a
 * picture; and its error paths (no device key, wrong device, device unreachable).
 */
@RunWith(RobolectricTestRunner.class)
public class RmtApManagerTest {

    private final List<Object[]> results = new ArrayList<>();
    private RmtApManagerImpl manager;

    @Before
    public void setUp() throws Exception {
        DashCam.start();
        manager = RmtApFactory.asInstance(RuntimeEnvironment.getApplication());
        manager.registerControlFileListener(new ControlFileListener() {
            @Override
            public void onOk(Request.Status status, Response response) {
                results.add(new Object[]{status, response});
            }

            @Override
            public void onError(Request.Status status, int state) {
                results.add(new Object[]{status, state});
            }
        });
    }

    private Object[] next() throws Exception {
        AppTest.waitFor(() -> !results.isEmpty());
        return results.remove(0);
    }

    @Test
    public void verifyListDeleteAndTakePicture() throws Exception {
        manager.setDebugKey(DashCam.IMEI);
        manager.verificationDv("127.0.0.1");
        Object[] r = next();
        assertEquals(Request.Status.VERIFICATION, r[0]);
        Response verified = (Response) r[1];
        assertEquals(0, verified.getErrorCode());
        assertEquals(1280, verified.getFixedSize()[0]);

        manager.getDvPicFs();
        Response pictures = (Response) next()[1];
        // the unfinished ".tmp" capture is not listed
        assertEquals(2, pictures.getFileList().size());
        assertEquals("IMG_0001.jpg", pictures.getFileList().get(0).name);

        manager.deleteDvFs(DashCam.PICTURES + "/IMG_0001.jpg");
        r = next();
        assertEquals(Request.Status.DELETE, r[0]);
        assertEquals(0, ((Response) r[1]).getErrorCode());
        manager.getDvPicFs();
        assertEquals(1, ((Response) next()[1]).getFileList().size());

        manager.controlDvTakePic();
        assertEquals(Request.Status.PICTURE, next()[0]);
        manager.getDvPicFs();
        assertEquals(2, ((Response) next()[1]).getFileList().size());
        assertTrue(DashCam.intents.contains("/controlCamera take_picture"));
    }

    @Test
    public void mediaListSkipsAnUnfinishedCapture() throws Exception {
        manager.setDebugKey(DashCam.IMEI);
        manager.verificationDv("127.0.0.1");
        next();
        DashCam.files.add(DashCam.PICTURES + "/IMG_0009.jpg");
        manager.getDvPicFs();
        Response pictures = (Response) next()[1];
        // IMG_0009 comes after IMG_0003.jpg.tmp in the device's list and is still listed
        assertEquals(3, pictures.getFileList().size());
        assertEquals("IMG_0002.jpg", pictures.getFileList().get(1).name);
        assertEquals("IMG_0009.jpg", pictures.getFileList().get(2).name);
    }

    @Test
    public void rootListLeavesOutTheMediaFolders() throws Exception {
        manager.setDebugKey(DashCam.IMEI);
        manager.verificationDv("127.0.0.1");
        next();
        manager.getDvRootFs();
        Response root = (Response) next()[1];
        // entries under the picture or video folder are left out
        assertEquals(1, root.getFileList().size());
        assertEquals("log.txt", root.getFileList().get(0).name);
    }

    @Test
    public void fileListWithoutDataIsEmpty() {
        // an empty folder: the device answers error 0 and sends no "data"
        Response root = new Response("{\"error\":0,\"errormsg\":\"ok\"}", Request.Status.ROOTFILELIST);
        assertEquals(0, root.getErrorCode());
        assertTrue(root.getFileList().isEmpty());
    }

    @Test
    public void errorPaths() throws Exception {
        try {
            manager.setDebugKey("12345");
            fail("a key that is not 15 digits is refused");
        } catch (IllegalStateException expected) {
        }
        manager.setDebugKey("865000000000001");
        manager.verificationDv("127.0.0.1");
        Response wrongDevice = (Response) next()[1];
        assertEquals(1001, wrongDevice.getErrorCode());

        // nothing listens on the device port of this address: connection refused (state 4)
        System.setProperty("eltara.dashcam.unused", "");
        manager.verificationDv("127.0.0.2");
        Object[] r = next();
        assertEquals(Request.Status.VERIFICATION, r[0]);
        assertTrue(r[1] instanceof Integer);
    }

    @Test
    public void downloadedPictureOpensThroughTheFileProvider() throws Exception {
        // the manager is kept across tests: it is pointed at this test's application
        UserInfo2.context = RuntimeEnvironment.getApplication();
        AppTest.forgetFileProviderRoots();
        File picture = new File(Environment.getExternalStorageDirectory(), "RmtOnline/Download/Picture/IMG_0001.jpg");
        picture.getParentFile().mkdirs();
        picture.createNewFile();
        manager.openDvFs(picture.getPath());
        // from Android 7 a file:// uri handed to another app throws; a content:// uri is granted instead
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("content", view.getData().getScheme());
        assertEquals("com.eltara.fileprovider", view.getData().getAuthority());
        assertEquals("image/*", view.getType());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        AppTest.forgetFileProviderRoots();
    }
}
