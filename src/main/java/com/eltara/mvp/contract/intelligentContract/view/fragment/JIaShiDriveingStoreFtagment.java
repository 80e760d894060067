/*
 * Drives a driver-centre screen that switches between an offline device-purchase state and a
 * per-vehicle device state. The switch depends on whether Common.user is set and on what the
 * presenter returns. onCreateView wires the views once and asks the presenter for page 1 of the
 * user's vehicles. resetView either binds the first vehicle, appends later pages to the
 * CarListsDlg chooser, or opens that chooser when isDialog is set. bindUIdata starts a
 * BrainpPowerThread whose replies come back through DriverHandler into driveringMessageDispose,
 * and codeState turns each device's code into a StateView panel. The fields data, listData,
 * pageNo, isDialog and listJiFen carry state between these steps.
 */
package com.eltara.mvp.contract.intelligentContract.view.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.oldUtil.SPUtil;
import com.eltara.R;
import com.eltara.mvp.contract.intelligentContract.model.DevicesEntity;
import com.eltara.mvp.contract.intelligentContract.model.NewUserCarInfo;
import com.eltara.mvp.contract.intelligentContract.model.NewUserCarInfo.DataBean.FrameNosBean;
import com.eltara.mvp.contract.intelligentContract.model.drivingSafety.DriveMessageEvent;
import com.eltara.mvp.contract.intelligentContract.view.activity.BondeDevicesScanActivty;
import com.eltara.mvp.contract.intelligentContract.view.activity.DeviceIDASActivity;
import com.eltara.mvp.contract.intelligentContract.view.activity.JIaShiDriveingActivity;
import com.eltara.mvp.contract.intelligentContract.view.activity.ObdDetilActivity;
import com.eltara.mvp.contract.intelligentContract.view.activity.VideoRecodingActivity;
import com.eltara.mvp.contract.intelligentContract.view.activity.driveView.CarListsDlg;
import com.eltara.mvp.contract.intelligentContract.view.activity.driveView.DataHolder;
import com.eltara.mvp.contract.intelligentContract.view.activity.driveView.DefaultService;
import com.eltara.mvp.contract.intelligentContract.view.activity.driveView.Grade;
import com.eltara.mvp.contract.intelligentContract.view.activity.driveView.NoService;
import com.eltara.mvp.contract.intelligentContract.view.activity.driveView.Notification;
import com.eltara.mvp.contract.intelligentContract.view.activity.driveView.PurchasingEquipment;
import com.eltara.mvp.contract.intelligentContract.view.activity.driveView.ServiceList;
import com.eltara.mvp.contract.intelligentContract.view.activity.driveView.Subsidy;
import com.eltara.mvp.contract.intelligentContract.view.stateView.StateView;
import com.eltara.mvp.contract.meContract.iContract.IJiaShiDriveingContract;
import com.eltara.mvp.contract.meContract.model.JiFen2Entity;
import com.eltara.mvp.contract.meContract.presenter.JiaShiDriveingPresenterImpl;
import com.eltara.mvp.muhedakit.adapter.OdbAdapter;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.util.DialogUtil;
import com.eltara.mvp.muhedakit.util.IntentToActivity;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;
import com.eltara.mvp.muhedakit.util.ViewFindUtils;
import com.eltara.thread.BrainpPowerThread;
import com.eltara.view.PullDownElasticImp;
import com.eltara.view.PullDownScrollView;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 驾驶员中心
 */

public class JIaShiDriveingStoreFtagment extends Fragment implements IJiaShiDriveingContract.View, View.OnClickListener, PullDownScrollView.RefreshListener, OnTabSelectListener {

    /**
     * Shows the PURCHASING_EQUIPMENT state and is made visible whenever there is no user or no
     * vehicle data.
     */
    @ViewInject(R.id.purchashing)
    private StateView activity_jia_shi_de;//线上购买STATEview
    @ViewInject(R.id.dengwancheng)
    private LinearLayout dengwancheng;//设备信息
    @ViewInject(R.id.bt_tianjiashebei)
    private TextView bt_tianjiashebei;//添加设备按钮
    @ViewInject(R.id.shebeixinx)
    private LinearLayout shebeixinx;//线下购买

    /**
     * Built anew by dialogChooceCar; resetView and error then use it to append pages and to end
     * its load-more footer.
     */
    private CarListsDlg carListsDlg;
    @ViewInject(R.id.view_deivce)
    private View view_deivce;//设备信息

    /**
     * Main device panel, switched among NOSERVICE, GRADE, SUBSIDY and NOTIFICATION by codeState,
     * changeUI, requestFiled and the event handler.
     */
    @ViewInject(R.id.butiedainl)
    private StateView butiedainl;

    /**
     * Shows DEFAULT_SERVICE when there is nothing to list, or SERVICE_LIST once binf hands it the
     * current frame number.
     */
    @ViewInject(R.id.verbase)
    private StateView verbase;

    @ViewInject(R.id.tv_tianjiashebei)
    private TextView tv_tianjiashebei;//添加设备
    @ViewInject(R.id.xuanzecheliang)
    private TextView xuanzecheliang;//车架号 选择车辆
    @ViewInject(R.id.iv_dowm)
    private ImageView iv_dowm;
    @ViewInject(R.id.right_lin)
    private LinearLayout right_lin;//请绑定设备马上评估入口
    @ViewInject(R.id.sv_huadong)
    private PullDownScrollView mPullDownScrollView;
    @ViewInject(R.id.drive_ids)
    private LinearLayout drive_ids;

    @ViewInject(R.id.ll_obd)
    private LinearLayout ll_obd;

    /**
     * Refreshed on every onResume through wifi(); infos is read by the quick-video click handler
     * to compare the current SSID.
     */
    private WifiManager wifiMgr;
    private WifiInfo infos;
    /**
     * Read from the host activity's intent in onCreateView.
     */
    public String lat;
    public String lng;
    private IJiaShiDriveingContract.Presenter mJiaShiDriveingPresenter;
    /**
     * Latest presenter response; onClick checks it to decide whether any vehicle exists before
     * opening the chooser.
     */
    private NewUserCarInfo User = new NewUserCarInfo();
    /**
     * Page of the vehicle list last requested; 1 means replace the list and bind the first
     * vehicle, higher values append.
     */
    public int pageNo = 1;
    private List<FrameNosBean> listData = new ArrayList<>();
    /**
     * Currently selected vehicle, starting as an empty bean so that getters and isMainOrder work
     * before the first response arrives.
     */
    public FrameNosBean data = new FrameNosBean();
    /**
     * Cached root view, so a repeated onCreateView returns it without inflating, injecting or
     * registering again.
     */
    private View view;
    /**
     * Set on a chooser tap and held until the response is parsed, so resetView opens the dialog
     * instead of rebinding; repeated taps are ignored while it is true.
     */
    private boolean isDialog = false;
    private JiFen2Entity jifeed = new JiFen2Entity();
    public List<DevicesEntity> Devices_Ffridz = new ArrayList<>();
    /**
     * getUserCarInfo1 shows the loading indicator only while this is true and then clears it;
     * onActivityResult sets it again before reloading.
     */
    private boolean isShowingLoading = true;
    private ArrayList<Fragment> fragmentArrayList = new ArrayList<>();
    /**
     * Devices of the current vehicle from the last thread reply; its order matches the tab order,
     * which onTabSelect relies on.
     */
    private List<JiFen2Entity> listJiFen = new ArrayList<>();

    /**
     * Created at field initialisation, so it uses the looper of the thread that constructs the
     * fragment; BrainpPowerThread posts its results through it.
     */
    private DriverHandler handler = new DriverHandler(JIaShiDriveingStoreFtagment.this);

    /**
     * These seven keys index stateMapConfig and must match the entries added in
     * initStateMapConfig.
     */
    private final String PURCHASING_EQUIPMENT = "PURCHASINGEQUIPMENT";
    private final String DEFAULT_SERVICE = "DEFAULT_SERVICE";
    private final String SERVICE_LIST = "SERVICE_LIST";
    private final String SUBSIDY = "SUBSIDY";
    private final String NOTIFICATION = "NOTIFICATION";
    private final String NOSERVICE = "NOSERVICE";
    private final String GRADE = "GRADE";

    /**
     * Shared holder whose changeListener is notified with codes 1 to 4; jiFen2Entity and str are
     * filled in before it is passed with GRADE.
     */
    private DataHolder mDataHolder = new DataHolder();

    /**
     * Built in initStateMapConfig before the first setData call; every StateView.setData receives
     * it together with a key.
     */
    private Map<String, Class> stateMapConfig;
    @ViewInject(R.id.tv_bind_state)
    private TextView tv_bind_state;
    private OdbAdapter mOdbAdapter;
    @ViewInject(R.id.tl_odb)
    private SlidingTabLayout tl_odb;
    /**
     * Looked up in the activity's decor view, not in this fragment's view, each time
     * initOdbAdapter runs.
     */
    private ViewPager vp_data;

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog(int flag) {

    }

    /**
     * On a presenter failure, clears isDialog so the next tap can request again, closes the
     * loading indicator and the chooser's load-more, and falls back to the purchase state.
     */
    @Override
    public void error() {
        isDialog = false;
        if (CommonUtil.isShow()) {
            CommonUtil.dismissLoadding();
        }
        if (carListsDlg != null)
            carListsDlg.onLoadMoreComplete();
        requestFiled();
    }

    @Override
    public void toastMessage(String message) {

    }

    /**
     * Handles a presenter response. A "200" code with no data on page 1 shows the purchase state.
     * Otherwise the device panel is shown and the vehicles are either handed to the chooser dialog
     * or merged into listData. Page 1 rebinds the first vehicle; later pages notify the dialog.
     */
    @Override
    public void resetView(NewUserCarInfo newUserCarInfo) {
        try {
            User = newUserCarInfo;
            if ("200".equals(User.getCode())) { // CODE---200 成功
                // With null data on a page after the first, control falls through to the else
                // branch below.
                if (User.getData() == null && pageNo == 1) {
                    bt_tianjiashebei.setVisibility(View.GONE);
                    shebeixinx.setVisibility(View.VISIBLE);
                    activity_jia_shi_de.setVisibility(View.VISIBLE);
                    verbase.setData(DEFAULT_SERVICE, stateMapConfig, null);
                    dengwancheng.setVisibility(View.GONE);
                    tv_tianjiashebei.setVisibility(View.GONE);
                    butiedainl.setData(NOSERVICE, stateMapConfig, null);
                    xuanzecheliang.setText("请线下购买设备");
                    iv_dowm.setVisibility(View.GONE);
                    if (mDataHolder.changeListener != null) {
                        mDataHolder.changeListener.onUIChangeListener(3);
                    }
                } else {
                    dengwancheng.setVisibility(View.VISIBLE);
                    shebeixinx.setVisibility(View.GONE);
                    view_deivce.setVisibility(View.VISIBLE);
                    activity_jia_shi_de.setVisibility(View.GONE);
                    xuanzecheliang.setVisibility(View.VISIBLE);
                    setRight_linVisibility(View.VISIBLE);
                    // In dialog mode the new page is not merged into listData here;
                    // dialogChooceCar receives User and pageNo directly.
                    if (isDialog) {
                        dialogChooceCar();//出现dialog选择车辆
                    } else {
                        if (User.isSuccess()) {
                            if (User.getData() != null && User.getData().getFrame_nos().size() > 0) {
                                if (pageNo == 1) {
                                    listData.clear();
                                    data = User.getData().getFrame_nos().get(0);//显示默认第一根车弹的框架号
                                    bindUIdata(data);
                                    listData.addAll(User.getData().getFrame_nos());
                                } else {
                                    listData.addAll(User.getData().getFrame_nos());
                                    if (null != carListsDlg) {
                                        carListsDlg.notifyDataSetChanged();
                                        // A page with fewer than 10 vehicles is taken as the last
                                        // one. For example, 7 results remove the load-more footer,
                                        // while 10 leave it in place for another page.
                                        if (User.getData().getFrame_nos().size() < 10) {
                                            carListsDlg.lv.removeFooter();
                                        } else {
                                            carListsDlg.lv.onLoadMoreComplete();
                                        }
                                    }
                                }
                            } else {
                                // An empty page while the dialog exists also ends paging.
                                if (null != carListsDlg) {
                                    carListsDlg.lv.removeFooter();
                                }
                            }
                        }
                    }
                }

            } else {
                // A non-200 code hides the OBD and IDAS rows and shows the purchase state.
                ll_obd.setVisibility(View.GONE);
                drive_ids.setVisibility(View.GONE);
                requestFiled();
            }
            // Cleared after every parse, failed or not, so the next tap on the selector can issue
            // a new request.
            isDialog = false;
        } catch (Exception e) {
            // Cleared here too, so a parse failure does not block further chooser taps.
            isDialog = false;
            e.printStackTrace();
        }
    }


    //    扫描二维码成功回掉返回ID
    public void onNewIntent(Intent intent) {
        if (intent.getStringExtra("flag") != null && intent.getStringExtra("flag").equals("obdsuccess")) {
            tv_bind_state.setText("已绑定");
            data.setIs_bind_device("1");
        }
    }

    //handle 回掉
    private void driveringMessageDispose(Message msg) {
        switch (msg.what) {
            case 10121://没有设备信息
                CommonUtil.dismissLoadding();
                butiedainl.setData(NOSERVICE, stateMapConfig, null);
                xuanzecheliang.setVisibility(View.VISIBLE);
                setRight_linVisibility(View.GONE);
                break;
            case 10120://有设备信息
                CommonUtil.dismissLoadding();
                try {
                    // Cleared before parsing so that tab positions line up with the new list
                    // rather than with the previous vehicle's devices.
                    listJiFen.clear();
                    JSONObject jsonObject = (JSONObject) msg.obj;
                    Gson gson = new Gson();
                    Type listType = new TypeToken<LinkedList<JiFen2Entity>>() {
                    }.getType();
                    LinkedList<JiFen2Entity> mListWeatherDto = gson.fromJson(jsonObject.getJSONArray("data").toString(), listType);
                    listJiFen.addAll(mListWeatherDto);
                    Log.d("tag", "--------shuzu-size-" + listJiFen.size());
                    if (listJiFen.size() > 0) {
                        String[] title = new String[listJiFen.size()];
                        for (int i = 0; i < listJiFen.size(); i++) {
                            title[i] = listJiFen.get(i).getDevice_name();
                        }
                        Log.d("tag", "--------shuzu--" + title[0]);
                        // Tabs are built only for two or more devices. For example, 3 devices give
                        // 3 tabs titled by device name; with exactly 1 there are no tabs, but the
                        // device still drives the panel.
                        if (listJiFen.size() > 1) {
                            initOdbAdapter(title);
                            tl_odb.setVisibility(View.VISIBLE);
                        } else {
                            tl_odb.setVisibility(View.GONE);
                        }
                        // The first device and the vehicle's main order pick the initial panel,
                        // matching tab 0 selected in initTabLayout.
                        codeState(listJiFen.get(0), isMainOrder(data));//选择第一个OBD
                    } else {
                        tl_odb.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * UI state
     */
    private void changeUI(int i, JiFen2Entity Entity) {
        setRight_linVisibility(View.VISIBLE);
        switch (i) {
            case 1://等级功能
                view_deivce.setVisibility(View.VISIBLE);
                mDataHolder.jiFen2Entity = Entity;
                butiedainl.setData(GRADE, stateMapConfig, mDataHolder);
                break;
            case 2://补贴功能
                butiedainl.setData(SUBSIDY, stateMapConfig, new DataHolder(Entity, null));//补贴数据填充
                break;
        }
    }

    /**
     * 根据code  修改UI状态
     *
     * @param jiFen2Entity
     */
    public void codeState(JiFen2Entity jiFen2Entity, FrameNosBean.OrdersBean order) {
        switch (jiFen2Entity.getCode()) {
            case "100":
            case "200":
            case "300":
                changeUI(1, jiFen2Entity);
                break;
            case "101":
            case "202":
            case "203":
                changeUI(2, jiFen2Entity);
                break;
            case "201":
                setRight_linVisibility(View.VISIBLE);
                // order is never null here because isMainOrder falls back to an empty bean.
                if ("0".equals(order.getPoint_maintain_value_status())) {
                    butiedainl.setData(NOSERVICE, stateMapConfig, null);
                } else {
                    butiedainl.setData(NOTIFICATION, stateMapConfig, null);
                }
                break;
            case "301":
                setRight_linVisibility(View.VISIBLE);
                butiedainl.setData(NOTIFICATION, stateMapConfig, null);
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SPUtil.setBoolean("isData", true);
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_jia_shi_driveing_store, null);
            // Injection must precede any use of the annotated fields below.
            x.view().inject(this, view);
            mJiaShiDriveingPresenter = new JiaShiDriveingPresenterImpl(JIaShiDriveingStoreFtagment.this);
            // The map must exist before the first setData call on the next lines.
            initStateMapConfig();
            EventBus.getDefault().register(this);
            activity_jia_shi_de.setData(PURCHASING_EQUIPMENT, stateMapConfig, null);
            //面板切换为线上的时候  界面地址
            lat = getActivity().getIntent().getStringExtra("lat");
            lng = getActivity().getIntent().getStringExtra("lng");
            Log.d("--lat-", lat);
            Log.d("--lng-", lng);
            verbase.setData(SERVICE_LIST, stateMapConfig, null);
            verbase.setData(DEFAULT_SERVICE, stateMapConfig, null);
            // Without a user no request is made; the purchase state is shown and the listener
            // receives code 4.
            if (Common.user == null) {
                bt_tianjiashebei.setVisibility(View.GONE);
                shebeixinx.setVisibility(View.VISIBLE);
                activity_jia_shi_de.setVisibility(View.VISIBLE);
                dengwancheng.setVisibility(View.GONE);
                tv_tianjiashebei.setVisibility(View.GONE);
                xuanzecheliang.setText("请线下购买设备");
                iv_dowm.setVisibility(View.GONE);
                if (mDataHolder.changeListener != null) {
                    mDataHolder.changeListener.onUIChangeListener(4);
                }
            } else {
                activity_jia_shi_de.setVisibility(View.GONE);
                shebeixinx.setVisibility(View.GONE);
                dengwancheng.setVisibility(View.VISIBLE);
                // 快速申请视频
                dengwancheng.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Acts only when the main order's hardware is "9". The last four
                        // characters of drive_recorder form a suffix, and surrounding quotes are
                        // stripped from the SSID. An SSID equal to "AndroidAP" plus that suffix
                        // opens DeviceIDASActivity; anything else opens VideoRecodingActivity.
                        FrameNosBean.OrdersBean order = isMainOrder(data);
                        if ("9".equals(order.getHardware())) {
                            String drive_recorder = order.getDrive_recorder();
                            // Requires drive_recorder to have at least four characters. For
                            // example, "ABC12345" gives "2345", so a network "AndroidAP2345"
                            // selects the device screen.
                            String wife_e = drive_recorder.substring(drive_recorder.length() - 4, drive_recorder.length());

                            // Uses the connection info cached by the last onResume; with none, the
                            // empty string never matches.
                            String str = infos == null ? "" : infos.getSSID();
                            String reg = "\"([^\"]*)\"";
                            str = str.replaceAll(reg, "$1");

                            if (str.equals("AndroidAP" + wife_e)) {
                                Intent intent = new Intent(getActivity(), DeviceIDASActivity.class);
                                intent.putExtra("drive_recorder", drive_recorder);
                                intent.putExtra("wife_e", wife_e);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(getActivity(), VideoRecodingActivity.class);
                                intent.putExtra("drive_recorder", drive_recorder);
                                intent.putExtra("wife_e", wife_e);
                                startActivity(intent);
                            }
                        }
                    }
                });
                // First request for page 1; its response arrives in resetView.
                getUserCarInfo1(1);//第一次请求后台
            }
            inint();
            inintView();
            // Shows the OBD dialog on each first inflation while the "odb" preference is still
            // false.
            if (!SPUtil.getBoolean("odb", false)) {
                DialogUtil.odbShow(getActivity());
            }
        }
        return view;
    }

    /**
     * Links each state key to the class StateView builds for it; a key used in setData without an
     * entry here has no class to look up.
     */
    protected void initStateMapConfig() {
        stateMapConfig = new HashMap<>();
        stateMapConfig.put(PURCHASING_EQUIPMENT, PurchasingEquipment.class);
        stateMapConfig.put(DEFAULT_SERVICE, DefaultService.class);
        stateMapConfig.put(SERVICE_LIST, ServiceList.class);
        stateMapConfig.put(SUBSIDY, Subsidy.class);
        stateMapConfig.put(NOTIFICATION, Notification.class);
        stateMapConfig.put(NOSERVICE, NoService.class);
        stateMapConfig.put(GRADE, Grade.class);
    }

    //获取主设备
    public NewUserCarInfo.DataBean.FrameNosBean.OrdersBean isMainOrder(FrameNosBean data) {
        NewUserCarInfo.DataBean.FrameNosBean.OrdersBean order = null;
        // The condition reduces to data and its orders both being non-null.
        if (data != null && (data == null || data.getOrders() != null)) {
            for (NewUserCarInfo.DataBean.FrameNosBean.OrdersBean order2 : data.getOrders()) {
                String is_main_device = order2.getIs_main_device();
                if ("1".equals(is_main_device)) {
                    order = order2;
                }
            }
            if (order == null) {
                order = new NewUserCarInfo.DataBean.FrameNosBean.OrdersBean();
            }
        } else {
            order = new NewUserCarInfo.DataBean.FrameNosBean.OrdersBean();
        }
        return order;
    }

    //初始化OBD设备
    public void initOdbAdapter(String[] title) {
        fragmentArrayList.clear();
        for (int i = 0; i < title.length; i++) {
            Fragment fragment = new Fragment();
            fragmentArrayList.add(fragment);
        }
        View mView = getActivity().getWindow().getDecorView();
        vp_data = ViewFindUtils.find(mView, R.id.vp);
        mOdbAdapter = new OdbAdapter(getActivity().getSupportFragmentManager(), fragmentArrayList, title);
        vp_data.setAdapter(mOdbAdapter);
        initTabLayout(mView);
    }

    /**
     * Binds the tabs to the pager, registers this fragment for selection and selects tab 0,
     * matching the device chosen in driveringMessageDispose.
     */
    private void initTabLayout(View mView) {
        tl_odb.setVisibility(View.VISIBLE);
        tl_odb.setViewPager(vp_data);
        tl_odb.setOnTabSelectListener(this);
        tl_odb.setCurrentTab(0);
    }

    @Override
    public void onTabSelect(int position) {
        Log.d("tag", "-----" + position);
        tl_odb.setCurrentTab(position);
        tl_odb.postInvalidate();
        codeState(listJiFen.get(position), isMainOrder(data));
    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * Calls driveringMessageDispose only while the weak reference to the fragment still resolves;
     * otherwise the message is dropped.
     */
    private class DriverHandler extends Handler {
        WeakReference<JIaShiDriveingStoreFtagment> jIaShiDriveingActivityWeakReference;

        public DriverHandler(JIaShiDriveingStoreFtagment jIaShiDriveingActivity) {
            jIaShiDriveingActivityWeakReference = new WeakReference<JIaShiDriveingStoreFtagment>(jIaShiDriveingActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            JIaShiDriveingStoreFtagment jIaShiDriveingActivity = jIaShiDriveingActivityWeakReference.get();
            if (jIaShiDriveingActivity != null) {
                driveringMessageDispose(msg);
            }
        }
    }

    /**
     * Uses the application context to get the WifiManager and caches the current connection info
     * in infos for the quick-video handler.
     */
    private String wifi() {
        wifiMgr = (WifiManager) getActivity().getApplicationContext().getSystemService("wifi");
        infos = wifiMgr.getConnectionInfo();
        return infos != null ? infos.getSSID() : null;
    }

    private void inintView() {
        right_lin.setOnClickListener(this);
        isDialog = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (Common.user == null) {
            setRight_linVisibility(View.GONE);
            butiedainl.setData(NOSERVICE, stateMapConfig, null);
        }
        wifi();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent datas) {
        switch (requestCode) {
            case 0:
                if (Common.user != null) {
                    isDialog = false;
                    pageNo = 1;
                    isShowingLoading = true;
                    getUserCarInfo1(pageNo);
                }
                break;
            case 1:
                if (Common.user != null) {
                    isDialog = false;
                    pageNo = 1;
                    isShowingLoading = true;
                    // Passes the field data, not the returned intent datas.
                    binf(data);
                }
                break;
        }
    }

    /**
     * Wires the chooser label, pull-to-refresh and OBD row; it runs once, from the first
     * onCreateView.
     */
    public void inint() {
        xuanzecheliang.setOnClickListener(this);
        mPullDownScrollView.setRefreshListener(this);
        mPullDownScrollView.setPullDownElastic(new PullDownElasticImp(getActivity()));
        ll_obd.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_obd:
                if ("1".equals(data.getIs_bind_device())) {
                    HashMap map = new HashMap<String, String>();
                    map.put("orderNum", isMainOrder(data).getOrder_id());
                    IntentToActivity.skipActivityAndValue(getActivity(), ObdDetilActivity.class, map);
                } else {
                    IntentToActivity.skipActivity(getActivity(), BondeDevicesScanActivty.class);
                }
                break;
            case R.id.xuanzecheliang://选择车辆
                try {
                    if (Common.user == null) {
                        CommonUtil.toast(getActivity(), "没有车辆信息，请购买设备");
                    } else {
                        //车辆为空
                        if ((User.getData() == null || User.getData().getFrame_nos().size() == 0) && pageNo == 1) {
                            CommonUtil.toast(getActivity(), "没有车辆信息，请购买设备");
                        } else {
                            if (!isDialog) {
                                isDialog = true;
                                getUserCarInfo1(pageNo);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 下拉刷新，延迟后重新请求设备信息
     *
     * @param view
     */
    @Override
    public void onRefresh(PullDownScrollView view) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                xuanzecheliang.setVisibility(View.VISIBLE);
                isDialog = false;
                if (Common.user != null) {
                    Thread thread = new BrainpPowerThread(handler, data.getFrame_no());
                    thread.start();
                }
                mPullDownScrollView.finishRefresh("");
            }
        }, 2000);
    }

    //获取车辆订单信息
    public void getUserCarInfo1(int pageNo) {
        this.pageNo = pageNo;
        if (isShowingLoading) {
            CommonUtil.showLoaddingWithoutThread(getActivity());
            isShowingLoading = false;
        }
        mJiaShiDriveingPresenter.getData(pageNo);
    }

    /**
     * Shared purchase state for failures and non-200 codes; it notifies the listener with code 3.
     */
    private void requestFiled() {
        bt_tianjiashebei.setVisibility(View.GONE);
        shebeixinx.setVisibility(View.VISIBLE);
        activity_jia_shi_de.setVisibility(View.VISIBLE);
        verbase.setData(DEFAULT_SERVICE, stateMapConfig, null);
        dengwancheng.setVisibility(View.GONE);
        tv_tianjiashebei.setVisibility(View.GONE);
        butiedainl.setData(NOSERVICE, stateMapConfig, null);
        xuanzecheliang.setText("请线下购买设备");
        iv_dowm.setVisibility(View.GONE);
        if (mDataHolder.changeListener != null) {
            mDataHolder.changeListener.onUIChangeListener(3);
        }
    }

    //调用对话框选择车辆
    private void dialogChooceCar() {
        carListsDlg = new CarListsDlg();
        carListsDlg.dialogChooceCar(this, data, listData, User, pageNo);
    }

    //绑定数据 填充显示界面
    public void bindUIdata(FrameNosBean date) {
        data = date;
        if (TextUtils.isEmpty(date.getCar_card_no())) {
            xuanzecheliang.setText(date.getFrame_no() + "");
        } else {
            xuanzecheliang.setText(date.getCar_card_no() + "");
        }
        if ("0".equals(isMainOrder(data).getOld_order())) {
            if (mDataHolder.changeListener != null) {
                mDataHolder.changeListener.onUIChangeListener(1);
            }
        } else if ("1".equals(isMainOrder(data).getOld_order())) {
            if (mDataHolder.changeListener != null) {
                mDataHolder.changeListener.onUIChangeListener(2);
            }
        }

        if (Common.user != null) {
            if (NetWorkUtils.isNetworkConnected(getActivity())) {
                Thread thread = new BrainpPowerThread(handler, data.getFrame_no());
                thread.start();
            }
        }
        binf(date);
        // IDAS visibility uses a case-insensitive "true"; the OBD check below is case-sensitive.
        if ("true".equalsIgnoreCase(data.getHave_idas_order())) {
            drive_ids.setVisibility(View.VISIBLE);
        } else {
            drive_ids.setVisibility(View.GONE);
        }
        if ("true".equals(data.getHave_obd_order())) {//存在OBD
            ll_obd.setVisibility(View.VISIBLE);
            if ("1".equals(data.getIs_bind_device())) {//已经绑定
                tv_bind_state.setText("已绑定");
            } else {
                tv_bind_state.setText("未绑定");
            }
        } else {
            ll_obd.setVisibility(View.GONE);
        }

    }

    //绑定数据
    public void binf(FrameNosBean data) {
        this.data = data;
        if (mDataHolder != null)
            mDataHolder.str = isMainOrder(data).getOld_order();
        //回调显示界面
        if (Common.user != null) {
            if (NetWorkUtils.isNetworkConnected(getActivity())) {
                verbase.setData(SERVICE_LIST, stateMapConfig, new DataHolder(JIaShiDriveingStoreFtagment.this, data.getFrame_no(), -1 ));
            }
        }
    }

    /**
     * 屏蔽返回键
     */
    public DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
        public boolean onKey(DialogInterface dialog, int keyCode,
                             KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getRepeatCount() == 0) {
                return true;
            } else {
                return false;
            }
        }
    };

    /**
     * 接收eventbus订阅事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DriveMessageEvent event) {
        switch (event.getType()) {
            case 0:
                if (event.getObject() == null) {
                    verbase.setData(DEFAULT_SERVICE, stateMapConfig, null);
                } else {
                    Devices_Ffridz = (List<DevicesEntity>) event.getObject();
                }
                break;
            case 1:
                CommonUtil.dismissLoadding();
                changeUI(0, null);
                butiedainl.setData(NOTIFICATION, stateMapConfig, null);
                break;
            case 2:
                Message message1 = new Message();
                message1.what = 10121;
                driveringMessageDispose(message1);
                break;
        }
    }

    /*
    * 等级右上角的入口
    * */
    public void setRight_linVisibility(int visibility) {
        if (getActivity() instanceof JIaShiDriveingActivity)
            ((JIaShiDriveingActivity) getActivity()).setRight_linVisibility(visibility);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
