package com.eltara.mvp.contract.intelligentContract;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import com.eltara.pedomater.PedometerService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The smart tab tests' own set-up (for what all tests share, see AppTest). */
public final class SmartSession {

    private SmartSession() {
    }

    /** Hands the pedometer service to the screens that bind to it, as the system would. */
    public static void bindPedometer() {
        PedometerService service = Robolectric.setupService(PedometerService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), PedometerService.class),
                service.onBind(new Intent(RuntimeEnvironment.getApplication(), PedometerService.class)));
    }
}
