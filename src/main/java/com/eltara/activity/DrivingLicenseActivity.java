/*
 * Shows the driving-license layout, with no further behavior beyond the base activity.
 */
package com.eltara.activity;

import android.os.Bundle;

import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;

public class DrivingLicenseActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driving_license);
    }
}
