/*
 * Shows a grid of store service entries loaded on a background thread and reports each outcome
 * over EventBus. initView starts BrainpDeviceStoreThread with handler and data.str. The thread's
 * Messages reach DriverHandler, which hands them to driveringMessageDispose on the handler's
 * thread. Each handled result code closes the loading indicator and posts a DriveMessageEvent.
 * Only a non-empty JSON array builds a DeviceStoreAdapter for the grid, with data.object cast to
 * JIaShiDriveingFtagment.
 */
package com.eltara.mvp.contract.intelligentContract.view.activity.driveView;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.eltara.R;
import com.eltara.mvp.contract.intelligentContract.model.DevicesEntity;
import com.eltara.mvp.contract.intelligentContract.model.drivingSafety.DriveMessageEvent;
import com.eltara.mvp.contract.intelligentContract.view.fragment.JIaShiDriveingFtagment;
import com.eltara.mvp.contract.intelligentContract.view.stateView.BaseView;
import com.eltara.mvp.muhedakit.adapter.DeviceStoreAdapter;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.thread.BrainpDeviceStoreThread;
import com.eltara.view.MyGrid;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;

public class ServiceStoreList extends BaseView<DataHolder>implements View.OnClickListener {
    private MyGrid market_devices ;
    private DeviceStoreAdapter device_adapter;
    /**
     * Replaced on each successful parse; the same list instance goes to the adapter and to the
     * posted event.
     */
    private List<DevicesEntity> Devices_Ffridz = new ArrayList<DevicesEntity>();
    private JSONArray jsonserver;
    /**
     * Built with the no-argument Handler constructor, so it belongs to the looper of the thread
     * that constructs this view.
     */
    private DriverHandler handler = new DriverHandler(this);

    public ServiceStoreList(Context mContext, Object data, ViewGroup parentView) {
        super(mContext, data, parentView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.service_list;
    }

    @Override
    protected void initView(View view, boolean filter) {
        // market_devices is only found when filter is false, yet the success path sets an adapter
        // on it, so it must be set before a non-empty result arrives.
        if (!filter) {
            market_devices = view.findViewById(R.id.market_devices);

        }
        // 请求服务列表
        if (data != null) {
            Thread thread = new BrainpDeviceStoreThread(handler,
                    data.str);
            thread.start();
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

    private class DriverHandler extends Handler {
        /**
         * Held weakly so an in-flight request does not keep the view alive; once the view is
         * collected, get returns null and the message is dropped.
         */
        WeakReference<ServiceStoreList> mServiceList;
        public DriverHandler(ServiceStoreList mmServiceList) {
            mServiceList = new WeakReference<ServiceStoreList>(mmServiceList);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ServiceStoreList jIaShiDriveingActivity = mServiceList.get();
            if (jIaShiDriveingActivity != null) {
                jIaShiDriveingActivity.driveringMessageDispose(msg);
            }
        }
    }

    private void driveringMessageDispose(Message msg) {
        switch (msg.what) {
            // 2345623, 10102 and 10121 close the loading indicator and post 1, 0 and 2
            // respectively, with no list. Codes outside the switch are ignored and the indicator
            // stays.
            case 2345623:
                CommonUtil.dismissLoadding();
                EventBus.getDefault().post(new DriveMessageEvent(1,null,null));
                break;
            case 10102:
                CommonUtil.dismissLoadding();
                EventBus.getDefault().post(new DriveMessageEvent(0,null,null));
                break;
            case 10121:
                CommonUtil.dismissLoadding();
                EventBus.getDefault().post(new DriveMessageEvent(2,null,null));
                break;
            case 10859:
                CommonUtil.dismissLoadding();
                try {
                    // msg.obj is used without a null check; its text must be a JSON array, for
                    // example "[]" reaches the else branch and posts 0 with a null list.
                    String respone = msg.obj.toString();
                    jsonserver = new JSONArray(respone);
                    if (jsonserver.length()!=0){
                        // The parsed org.json array is written back to text so that fastjson can
                        // bind each element to DevicesEntity.
                        Devices_Ffridz = JSON.parseArray(jsonserver
                                .toString(), DevicesEntity.class);
                        // A new adapter replaces the old one on each success; the cast requires
                        // data.object to be a JIaShiDriveingFtagment.
                        device_adapter = new DeviceStoreAdapter(getView().getContext(), (JIaShiDriveingFtagment) data.object, Devices_Ffridz);
                        market_devices.setAdapter(device_adapter);
                        EventBus.getDefault().post(new DriveMessageEvent(0,null,Devices_Ffridz));
                    }else{
                        EventBus.getDefault().post(new DriveMessageEvent(0,null,null));
                    }
                } catch (JSONException e) {
                    // Like an empty array, a response that does not parse posts 0 with a null
                    // list; the stack trace is also printed.
                    e.printStackTrace();
                    EventBus.getDefault().post(new DriveMessageEvent(0,null,null));
                }
                break;
        }
    }
}
