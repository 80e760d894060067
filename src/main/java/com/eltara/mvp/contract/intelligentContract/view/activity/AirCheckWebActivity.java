/*
 * Shows the activity_air_check_web layout and nothing else; it keeps no state and loads no data of
 * its own.
 */
package com.eltara.mvp.contract.intelligentContract.view.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.eltara.R;

public class AirCheckWebActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_air_check_web);
    }
}
