package com.example.muheda.idas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RadioButton;
import android.widget.ToggleButton;

import com.example.muheda.idas.model.SeetingDto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The IDAS settings screen edits the settings it is given and returns them (result 200,
 * extra "seeting").
 */
@RunWith(RobolectricTestRunner.class)
public class MainSeetingActivityTest {

    @Test
    public void editedSettingsComeBack() {
        SeetingDto dto = new SeetingDto();
        dto.setLaneLine(true);
        dto.setWarnSpeed(40);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainSeetingActivity.class).putExtra("seeting", dto);
        MainSeetingActivity activity = Robolectric.buildActivity(MainSeetingActivity.class, intent).setup().get();
        assertTrue(((RadioButton) activity.findViewById(R.id.rbWarningSpeed02)).isChecked());

        ((ToggleButton) activity.findViewById(R.id.btnSwitchDeviate)).performClick();
        ((ToggleButton) activity.findViewById(R.id.btnSwitchCollision)).performClick();
        ((RadioButton) activity.findViewById(R.id.rbWarningSpeed01)).performClick();
        ((RadioButton) activity.findViewById(R.id.rbSensitivityLight)).performClick();
        activity.findViewById(R.id.btnBack).performClick();

        assertEquals(200, shadowOf(activity).getResultCode());
        SeetingDto back = (SeetingDto) shadowOf(activity).getResultIntent().getSerializableExtra("seeting");
        assertFalse(back.isLaneLine());
        assertTrue(back.isCar());
        assertEquals(25, back.getWarnSpeed());
        assertEquals(5, back.getWarnSencitivity());
    }
}
