/*
 * Renders the default service panel as a BaseView and turns its five tappable areas into screen
 * launches. initView looks up the views and makes this object their click listener. It also hides
 * the bottom divider and bar whenever data is non-null. onClick maps each tapped id to an Intent:
 * four open DriveGuildActivity with different title extras, and one opens CarWithNetActivity.
 */
package com.eltara.mvp.contract.intelligentContract.view.activity.driveView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.eltara.R;
import com.eltara.mvp.contract.intelligentContract.view.activity.CarWithNetActivity;
import com.eltara.mvp.contract.intelligentContract.view.activity.DriveGuildActivity;
import com.eltara.mvp.contract.intelligentContract.view.stateView.BaseView;

import java.util.HashMap;

public class DefaultService extends BaseView implements View.OnClickListener {
    private LinearLayout   youhuajianyi;

    /**
     * 每日奖励
     */
    private LinearLayout  meirijiangli;

    private LinearLayout   jinqixingcheng;

    /**
     * 上传行驶证
     */
    private LinearLayout   shangchuanxingshiz;
    private RadioButton mv_myshebei;
    public DefaultService(Context context, Object data, ViewGroup parent) {
        super(context, data, parent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.default_service;
    }

    @Override
    protected void initView(View view, boolean update) {
        // Lookups and listener wiring run only when update is false. With update true, the fields
        // from an earlier call are reused and their listeners stay attached.
        if (!update){
            youhuajianyi = (LinearLayout) view.findViewById(R.id.youhuajianyi);
            meirijiangli = (LinearLayout) view.findViewById(R.id.meirijiangli);
            jinqixingcheng = (LinearLayout) view.findViewById(R.id.jinqixingcheng);
            shangchuanxingshiz = (LinearLayout) view.findViewById(R.id.shangchuanxingshiz);
            mv_myshebei = (RadioButton) view.findViewById(R.id.mv_myshebei);
            youhuajianyi.setOnClickListener(this);
            meirijiangli.setOnClickListener(this);
            jinqixingcheng.setOnClickListener(this);
            shangchuanxingshiz.setOnClickListener(this);
            mv_myshebei.setOnClickListener(this);
        }
        // Any non-null data, whatever it holds, hides line, bottom and bottom_line. Nothing here
        // makes them visible again when data is null.
        if (data != null){
            view.findViewById(R.id.line).setVisibility(View.GONE);
            view.findViewById(R.id.bottom).setVisibility(View.GONE);
            view.findViewById(R.id.bottom_line).setVisibility(View.GONE);

        }
    }

    @Override
    protected void initListener(View view, boolean update) {

    }

    @Override
    protected ConbinationBuilder combinationViewBuilder() {
        return null;
    }

    @Override
    protected void initViewConfigure(HashMap viewConfigure) {

    }
    @Override
    public void onClick(View v) {
        // Clicks are ignored unless the view's context is an Activity, which is then used to start
        // every screen.
        if (getView().getContext() instanceof Activity){
        Activity activity=(Activity) getView().getContext();
        switch (v.getId()){
            case R.id.youhuajianyi:
                // DriveGuildActivity receives only a title extra, so that string is the sole thing
                // telling its four uses apart.
                Intent intent =new Intent(activity,DriveGuildActivity.class);
                intent.putExtra("title","洗车建议");
                activity.startActivity(intent);
                break;
            case R.id.meirijiangli:
                Intent intent1 =new Intent(activity,DriveGuildActivity.class);
                intent1.putExtra("title","违章代缴");
                activity.startActivity(intent1);
                break;
            case R.id.shangchuanxingshiz:
                Intent intent4 =new Intent(activity,DriveGuildActivity.class);
                intent4.putExtra("title","扣分查询");
                activity.startActivity(intent4);
                break;
            case R.id.jinqixingcheng:
                Intent intent3 =new Intent(activity,DriveGuildActivity.class);
                intent3.putExtra("title","驾驶分析");
                activity.startActivity(intent3);
                break;
            case R.id.mv_myshebei:
                {
                    // Any exception from starting CarWithNetActivity is printed and swallowed, so
                    // the tap simply does nothing and the panel stays.
                    try {
                        Intent intent6 = new Intent(activity, CarWithNetActivity.class);
                        activity.startActivity(intent6);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
    }
    }
}
