/*
 * Hosts two tabs, each backed by a fragment held in a lazily built list: ll_shop shows
 * JIaShiDriveingFtagment at index 0, and ll_4s shows JIaShiDriveingStoreFtagment at index 1. Each
 * fragment is added once, tagged with its class name, and later tabs only hide and show. These
 * tags let onCreate find the fragments again after a restore. right_lin opens a dialog whose mode
 * comes from the main order of the store fragment's data. right_lin is hidden on the first tab and
 * shown again on the second once isShow has been set. Intents flagged "obdsuccess" are forwarded
 * to whichever fragment is current.
 */
package com.eltara.mvp.contract.intelligentContract.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;
import com.eltara.mvp.contract.intelligentContract.model.NewUserCarInfo;
import com.eltara.mvp.contract.intelligentContract.view.activity.driveView.VersionUpdate_DialogsShow;
import com.eltara.mvp.contract.intelligentContract.view.fragment.JIaShiDriveingFtagment;
import com.eltara.mvp.contract.intelligentContract.view.fragment.JIaShiDriveingStoreFtagment;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class JIaShiDriveingActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.back_lin)
    private LinearLayout back_lin;
    @ViewInject(R.id.ll_4s)
    private LinearLayout ll_4s;
    @ViewInject(R.id.ll_shop)
    private LinearLayout ll_shop;
    @ViewInject(R.id.right_lin)
    private LinearLayout right_lin;
    @ViewInject(R.id.tv_shop_text)
    private TextView tv_shop_text;
    @ViewInject(R.id.tv_data_text)
    private TextView tv_data_text;
    @ViewInject(R.id.view_back_shop)
    private View view_back_shop;
    @ViewInject(R.id.view_back_data)
    private View view_back_data;
    /**
     * Index 0 is always the first-tab fragment and index 1 the store fragment, because onClick
     * adds them only when the size is 0 or 1 and onCreate restores them in the same order.
     */
    private List<Fragment> fragments=new ArrayList<Fragment>();
    /**
     * Tracks the fragment on screen. switchFragment hides it and onNewIntent forwards to it, and
     * getData reads the store data from it only while the store tab is showing.
     */
    private Fragment currentFragment;
    /**
     * Starts at -22 and is set only to 0, never reset here. After right_lin has once been visible
     * on the store tab when the user left it, every later switch to that tab shows right_lin
     * again.
     */
    private int isShow=-22;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jia_shi_driveing);
        x.view().inject(this);
        if(savedInstanceState!=null){
            // Reuse the fragments the fragment manager restored instead of adding new ones.
            Fragment first=getSupportFragmentManager().findFragmentByTag(JIaShiDriveingFtagment.class.getName());
            Fragment second=getSupportFragmentManager().findFragmentByTag(JIaShiDriveingStoreFtagment.class.getName());
            if(first!=null){
                // The second fragment is kept only when the first exists too, so its position in
                // the list stays at index 1.
                fragments.add(first);
                if(second!=null){
                    fragments.add(second);
                }
            }
            // The store fragment is current only if it was restored and not hidden; otherwise the
            // first fragment, possibly null, is current.
            currentFragment=second!=null&&!second.isHidden()?second:first;
        }
        initView();
    }
    private  void   initView(){
        back_lin.setVisibility(View.VISIBLE);
        back_lin.setOnClickListener(this);
        ll_shop.setOnClickListener(this);
        ll_4s.setOnClickListener(this);
        right_lin.setOnClickListener(this);
        // Selects the first tab at startup. After a restore the list already holds the restored
        // fragment, so nothing new is created.
        onClick(ll_shop);
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if(intent.getStringExtra("flag")!=null&&intent.getStringExtra("flag").equals("obdsuccess")){
             if(currentFragment instanceof JIaShiDriveingStoreFtagment){
                 ((JIaShiDriveingStoreFtagment) currentFragment).onNewIntent(intent);
             };
            if(currentFragment instanceof JIaShiDriveingFtagment){
                ((JIaShiDriveingFtagment) currentFragment).onNewIntent(intent);
            };


        }
    }

    /**
     * Returns the transaction without committing it; callers must call commit. An unadded target
     * is hidden behind the current one and added under its class-name tag. An added one is shown
     * after hiding currentFragment, which must then be non-null.
     */
    private FragmentTransaction switchFragment(Fragment targetFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!targetFragment.isAdded()) {
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            transaction.add(R.id.fragment, targetFragment, targetFragment.getClass().getName());
        } else {
            transaction.hide(currentFragment).show(targetFragment);
        }
        currentFragment = targetFragment;
        return transaction;
    }
    /**
     * Returns the last order whose is_main_device is "1". For example, orders with flags "0", "1",
     * "1" give the third. When data or its orders are null, or no order matches, a new empty
     * OrdersBean is returned, so the result is never null.
     */
    public NewUserCarInfo.DataBean.FrameNosBean.OrdersBean isMainOrder(NewUserCarInfo.DataBean.FrameNosBean data) {
        NewUserCarInfo.DataBean.FrameNosBean.OrdersBean orderBean;
        if (data != null && (data == null || data.getOrders() != null)) {
            orderBean = null;
            for (NewUserCarInfo.DataBean.FrameNosBean.OrdersBean ordersBean : data.getOrders()) {
                if ("1".equals(ordersBean.getIs_main_device())) {
                    orderBean = ordersBean;
                }
            }
            if (orderBean == null) {
                orderBean = new NewUserCarInfo.DataBean.FrameNosBean.OrdersBean();
            }

        } else {
            orderBean = new NewUserCarInfo.DataBean.FrameNosBean.OrdersBean();
        }
        return orderBean;
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back_lin:
                finish();
                break;
            case R.id.right_lin:
                try{
                    // getData is null unless the store tab is current, and isMainOrder then
                    // returns an empty bean. Status "0" shows dialog mode 0 and anything else mode
                    // 1. Any exception is only logged.
                    if("0".equals(isMainOrder(getData()).getPoint_maintain_value_status())){
                        VersionUpdate_DialogsShow.show(this, 0,keylistener);
                    }else{
                        VersionUpdate_DialogsShow.show(this, 1,keylistener);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

                break;
            case R.id.ll_shop:
                // Remembers that right_lin was visible on the store tab before it is hidden below,
                // so ll_4s can show it again.
                if(currentFragment instanceof JIaShiDriveingStoreFtagment&&right_lin.getVisibility()==View.VISIBLE){
                     isShow=0;
                }
                tv_shop_text.setTextColor(getResources().getColor(R.color.health));
                tv_data_text.setTextColor(getResources().getColor(R.color.market_title_text_color));
                view_back_shop.setVisibility(View.VISIBLE);
                view_back_data.setVisibility(View.INVISIBLE);
                if(fragments.size()==0){
                    fragments.add(new JIaShiDriveingFtagment());
                }
                switchFragment(fragments.get(0)).commit();
                right_lin.setVisibility(View.GONE);

                break;
            case R.id.ll_4s:
                if(isShow==0){
                    right_lin.setVisibility(View.VISIBLE);
                }
                tv_data_text.setTextColor(getResources().getColor(R.color.health));
                tv_shop_text.setTextColor(getResources().getColor(R.color.market_title_text_color));
                view_back_data.setVisibility(View.VISIBLE);
                view_back_shop.setVisibility(View.INVISIBLE);
                // Creates the store fragment on the first visit only; index 0 already exists
                // because initView always selects ll_shop first.
                if(fragments.size()==1){
                    fragments.add(new JIaShiDriveingStoreFtagment());
                }
                switchFragment(fragments.get(1)).commit();
                break;
        }
    }
    public NewUserCarInfo.DataBean.FrameNosBean getData(){
        return currentFragment instanceof JIaShiDriveingStoreFtagment ?((JIaShiDriveingStoreFtagment)currentFragment).data:null;
    }
    public  void setRight_linVisibility(int type){
        right_lin.setVisibility(type);
    }
    public DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode,
                             KeyEvent event) {
            // Consumes only the first back-key event, so back presses cannot dismiss the dialog;
            // other keys are not handled.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                return true;
            } else {
                return false; // 默认返回 false
            }
        }

    };
}
