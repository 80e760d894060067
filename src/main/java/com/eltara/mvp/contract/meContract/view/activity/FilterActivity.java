/*
 * Lets the user pick a status filter and a date range, then hands them back to the calling screen
 * as a result. onCreate inflates the layout, and initView binds the views, routes every click to
 * the single onclick listener and pre-fills the range with the past year. The three status buttons
 * act as one exclusive choice held in state, and reset clears both dates and state. make_sure_btn
 * reads the date texts at that moment and returns them. Leaving through the title's back area or
 * the hardware back key returns an "isback" extra instead, and both paths use result code 0.
 */
package com.eltara.mvp.contract.meContract.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.mvp.muhedakit.util.CommonUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class FilterActivity extends FragmentActivity {

    private Button failed;
    private Button all;
    private Button success;
    private Button reset;
    private TextView begin_time;
    private TextView end_time;
    //确定按钮
    private Button make_sure_btn;

    //初始化标题TextView
    private TextView title_text;
    //初始化返回键布局
    private LinearLayout back_lin;
    /**
     * Filled only when make_sure_btn is pressed, from the date TextViews, so the texts on screen
     * are the real source of the range.
     */
    private String benginTime = "";
    private String endTime = "";
    /**
     * Status code sent back as the "state" extra: empty for all, "0" for failed, "1" for success.
     */
    private String state = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        initView();
    }

    private void initView() {
        title_text = (TextView) findViewById(R.id.title_text);
        back_lin = (LinearLayout) findViewById(R.id.back_lin);
        begin_time = (TextView) findViewById(R.id.begin_time);
        end_time = (TextView) findViewById(R.id.end_time);
        reset = (Button) findViewById(R.id.reset);
        make_sure_btn = (Button) findViewById(R.id.make_sure_btn);
        all= (Button) findViewById(R.id.all);
        success= (Button) findViewById(R.id.success);
        failed= (Button) findViewById(R.id.failed);


        title_text.setText("筛选");
        back_lin.setVisibility(View.VISIBLE);

        //返回键  点击监听
        back_lin.setOnClickListener(onclick);
        all.setOnClickListener(onclick);
        success.setOnClickListener(onclick);
        failed.setOnClickListener(onclick);
        begin_time.setOnClickListener(onclick);
        end_time.setOnClickListener(onclick);
        reset.setOnClickListener(onclick);
        make_sure_btn.setOnClickListener(onclick);
        //初始化时间控件
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        // The default range ends today and starts one year earlier, both as yyyy-MM-dd text.
        // Calendar.add clamps the day, so an end date of 29 February gives a start of 28 February
        // of the year before.
        end_time.setText(df.format(new Date()));
        Calendar ca = Calendar.getInstance();//得到一个Calendar的实例
        ca.setTime(new Date()); //设置时间为当前时间
        ca.add(Calendar.YEAR, -1); //年份减1
        Date lastYear = ca.getTime(); //结果
        begin_time.setText(df.format(lastYear));

    }


    //OnClickListener点击事件
    private View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Each status case sets state and restyles all three buttons, so only the chosen
                // one shows the shai_xuan background with white text.
                case R.id.all:
                    state= "";
                    all.setBackgroundResource(R.mipmap.shai_xuan);
                    all.setTextColor(getResources().getColor(R.color.white));
                    success.setBackgroundResource(R.mipmap.shai_yuan);
                    success.setTextColor(getResources().getColor(R.color.font_black));
                    failed.setBackgroundResource(R.mipmap.shai_yuan);
                    failed.setTextColor(getResources().getColor(R.color.font_black));
                    break;
                case R.id.back_lin:
                    Intent mIntent = new Intent();
                    // Result code 0 is Activity.RESULT_CANCELED, the same code make_sure_btn uses,
                    // so the caller must tell a plain exit from a confirmed filter by the extras,
                    // here "isback".
                    mIntent.putExtra("isback", "yes");
                    FilterActivity.this.setResult(0, mIntent);
                    FilterActivity.this.finish();
                    break;
                case R.id.failed:
                    state = "0";
                    failed.setBackgroundResource(R.mipmap.shai_xuan);
                    failed.setTextColor(getResources().getColor(R.color.white));
                    success.setBackgroundResource(R.mipmap.shai_yuan);
                    success.setTextColor(getResources().getColor(R.color.font_black));
                    all.setBackgroundResource(R.mipmap.shai_yuan);
                    all.setTextColor(getResources().getColor(R.color.font_black));
                    break;
                case R.id.success:
                    state = "1";
                    success.setBackgroundResource(R.mipmap.shai_xuan);
                    success.setTextColor(getResources().getColor(R.color.white));
                    all.setBackgroundResource(R.mipmap.shai_yuan);
                    all.setTextColor(getResources().getColor(R.color.font_black));
                    failed.setBackgroundResource(R.mipmap.shai_yuan);
                    failed.setTextColor(getResources().getColor(R.color.font_black));
                    break;
                case R.id.end_time:
                    // The date view and its id go to CommonUtil.PopDatePickerDialog. The chosen
                    // date matters only through the text left in end_time, which make_sure_btn
                    // reads.
                    CommonUtil.PopDatePickerDialog(FilterActivity.this, getSupportFragmentManager(), R.id.end_time, end_time);
                    break;
                case R.id.begin_time:
                    CommonUtil.PopDatePickerDialog(FilterActivity.this, getSupportFragmentManager(), R.id.begin_time, begin_time);

                    break;
                case R.id.reset:
                    benginTime = "";
                    endTime = "";
                    state = "";
                    // After reset the dates are empty strings, so a following confirm sends "" for
                    // benginTime, endTime and state.
                    begin_time.setText("");
                    end_time.setText("");
                    all.setBackgroundResource(R.mipmap.shai_xuan);
                    all.setTextColor(getResources().getColor(R.color.white));
                    success.setBackgroundResource(R.mipmap.shai_yuan);
                    success.setTextColor(getResources().getColor(R.color.font_black));
                    failed.setBackgroundResource(R.mipmap.shai_yuan);
                    failed.setTextColor(getResources().getColor(R.color.font_black));
                    break;
                case R.id.make_sure_btn:
                    // Dates are taken as displayed text: yyyy-MM-dd from the defaults, whatever
                    // the picker left in the view, or empty after reset.
                    benginTime = begin_time.getText().toString();
                    endTime = end_time.getText().toString();
                    Intent intent = new Intent();
                    intent.putExtra("benginTime",benginTime);
                    intent.putExtra("endTime",endTime);
                    intent.putExtra("state",state);

                    setResult(0,intent);
                    FilterActivity.this.finish();
                    break;
            }
        }
    };

    /**
     * 当实体键按下时的监听
     */

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean isback = false;
        switch (keyCode) {

            // Hardware back mirrors back_lin with the same "isback" extra and result code.
            // Returning true consumes the key, so the default back handling does not also run.
            case KeyEvent.KEYCODE_BACK:
                Intent mIntent = new Intent();
                mIntent.putExtra("isback", "yes");
                FilterActivity.this.setResult(0, mIntent);
                FilterActivity.this.finish();
                isback = true;
                break;
            default:
                // Every other key keeps the default behaviour.
                isback = super.onKeyDown(keyCode, event);
        }
        return isback;
    }
}
