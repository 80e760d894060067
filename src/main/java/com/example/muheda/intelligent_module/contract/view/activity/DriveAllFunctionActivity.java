/*
 * Shows the activity_drive_all_function layout and does nothing beyond setting it as the content
 * view.
 */
package com.example.muheda.intelligent_module.contract.view.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.example.muheda.intelligent_module.R;

public class DriveAllFunctionActivity  extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drive_all_function);
    }
}
