package engineer.jsp.rmtonline.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.testing.AppTest;

import engineer.jsp.rmtonline.crash.CrashHandler;
import engineer.jsp.rmtonline.dialog.RmtAppDialogTipsManager;
import engineer.jsp.rmtonline.util.ImageDisplayHelper;
import engineer.jsp.rmtonline.util.Util;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The library's Application, as its host would declare it, starts with its crash log, its
 * font (asset font/font_two.ttc) and its image placeholders; the library's tips dialog shows in
 * that font; leaving the last screen tells the library the app went to the background.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RmtApp.class)
public class RmtAppTest {

    private Thread.UncaughtExceptionHandler before;

    @Before
    public void keepHandler() {
        before = Thread.getDefaultUncaughtExceptionHandler();
    }

    @After
    public void restoreHandler() {
        Thread.setDefaultUncaughtExceptionHandler(before);
    }

    @Test
    public void startsAndShowsTheTipsDialogInItsFont() {
        RmtApp app = RmtApp.getInstance();
        assertSame(RuntimeEnvironment.getApplication(), app);
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        assertNotNull(app.getTypeFace());
        assertTrue(app.getDisplayImageOptions(0).shouldShowImageOnLoading());
        assertTrue(app.getDisplayImageOptions(1).shouldShowImageForEmptyUri());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RmtAppDialogTipsManager.Builder(activity).type(RmtAppDialogTipsManager.DialogType.EXIT).build();
        Dialog exit = ShadowDialog.getLatestDialog();
        TextView message = (TextView) exit.findViewById(R.id.rmt_dialog_message);
        assertEquals("确定要退出应用吗？", message.getText().toString());
        assertSame(app.getTypeFace(), message.getTypeface());

        final List<String> named = new ArrayList<>();
        RmtAppDialogTipsManager.Builder(activity).type(RmtAppDialogTipsManager.DialogType.BIND)
                .call(new RmtAppDialogTipsManager.onRmtAppDialogListener() {
                    @Override
                    public void onClick(View v, String tag) {
                        named.add(tag);
                    }
                }).build();
        Dialog bind = ShadowDialog.getLatestDialog();
        ((EditText) bind.findViewById(R.id.rmt_device_name_edittext)).setText("我的记录仪");
        bind.findViewById(R.id.rmt_btn_ok).performClick();
        assertEquals("我的记录仪", named.get(0));
        assertFalse(bind.isShowing());
    }

    @Test
    public void leavingTheLastScreenBroadcastsGoBackground() {
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        assertFalse(hasBackgroundBroadcast());
        screen.pause().stop();
        assertTrue(hasBackgroundBroadcast());
    }

    @Test
    public void aVideoThumbnailIsShownAndKeptOnDisk() throws Exception {
        // a one-second 64 x 64 video: its thumbnail is the frame at its middle
        String video = new File(RuntimeEnvironment.getApplication().getFilesDir(), "clip.mp4").getAbsolutePath();
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "64");
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_DURATION, "1000");
        ShadowMediaMetadataRetriever.addFrame(video, 500_000, Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888));
        ImageView thumbnail = new ImageView(RmtApp.getInstance());
        ImageDisplayHelper.getInstance(RmtApp.getInstance()).display(video, thumbnail);
        AppTest.waitFor(() -> thumbnail.getDrawable() != null);
        assertTrue(new File(Util.getCacheDir(RmtApp.getInstance()), "clip.mp4").exists());
    }

    private static boolean hasBackgroundBroadcast() {
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("rmt_online_go_background".equals(intent.getAction())) {
                return true;
            }
        }
        return false;
    }
}
