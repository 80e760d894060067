/*
 * Shows a grid of service entries loaded on a background thread and reports each outcome over
 * EventBus. initView starts BrainpDeviceThread with handler and data.str. Results come back as
 * Messages to DriverHandler, which forwards them to driveringMessageDispose on the thread the
 * handler belongs to. Each handled result code closes the loading indicator and posts a
 * DriveMessageEvent. Only a non-empty JSON array fills the grid, and its adapter receives
 * data.object cast to JIaShiDriveingStoreFtagment.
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
import com.eltara.mvp.contract.intelligentContract.view.fragment.JIaShiDriveingStoreFtagment;
import com.eltara.mvp.contract.intelligentContract.view.stateView.BaseView;
import com.eltara.mvp.muhedakit.adapter.DeviceAdapter;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.thread.BrainpDeviceThread;
import com.eltara.view.MyGrid;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;

public class ServiceList extends BaseView<DataHolder> implements View.OnClickListener {
    private MyGrid market_devices ;
    private DeviceAdapter device_adapter;
    /**
     * Replaced, not appended to, on each successful parse; the same list goes to both the adapter
     * and the posted event.
     */
    private List<DevicesEntity> Devices_Ffridz = new ArrayList<DevicesEntity>();
    private JSONArray jsonserver;
    /**
     * The no-argument Handler constructor binds to the looper of the thread that builds this view,
     * so results are handled on that thread.
     */
    private ServiceList.DriverHandler handler = new ServiceList.DriverHandler(this);

    public ServiceList(Context mContext, Object data, ViewGroup parentView) {
        super(mContext, data, parentView);

    }


    @Override
    public int getLayoutId() {
        return R.layout.service_list;
    }

    @Override
    protected void initView(View view, boolean filter) {
        // The grid is only looked up when filter is false; the success path in
        // driveringMessageDispose sets an adapter on it, so it has to be set by then.
        if (!filter) {
            market_devices = view.findViewById(R.id.market_devices);

        }
        // 请求服务列表
        if (data != null) {

            Thread thread = new BrainpDeviceThread(handler,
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
         * A weak reference lets the view be collected while a request is running; messages that
         * arrive after that are dropped.
         */
        WeakReference<ServiceList> mServiceList;

        public DriverHandler(ServiceList mmServiceList) {
            mServiceList = new WeakReference<ServiceList>(mmServiceList);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ServiceList jIaShiDriveingActivity = mServiceList.get();
            if (jIaShiDriveingActivity != null) {
                jIaShiDriveingActivity.driveringMessageDispose(msg);
            }
        }
    }

    private void driveringMessageDispose(Message msg) {
        switch (msg.what) {
            // Three codes only close the loading indicator and post an event with no list: 2345623
            // posts 1, 10102 posts 0 and 10121 posts 2. Any code not listed in the switch is
            // ignored and leaves the indicator showing.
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
                    // msg.obj is read without a null check and its text is parsed as a JSON array;
                    // for example "[]" has length 0 and posts 0 with a null list.
                    String respone = msg.obj.toString();
                    jsonserver = new JSONArray(respone);
                    if (jsonserver.length()!=0){
                        // The org.json array is turned back into text so that fastjson can map
                        // each element to a DevicesEntity.
                        Devices_Ffridz = JSON.parseArray(jsonserver
                                .toString(), DevicesEntity.class);
                        // A new adapter is built on each success, and the cast requires
                        // data.object to be a JIaShiDriveingStoreFtagment.
                        device_adapter = new DeviceAdapter(getView().getContext(), (JIaShiDriveingStoreFtagment) data.object, Devices_Ffridz);
                        market_devices.setAdapter(device_adapter);
                        EventBus.getDefault().post(new DriveMessageEvent(0,null,Devices_Ffridz));
                    }else{
                        EventBus.getDefault().post(new DriveMessageEvent(0,null,null));
                    }
                } catch (JSONException e) {
                    EventBus.getDefault().post(new DriveMessageEvent(0,null,null));
                    e.printStackTrace();
                }
                break;
        }
    }
}
