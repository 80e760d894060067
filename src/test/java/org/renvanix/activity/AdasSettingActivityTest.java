package org.renvanix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.RadioButton;

import com.eltara.R;
import com.norvatra.AdasSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The ADAS settings screen saves each choice (prefs key_saveAdasSetting) and a new
 * screen shows it again. Each choice also goes to the native algorithm (libadas).
 */
@RunWith(RobolectricTestRunner.class)
public class AdasSettingActivityTest {

    @Test
    public void choiceIsSavedAndShownAgain() {
        AdasSettingActivity activity = Robolectric.buildActivity(AdasSettingActivity.class).setup().get();
        ((RadioButton) activity.findViewById(R.id.rbWarningSpeed03)).performClick();
        ((RadioButton) activity.findViewById(R.id.rbSensitivityLow)).performClick();

        AdasSetting saved = AdasSetingUtil.getAdasSetting(activity.getApplicationContext(), false);
        assertEquals(50, saved.warningSpeed);
        assertEquals(3, saved.sensitivity);
        assertTrue(activity.getSharedPreferences("key_saveAdasSetting", Context.MODE_PRIVATE).getString("key_saveAdasSetting", "").contains("\"warningSpeed\":50"));

        AdasSettingActivity again = Robolectric.buildActivity(AdasSettingActivity.class).setup().get();
        assertTrue(((RadioButton) again.findViewById(R.id.rbWarningSpeed03)).isChecked());
        assertTrue(((RadioButton) again.findViewById(R.id.rbSensitivityLow)).isChecked());
    }
}
