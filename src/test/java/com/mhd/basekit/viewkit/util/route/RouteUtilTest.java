package com.mhd.basekit.viewkit.util.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A declared route opens its screen with the extras given; every @Route(path) declared in the
 * source resolves to the class that declares it.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteUtilTest {

    private Intent nextStarted() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        return app.getNextStartedActivity();
    }

    @Test
    public void declaredRouteOpensItsScreenWithTheExtras() {
        RouteUtil.routeSkip("/me/addressActivity", new Object[][]{{"id", "7"}, {"isNew", true}, {"tabId", 2}});
        Intent intent = nextStarted();
        assertNotNull(intent);
        assertEquals("com.example.me_module.contract.view.activity.MyAddressListActivity",
                intent.getComponent().getClassName());
        assertEquals("7", intent.getStringExtra("id"));
        assertTrue(intent.getBooleanExtra("isNew", false));
        assertEquals(2, intent.getIntExtra("tabId", 0));
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // the drive-safe home's route for a hardware-9 recorder on its Wi-Fi (DriveSafeDevice)
        RouteUtil.routeSkip("/main/DeviceIDASActivity", new String[][]{{"drive_recorder", "行车记录仪A1"}, {"wife_e", "8866"}});
        intent = nextStarted();
        assertEquals("com.eltara.mvp.contract.intelligentContract.view.activity.DeviceIDASActivity",
                intent.getComponent().getClassName());
        assertEquals("行车记录仪A1", intent.getStringExtra("drive_recorder"));

        RouteUtil.routeSkip("/main/NoSuchScreen", new String[][]{{"Hardware", "obd"}});
        assertNull("an undeclared path opens nothing", nextStarted());
    }

    @Test
    public void everyDeclaredRouteResolvesToItsClass() throws Exception {
        Map<String, String> declared = new LinkedHashMap<>();
        Pattern route = Pattern.compile("@Route\\(path\\s*=\\s*\"([^\"]+)\"\\)[\\s\\S]*?\\bclass\\s+(\\w+)");
        collect(new File("src/main/java"), route, declared);
        assertFalse(declared.isEmpty());
        for (Map.Entry<String, String> e : declared.entrySet()) {
            RouteUtil.routeSkip(e.getKey());
            Intent intent = nextStarted();
            if (isLoadedNonActivity(e.getValue())) {
                assertNull(e.getKey() + " is no screen", intent);
                continue;
            }
            assertNotNull(e.getKey(), intent);
            assertEquals(e.getKey(), e.getValue(), intent.getComponent().getClassName());
        }
    }

    private static boolean isLoadedNonActivity(String className) {
        try {
            return !android.app.Activity.class.isAssignableFrom(Class.forName(className));
        } catch (Throwable e) {
            return false;
        }
    }

    private static void collect(File dir, Pattern route, Map<String, String> out) throws Exception {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                collect(f, route, out);
            } else if (f.getName().endsWith(".java")) {
                String src = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
                Matcher m = route.matcher(src);
                if (m.find()) {
                    Matcher pkg = Pattern.compile("package\\s+([\\w.]+);").matcher(src);
                    pkg.find();
                    out.put(m.group(1), pkg.group(1) + "." + m.group(2));
                }
            }
        }
    }
}
