/*
 * Base activity that styles the system bars. On API 21+, onCreate lets content draw under a
 * colored status bar, unless the manufacturer string equals GENYMOTION_MANUFACTURER or the saved
 * state holds a non-empty welcomeanim value. On configuration changes it makes the window full
 * screen in landscape and restores the bars in portrait, reapplying the status bar style there.
 */
package engineer.jsp.rmtonline.application;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import engineer.jsp.rmtonline.util.HeadImageUploader;

public class RmtAppActivity extends FragmentActivity {
    /**
     * Sets or clears full screen from the current orientation, and in portrait also reapplies the
     * status bar style.
     */
    private void updateFullscreenFlags() {
        if (getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;// 全屏
            getWindow().setAttributes(params);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;// 取消全屏
            getWindow().setAttributes(params);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            applyStatusBarStyle(null);
        }
    }

    private static final String GENYMOTION_MANUFACTURER = "Genymotion";

    private void applyStatusBarStyle(Bundle savedInstanceState) {
        // A non-empty welcomeanim string in the saved state skips the styling; a null bundle, as
        // passed by both internal calls, always applies it.
        if (savedInstanceState == null || TextUtils.isEmpty(savedInstanceState.getString("welcomeanim"))) {
            try {
                Window window = getWindow();
                // LAYOUT_FULLSCREEN lets the layout extend behind the status bar, and
                // DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take effect.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(HeadImageUploader.getColorId(RmtAppActivity.this,
                        "rmt_statusbar_color")));
            } catch (Exception e) {
                // Any failure, such as a missing color resource, is printed and the window keeps
                // its default look.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Orientation handling runs only on API 19+, and restyling the status bar only on API 21+,
        // where setStatusBarColor exists.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_LANDSCAPE) {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                // In landscape, full screen plus NO_LIMITS lets the window extend past the screen
                // decorations.
                params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;// 全屏
                getWindow().setAttributes(params);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            } else {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                // In portrait, both flags are cleared so the status bar shows again.
                params.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;// 取消全屏
                getWindow().setAttributes(params);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    applyStatusBarStyle(null);
                }
            }
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String manufacturer = android.os.Build.MANUFACTURER;
        // setStatusBarColor needs API 21; a device whose manufacturer equals
        // GENYMOTION_MANUFACTURER keeps the default bars.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
                !manufacturer.equals(GENYMOTION_MANUFACTURER)) {
            applyStatusBarStyle(savedInstanceState);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
