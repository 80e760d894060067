/*
 * Shows an ADAS intro screen with two buttons: one opens ADASCorrectActivity and passes on the
 * server address and drive-recorder value that this screen received, and the other closes it.
 * onCreate reads both values from the launching intent before it wires the listeners, so they are
 * already set when onClick runs.
 */
package com.eltara.mvp.contract.intelligentContract.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ADASfirstActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.iv_adas_correct)
    private TextView iv_adas_correct;
    @ViewInject(R.id.iv_close_btn)
    private ImageView iv_close_btn;
    private String ServerIp=null;
    private String drive_recorder;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.idasactivty);
        x.view().inject(this);
        Intent intent=getIntent();
        // Either value is null if the launching intent did not carry that extra, and it is
        // forwarded as null.
        drive_recorder=getIntent().getStringExtra("drive_recorder");
        ServerIp=intent.getStringExtra("ServerIp");
        inintDate();
    }

    private void inintDate() {
        iv_adas_correct.setOnClickListener(this);
        iv_close_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_adas_correct:
                Intent intent = new Intent(ADASfirstActivity.this, ADASCorrectActivity.class);
                Bundle mBundle = new Bundle();
                // ServerIp goes in through a Bundle and the drive-recorder value is added
                // directly, but both end up as extras of the same intent. The value read under
                // drive_recorder is written under the key drive_recorders.
                mBundle.putString("ServerIp", ServerIp);
                intent.putExtras(mBundle);
                intent.putExtra("drive_recorders",drive_recorder);
                startActivity(intent);
                break;
            case R.id.iv_close_btn:
                finish();
                break;
            default:
                break;
        }
    }

}
