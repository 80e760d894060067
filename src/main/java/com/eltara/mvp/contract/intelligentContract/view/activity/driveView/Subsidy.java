/*
 * Shows a subsidy amount and a label chosen by a result code, both read from data.jiFen2Entity.
 * initView fills both texts every time it runs, so data and its jiFen2Entity must be set before it
 * is called.
 */
package com.eltara.mvp.contract.intelligentContract.view.activity.driveView;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.mvp.contract.intelligentContract.view.stateView.BaseView;

import java.util.HashMap;

public class Subsidy  extends BaseView<DataHolder> implements View.OnClickListener {
    private TextView tv_guzhi,tv_moeny_sun;
    public Subsidy(Context mContext, Object data, ViewGroup parentView) {
        super(mContext, data, parentView);
    }
    @Override
    public int getLayoutId() {
        return R.layout.subsidy;
    }
    @Override
    protected void initView(View view, boolean filter) {
        // The text views are looked up only when filter is false, but they are written below in
        // every case, so they must already be set when filter is true.
        if (!filter) {
            tv_guzhi = view.findViewById(R.id.tv_guzhi);
            tv_moeny_sun = view.findViewById(R.id.tv_moeny_sun);
        }
        // The value is appended as text after a yuan sign; for example, a value whose text is 12.5
        // is shown as ¥12.5.
        tv_moeny_sun.setText("¥" + data.jiFen2Entity.getLastUnfreezeNum());
        // Only codes 202, 203 and 101 set the label; any other code leaves tv_guzhi unchanged. A
        // null code would throw, because a switch on a String calls hashCode.
        switch (data.jiFen2Entity.getCode()) {
            case "202":
                tv_guzhi.setText("补贴点量估价");
                break;
            case "203":
                tv_guzhi.setText("补贴点量");
                break;
            case "101":
                tv_guzhi.setText("补贴积分");
                break;

        }
    }
    @Override
    protected void initListener(View view, boolean filter) {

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

    }

}
