/*
 * Shows the driving-service screen for the user's selected vehicle. A presenter loads the vehicle
 * list page by page, and the fragment binds the first or chosen vehicle, then switches StateView
 * panels by string keys that stateMapConfig maps to panel classes. The selected vehicle lives in
 * `data`, and most decisions read isMainOrder(data), the order flagged as main device. Binding a
 * vehicle starts a background thread whose messages come back through DriverHandler to
 * driveringMessageDispose, and it asks deviceBindPresenter for the bind state, which returns in
 * resetView(String). EventBus events and activity results update the same panels, so
 * initStateMapConfig must run before any setData call.
 */
package com.eltara.mvp.contract.intelligentContract.view.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norvatra.library.okgo.callback.JsonCallback;
import com.norvatra.library.okgo.model.LzyResponse;
import com.example.muheda.functionkit.perssionkit.OnPermissionListener;
import com.example.muheda.functionkit.perssionkit.PerssionUtil;
import com.example.muheda.idas.MainActivityNew;
import com.example.muheda.mhdsystemkit.sytemUtil.ToastUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.oldUtil.SPUtil;
import com.eltara.R;
import com.eltara.mvp.contract.intelligentContract.iContract.IDeviceBindBackContract;
import com.eltara.mvp.contract.intelligentContract.model.DevicesEntity;
import com.eltara.mvp.contract.intelligentContract.model.NewUserCarInfo;
import com.eltara.mvp.contract.intelligentContract.model.drivingSafety.DriveMessageEvent;
import com.eltara.mvp.contract.intelligentContract.presenter.DeviceBindPresenterImpl;
import com.eltara.mvp.contract.intelligentContract.view.activity.BondeDevicesScanActivty;
import com.eltara.mvp.contract.intelligentContract.view.activity.DeviceIDASActivity;
import com.eltara.mvp.contract.intelligentContract.view.activity.JIaShiDriveingActivity;
import com.eltara.mvp.contract.intelligentContract.view.activity.VideoRecodingActivity;
import com.eltara.mvp.contract.intelligentContract.view.activity.driveView.CarListsStoreDlg;
import com.eltara.mvp.contract.intelligentContract.view.activity.driveView.DataHolder;
import com.eltara.mvp.contract.intelligentContract.view.activity.driveView.DefaultService;
import com.eltara.mvp.contract.intelligentContract.view.activity.driveView.Grade;
import com.eltara.mvp.contract.intelligentContract.view.activity.driveView.NoService;
import com.eltara.mvp.contract.intelligentContract.view.activity.driveView.Notification;
import com.eltara.mvp.contract.intelligentContract.view.activity.driveView.PurchasingEquipment;
import com.eltara.mvp.contract.intelligentContract.view.activity.driveView.ServiceStoreList;
import com.eltara.mvp.contract.intelligentContract.view.activity.driveView.Subsidy;
import com.eltara.mvp.contract.intelligentContract.view.stateView.StateView;
import com.eltara.mvp.contract.meContract.iContract.IJiaShiDriveingStoreContract;
import com.eltara.mvp.contract.meContract.model.JiFen2Entity;
import com.eltara.mvp.contract.meContract.presenter.JiaShiDriveingStorePresenterImpl;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.util.DialogUtil;
import com.eltara.mvp.muhedakit.util.IntentToActivity;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;
import com.eltara.mvp.muhedakit.util.PhoneUtils;
import com.eltara.thread.BrainpStorePowerThread;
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
import org.renvanix.activity.CameraActivity;

/**
 * Implements both presenter view contracts plus click, pull-to-refresh and tab callbacks; the two
 * tab callbacks and the progress-dialog callbacks have empty bodies.
 */
public class JIaShiDriveingFtagment extends Fragment implements IJiaShiDriveingStoreContract.View, View.OnClickListener, PullDownScrollView.RefreshListener, OnTabSelectListener, IDeviceBindBackContract.View {
    /**
     * Purchase-equipment panel; it is made visible only when there is no logged-in user, the list
     * response has no data, or a request fails.
     */
    @ViewInject(R.id.purchashing)
    private StateView activity_jia_shi_de;
    @ViewInject(R.id.verbase)
    private StateView verbase;
    @ViewInject(R.id.xuanzecheliang)
    private TextView xuanzecheliang;
    @ViewInject(R.id.dengwancheng)
    private LinearLayout dengwancheng;
    @ViewInject(R.id.drive_ids)
    private LinearLayout drive_ids;
    @ViewInject(R.id.ll_Idas)
    private LinearLayout ll_Idas;
    @ViewInject(R.id.ll_obd)
    private LinearLayout ll_obd;
    @ViewInject(R.id.tv_bind_state)
    private TextView tv_bind_state;
    @ViewInject(R.id.iv_obd_phone)
    private ImageView iv_obd_phone;
    @ViewInject(R.id.iv_idas_phone)
    private ImageView iv_idas_phone;


    @ViewInject(R.id.butiedainl)
    private StateView butiedainl;
    @ViewInject(R.id.tv_idas_state)
    private TextView tv_idas_state;
    /**
     * Every presenter reply (resetView, error, toastMessage) calls finishRefresh on this view so
     * the pull-down indicator closes.
     */
    @ViewInject(R.id.sv_huadong)
    private PullDownScrollView mPullDownScrollView;

    @ViewInject(R.id.bt_tianjiashebei)
    private TextView bt_tianjiashebei;
    @ViewInject(R.id.shebeixinx)
    private LinearLayout shebeixinx;
    @ViewInject(R.id.tv_tianjiashebei)
    private TextView tv_tianjiashebei;
    @ViewInject(R.id.right_lin)
    private LinearLayout right_lin;
    @ViewInject(R.id.view_deivce)
    private View view_deivce;
    /**
     * Built in dialogChooceCar and replaced on each open; resetView uses it for load-more paging
     * and skips it while still null.
     */
    private CarListsStoreDlg carListsDlg;
    /**
     * wifiMgr and infos are refreshed by wifi() in onResume; the recorder click reads infos to
     * compare the current SSID.
     */
    private WifiManager wifiMgr;
    private WifiInfo infos;
    private View view;
    @ViewInject(R.id.iv_dowm)
    private ImageView iv_dowm;
    /**
     * Latest vehicle-list response, replaced on every resetView(NewUserCarInfo); the vehicle-label
     * click checks it before opening the chooser.
     */
    private NewUserCarInfo User = new NewUserCarInfo();
    public String lng;
    public String lat;
    /**
     * Page of the most recent list request; 1 replaces listData and rebinds the first vehicle,
     * higher pages append to the chooser list.
     */
    public int pageNo = 1;
    /**
     * Vehicles gathered across pages; handed to the car list dialog, so it must stay the same list
     * instance.
     */
    private List<NewUserCarInfo.DataBean.FrameNosBean> listData = new ArrayList<>();
    /**
     * Selected vehicle; bindUIdata and binf overwrite it, and every isMainOrder(data) call reads
     * it.
     */
    public NewUserCarInfo.DataBean.FrameNosBean data = new NewUserCarInfo.DataBean.FrameNosBean();
    /**
     * True while a chooser request is pending; the next resetView opens the dialog instead of
     * binding, and both reply paths clear it.
     */
    private boolean isDialog = false;
    private JiFen2Entity jifeed = new JiFen2Entity();
    public List<DevicesEntity> Devices_Ffridz = new ArrayList<>();
    /**
     * Lets getUserCarInfo1 show the loading spinner once; it is set back to true only by activity
     * results 0 and 1.
     */
    private boolean isShowingLoading = true;
    private IJiaShiDriveingStoreContract.Presenter mJiaShiDriveingPresenter;
    private ArrayList<Fragment> fragmentArrayList = new ArrayList<>();
    @ViewInject(R.id.tl_odb)
    private SlidingTabLayout tl_odb;
    /**
     * Filled from message 10120; only its first entry is passed to codeState.
     */
    private List<JiFen2Entity> listJiFen = new ArrayList<>();


    /**
     * Receives the messages posted by BrainpStorePowerThread started in bindUIdata.
     */
    private DriverHandler handler = new DriverHandler(this);
    /**
     * Keys of stateMapConfig; each one selects the panel class a StateView shows through setData.
     */
    private final String PURCHASING_EQUIPMENT = "PURCHASINGEQUIPMENT";
    private final String DEFAULT_SERVICE = "DEFAULT_SERVICE";
    private final String SERVICE_LIST = "SERVICE_LIST";
    private final String SUBSIDY = "SUBSIDY";
    private final String NOTIFICATION = "NOTIFICATION";
    private final String NOSERVICE = "NOSERVICE";
    private final String GRADE = "GRADE";
    //11=obd
//15=  adas
    private final String HARDWARE_OBD = "11";
    /**
     * Compared case-insensitively with the main order's getHardware to choose between the OBD row
     * and the IDAS row.
     */
    private final String HARDWARE_MIDAS_A = "15";
    /**
     * Null until initStateMapConfig runs in onCreateView.
     */
    private Map<String, Class> stateMapConfig;
    /**
     * Shared holder given to the grade panel; its changeListener, when set, receives codes 1 to 4
     * from the layout switches here.
     */
    private DataHolder mDataHolder = new DataHolder();

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog(int requestCode) {

    }

    /**
     * Presenter failure: closes the refresh, drops a pending chooser request, hides the spinner,
     * ends dialog loading, then shows the purchase fallback.
     */
    @Override
    public void error() {
        mPullDownScrollView.finishRefresh("");
        isDialog = false;
        if (CommonUtil.isShow()) {
            CommonUtil.dismissLoadding();
        }
        //关闭加载对话框
        if (null != carListsDlg) {
            carListsDlg.onLoadMoreComplete();
        }
        requestFiled();
    }

    @Override
    public void toastMessage(String msg) {
        // Only closes the refresh indicator; msg is not shown.
        mPullDownScrollView.finishRefresh("");
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void resetView(NewUserCarInfo newUserCarInfo) {
        try {


            mPullDownScrollView.finishRefresh("");
            User = newUserCarInfo;
            if ("200".equals(User.getCode())) {
                // On page 2 or later a null data still enters here; the inner null check then
                // sends it to the removeFooter branch.
                if (User.getData() != null || pageNo != 1) {
                    dengwancheng.setVisibility(View.VISIBLE);

                    shebeixinx.setVisibility(View.GONE);
                    view_deivce.setVisibility(View.VISIBLE);
                    activity_jia_shi_de.setVisibility(View.GONE);
                    xuanzecheliang.setVisibility(View.VISIBLE);
                    right_lin.setVisibility(View.VISIBLE);
                    // The chooser is built from the listData already held; this response is not
                    // merged into it.
                    if (isDialog) {
                        dialogChooceCar();
                    } else {
                        if (User.isSuccess()) {
                            if (User.getData() != null && User.getData().getFrame_nos().size() > 0) {
                                // First page: the first vehicle becomes the selection and the list
                                // is rebuilt from scratch.
                                if (pageNo == 1) {
                                    listData.clear();

                                    data = User.getData().getFrame_nos().get(0);
                                    bindUIdata(data);
                                    listData.addAll(User.getData().getFrame_nos());
                                } else {
                                    listData.addAll(User.getData().getFrame_nos());


                                    if (null != carListsDlg) {
                                        carListsDlg.notifyDataSetChanged();
                                        // Pages hold 10 items, so a shorter page is the last: 7
                                        // items remove the footer, exactly 10 allow another
                                        // load-more.
                                        if (User.getData().getFrame_nos().size() < 10) {
                                            carListsDlg.lv.removeFooter();
                                        } else {
                                            carListsDlg.lv.onLoadMoreComplete();
                                        }
                                    }
                                }
                            } else if (null != carListsDlg) {
                                carListsDlg.lv.removeFooter();

                            }

                        }
                    }
                } else {
                    bt_tianjiashebei.setVisibility(View.GONE);
                    shebeixinx.setVisibility(View.VISIBLE);
                    activity_jia_shi_de.setVisibility(View.VISIBLE);
                    verbase.setData(DEFAULT_SERVICE, stateMapConfig, "1");
                    dengwancheng.setVisibility(View.GONE);
                    tv_tianjiashebei.setVisibility(View.GONE);
                    butiedainl.setData(NOSERVICE, stateMapConfig, null);
                    xuanzecheliang.setText("请线下购买设备");
                    iv_dowm.setVisibility(View.GONE);
                    if (mDataHolder.changeListener != null) {
                        mDataHolder.changeListener.onUIChangeListener(3);
                    }

                }
            } else {
                // Non-200 code: all three device rows are hidden before the purchase fallback is
                // shown.
                ll_obd.setVisibility(View.GONE);
                drive_ids.setVisibility(View.GONE);
                ll_Idas.setVisibility(View.GONE);
                requestFiled();

            }
            isDialog = false;
        } catch (Exception e) {
            isDialog = false;
            e.printStackTrace();

        }

    }

    /**
     * "1" means the device is bound; set by resetView(String), onNewIntent and request code 2, and
     * checked by the OBD row click.
     */
    public String deviceBind;

    @SuppressLint("SetTextI18n")
    @Override
    public void resetView(String isBind) {
        deviceBind = isBind;
        setObdBind(isBind);
        setMidas_aBind(isBind);
    }

    private void setObdBind(String isBind) {
        // Example: hardware "11" with isBind "1" shows bound; hardware "15" with "1" leaves this
        // OBD label unbound.
        if (HARDWARE_OBD.equalsIgnoreCase(isMainOrder(data).getHardware()) && "1".equals(isBind)) {
            tv_bind_state.setText("已绑定");
        } else {
            tv_bind_state.setText("未绑定");

        }
    }

    private void setMidas_aBind(String isBind) {
        // The bound IDAS state shows the drive-mode prompt with a triangle icon; the else branch
        // clears the drawable so the icon does not remain.
        if (HARDWARE_MIDAS_A.equalsIgnoreCase(isMainOrder(data).getHardware()) && "1".equals(isBind)) {
            tv_idas_state.setText("进入驾驶模式");
            tv_idas_state.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.triangle), null, null, null);
        } else {
            tv_idas_state.setText("未绑定");
            tv_idas_state.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

        }
    }

    public void onNewIntent(Intent intent) {
        // The null check on the extra comes before equals so a missing flag is ignored; a success
        // flag marks OBD bound and reloads page 1 with no spinner.
        if (null != intent.getStringExtra("flag") && intent.getStringExtra("flag").equals("obdsuccess")) {
            tv_bind_state.setText("已绑定");
            deviceBind = "1";
            if (mJiaShiDriveingPresenter != null) {
                pageNo = 1;
                mJiaShiDriveingPresenter.getData(pageNo);
            }
        }
    }


    private void driveringMessageDispose(Message msg) {
        // 10120 parses the "data" array into JiFen2Entity items and routes the first through
        // codeState; 10121 resets the subsidy and service panels and hides right_lin.
        switch (msg.what) {
            case 10120:
                CommonUtil.dismissLoadding();

                try {
                    listJiFen.clear();
                    JSONObject jsonObject = (JSONObject) msg.obj;
                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass keeps the generic LinkedList<JiFen2Entity>
                    // type so Gson can build typed elements.
                    Type listType = new TypeToken<LinkedList<JiFen2Entity>>() {
                    }.getType();

                    LinkedList<JiFen2Entity> mListWeatherDto = gson.fromJson(jsonObject.getJSONArray("data").toString(), listType);
                    listJiFen.addAll(mListWeatherDto);
                    Log.d("tag", "--------shuzu-size-" + listJiFen.size());


                    // Only the first entry drives the panels, matched against the selected
                    // vehicle's main order; the catch covers JSONException only.
                    codeState(listJiFen.get(0), isMainOrder(data));


                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Also reached from EventBus type 2 through a hand-built Message.
            case 10121:
                CommonUtil.dismissLoadding();
                butiedainl.setData(NOSERVICE, stateMapConfig, null);
                verbase.setData(DEFAULT_SERVICE, stateMapConfig, "1");
                xuanzecheliang.setVisibility(View.VISIBLE);
                right_lin.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * 切换ui
     */
    private void changeUI(int index, JiFen2Entity entity) {
        // Index 1 stores the entity in the shared mDataHolder and shows the grade panel; 2 shows
        // subsidy with a new DataHolder; any other index, such as the 0 from event type 1, only
        // shows right_lin.
        right_lin.setVisibility(View.VISIBLE);
        switch (index) {
            case 1:
                //显示设备页面
                view_deivce.setVisibility(View.VISIBLE);
                //显示得分界面
                mDataHolder.jiFen2Entity = entity;
                butiedainl.setData(GRADE, stateMapConfig, mDataHolder);
                break;
            case 2:
                butiedainl.setData(SUBSIDY, stateMapConfig, new DataHolder(entity, null));
                break;
            default:
                break;
        }
    }

    public void codeState(JiFen2Entity jiFen2Entity, NewUserCarInfo.DataBean.FrameNosBean.OrdersBean isMainOrder) {
        // Maps the score reply code to a panel: 201 shows no-service when the main order's
        // point_maintain_value_status is "0", else notification; 301 notification; 200, 300 and
        // 100 grade; 202, 203 and 101 subsidy; other codes leave the panels unchanged.
        switch (jiFen2Entity.getCode()) {

            case "201":
                right_lin.setVisibility(View.VISIBLE);
                if ("0".equals(isMainOrder.getPoint_maintain_value_status())) {
                    butiedainl.setData(NOSERVICE, stateMapConfig, null);
                } else {
                    butiedainl.setData(NOTIFICATION, stateMapConfig, null);
                }
                break;
            case "301":
                //显示通知界面
                right_lin.setVisibility(View.VISIBLE);
                butiedainl.setData(NOTIFICATION, stateMapConfig, null);
                break;
            // No break here: "200" falls through to the same grade branch as "300" and "100".
            case "200":
                //显示得分界面
            case "300":
            case "100":
                changeUI(1, jiFen2Entity);
                break;
            //显示补贴
            case "202":
            case "203":
            case "101":
                changeUI(2, jiFen2Entity);
                break;
            default:
                break;
        }

    }


    @SuppressLint("MissingPermission")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SPUtil.setBoolean("isData", true);

        // loginArray is read again on every call; requestLoad uses its second entry.
        loginArray = PhoneUtils.getImei(getActivity());
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_jia_shi_driveing, null);
            // Fills every @ViewInject field from the inflated layout; no view field may be used
            // before this.
            x.view().inject(this, view);

            mJiaShiDriveingPresenter = new JiaShiDriveingStorePresenterImpl(this);
            deviceBindPresenter = new DeviceBindPresenterImpl(this);
            // Must precede the setData calls below, which look their keys up in this map.
            initStateMapConfig();

            // Registered once per instance inside the view-null branch; onDestroy unregisters it.
            EventBus.getDefault().register(this);
            activity_jia_shi_de.setData(PURCHASING_EQUIPMENT, stateMapConfig, null);
            // Coordinates come from the host activity's intent extras.
            lat = getActivity().getIntent().getStringExtra("lat");
            lng = getActivity().getIntent().getStringExtra("lng");
            Log.d("--lat-", lat);
            Log.d("--lng-", lng);


            verbase.setData(SERVICE_LIST, stateMapConfig, null);
            verbase.setData(DEFAULT_SERVICE, stateMapConfig, "1");
            butiedainl.setData(NOSERVICE, stateMapConfig, null);
            // No logged-in user: purchase layout and listener code 4; otherwise the vehicle
            // layout, a click handler for it, and a load of page 1.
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
                // Acts only when the main order's hardware is "9": the last four characters of
                // drive_recorder, for example "2345" from "ABC12345", are compared with the SSID
                // "AndroidAP2345"; a match opens DeviceIDASActivity, anything else opens
                // VideoRecodingActivity.
                dengwancheng.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NewUserCarInfo.DataBean.FrameNosBean.OrdersBean order = isMainOrder(data);
                        if ("9".equals(order.getHardware())) {

                            String drive_recorder = order.getDrive_recorder();
                            String wife_e = drive_recorder.substring(drive_recorder.length() - 4, drive_recorder.length());

                            // infos comes from wifi() in onResume; without it the empty string
                            // never matches.
                            String str = (null != infos) ? infos.getSSID() : "";//wifi名称
                            // Strips the surrounding quotes WifiInfo puts around a readable SSID,
                            // so "\"Home\"" becomes Home before comparing.
                            str = str.replaceAll("\"([^\"]*)\"", "$1");
                            if (str.equals("AndroidAP" + wife_e)) {
                                Intent intent = new Intent(getActivity(), DeviceIDASActivity.class);

                                intent.putExtra("drive_recorder", drive_recorder);//序列号
                                intent.putExtra("wife_e", wife_e);//序列号
                                startActivity(intent);


                            } else {
                                Intent intent = new Intent(getActivity(), VideoRecodingActivity.class);

                                intent.putExtra("drive_recorder", drive_recorder);//序列号
                                intent.putExtra("wife_e", wife_e);//序列号
                                startActivity(intent);
                            }
                        }
                    }

                });
                // isShowingLoading starts true, so this first load shows the spinner.
                getUserCarInfo1(1);
            }

            inint();

            inintView();
            //obd入口判断
            if (!SPUtil.getBoolean("odb", false)) {
                DialogUtil.odbShow(getActivity());
            }

        }
        return view;
    }

    /**
     * Registers the seven panel classes under their keys; a missing key would leave StateView with
     * no class for it.
     */
    protected void initStateMapConfig() {
        stateMapConfig = new HashMap<>();
        stateMapConfig.put(PURCHASING_EQUIPMENT, PurchasingEquipment.class);
        stateMapConfig.put(DEFAULT_SERVICE, DefaultService.class);
        stateMapConfig.put(SERVICE_LIST, ServiceStoreList.class);
        stateMapConfig.put(SUBSIDY, Subsidy.class);
        stateMapConfig.put(NOTIFICATION, Notification.class);
        stateMapConfig.put(NOSERVICE, NoService.class);

        stateMapConfig.put(GRADE, Grade.class);
    }

    /**
     * Returns the last order whose is_main_device is "1"; for orders A(0), B(1), C(1) that is C.
     * With no match, or a null vehicle or order list, it returns a new empty OrdersBean, so
     * callers can call getters without a null check.
     */
    public NewUserCarInfo.DataBean.FrameNosBean.OrdersBean isMainOrder(NewUserCarInfo.DataBean.FrameNosBean data) {

        NewUserCarInfo.DataBean.FrameNosBean.OrdersBean datas;
        // The condition holds exactly when data and its order list are both non-null.
        if (data != null && (data == null || data.getOrders() != null)) {
            datas = null;
            for (NewUserCarInfo.DataBean.FrameNosBean.OrdersBean d : data.getOrders()) {
                if ("1".equals(d.getIs_main_device()))
                    datas = d;
            }
            if (null == datas) {
                datas = new NewUserCarInfo.DataBean.FrameNosBean.OrdersBean();
            }
        } else {
            datas = new NewUserCarInfo.DataBean.FrameNosBean.OrdersBean();
        }
        return datas;
    }

    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }


    private String wifi() {
        // Uses the application context for the system service and caches both the manager and the
        // current connection info in fields.
        wifiMgr = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        infos = wifiMgr.getConnectionInfo();
        return infos != null ? infos.getSSID() : null;
    }


    /**
     * Sets click listeners and asks for CALL_PHONE; on grant the device IMEI is stored in Common,
     * on denial a toast asks for permissions.
     */
    private void inintView() {

        right_lin.setOnClickListener(this);
        isDialog = false;
        ll_Idas.setOnClickListener(this);
        iv_obd_phone.setOnClickListener(this);
        iv_idas_phone.setOnClickListener(this);

        PerssionUtil.perssionRequest(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, new OnPermissionListener() {
            @SuppressLint("MissingPermission")
            @Override
            public void onPremission() {
                Common.setImei(com.example.muheda.mhdsystemkit.sytemUtil.PhoneUtils.getIMEI());

            }

            @Override
            public void unPremission() {
                ToastUtils.showShort("请开启相关权限");

            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Logged out: right_lin and the subsidy panel are reset on every resume.
        if (Common.user == null) {
            right_lin.setVisibility(View.GONE);
            butiedainl.setData(NOSERVICE, stateMapConfig, null);
        }
        // Refreshes infos so the recorder click compares against the current network.
        wifi();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent datas) {
        // Codes 0 and 1 act only for a logged-in user: 0 reloads page 1 with the spinner, 1 reruns
        // binf on the current selection and only resets the paging and spinner flags.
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
                    binf(data);
                }
                break;

            case 2:
                // Only a change from unbound to bound reloads; a repeated "1" result, or an empty
                // or missing extra, is ignored.
                if (datas != null && !TextUtils.isEmpty(datas.getStringExtra("isBind")) && "1".equalsIgnoreCase(datas.getStringExtra("isBind")) && !"1".equalsIgnoreCase(deviceBind)) {
                    tv_idas_state.setText("进入驾驶模式");
                    deviceBind = "1";
                    if (mJiaShiDriveingPresenter != null) {
                        pageNo = 1;
                        mJiaShiDriveingPresenter.getData(pageNo);
                    }

                }
                break;
            default:
                break;
        }
    }

    /**
     * Pull-to-refresh is wired only for a logged-in user, so a guest pull never reaches the
     * presenter.
     */
    public void inint() {
        xuanzecheliang.setOnClickListener(this);

        if (Common.user != null)
            mPullDownScrollView.setRefreshListener(this);

        mPullDownScrollView.setPullDownElastic(new PullDownElasticImp(getActivity()));
        ll_obd.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_obd:
                HashMap<String, String> map_obd = new HashMap<>();
                // Only an unbound device opens the scan screen, with type "mall" and the main
                // order id; once bound the click does nothing.
                if (!"1".equals(deviceBind)) {
                    map_obd.put("type", "mall");
                    map_obd.put("orderId", isMainOrder(data).getOrder_id());
                    IntentToActivity.skipActivityAndValue(getActivity(), BondeDevicesScanActivty.class, map_obd);
                }
                break;

            case R.id.xuanzecheliang:
                try {
                    if (Common.user == null) {
                        CommonUtil.toast(getActivity(), "没有车辆信息，请购买设备");
                        return;
                    }
                    // With no vehicles on page 1 the chooser is refused with a toast.
                    if ((User.getData() == null || User.getData().getFrame_nos().size() == 0) && pageNo == 1) {
                        CommonUtil.toast(getActivity(), "没有车辆信息，请购买设备");
                        return;
                    }
                    // The isDialog guard stops repeat requests while one is pending; the reply
                    // opens the chooser.
                    if (!isDialog) {
                        isDialog = true;
                        getUserCarInfo1(pageNo);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.iv_idas_phone:
            // Both phone icons dial the main order's service-store number.
            case R.id.iv_obd_phone:
                phone(isMainOrder(data).getServiceStorePhone());
                break;
            case R.id.ll_Idas:
                // Resets the count of accepted replies that requestLoad checks.
                isLoginCount = 0;
                PerssionUtil.perssionRequest(getActivity(), new String[]{Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE, Manifest.permission.RECORD_AUDIO}, new OnPermissionListener() {
                    @SuppressLint("MissingPermission")
                    @Override
                    public void onPremission() {

                        // After permission is granted, the phone IMEI is saved against the main
                        // order, then MainActivityNew opens for result code 2 with the bind state
                        // and order id.
                        deviceBindPresenter.saveIdasImei(isMainOrder(data).getOrder_id(), com.example.muheda.mhdsystemkit.sytemUtil.PhoneUtils.getIMEI());
                        Intent intent = new Intent(getActivity(), MainActivityNew.class);
                        intent.putExtra("isBind", deviceBind);//0:未绑定，1:已绑定
                        intent.putExtra("orderId", isMainOrder(data).getOrder_id());
                        startActivityForResult(intent, 2);

                    }

                    @Override
                    public void unPremission() {
                        ToastUtils.showShort("请开启相关权限");

                    }
                });


                break;

        }
    }


    public void phone(String phone) {
        // ACTION_CALL dials at once and relies on the CALL_PHONE permission requested in
        // inintView; a null number gives the URI "tel:null".
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    public void onRefresh(PullDownScrollView view) {
        // Reloads page 1 directly, bypassing getUserCarInfo1, so no spinner appears.
        pageNo = 1;
        mJiaShiDriveingPresenter.getData(pageNo);
    }

    public void getUserCarInfo1(int pageNo) {
        // Stores the page in the field so resetView knows which page a reply belongs to.
        this.pageNo = pageNo;
        if (isShowingLoading) {
            CommonUtil.showLoaddingWithoutThread(getActivity());
            isShowingLoading = false;
        }

        mJiaShiDriveingPresenter.getData(pageNo);

    }

    /**
     * Purchase fallback layout: the same steps as the null-data branch of resetView, including
     * listener code 3.
     */
    private void requestFiled() {
        bt_tianjiashebei.setVisibility(View.GONE);
        shebeixinx.setVisibility(View.VISIBLE);
        activity_jia_shi_de.setVisibility(View.VISIBLE);
        verbase.setData(DEFAULT_SERVICE, stateMapConfig, "1");
        dengwancheng.setVisibility(View.GONE);
        tv_tianjiashebei.setVisibility(View.GONE);
        butiedainl.setData(NOSERVICE, stateMapConfig, null);
        xuanzecheliang.setText("请线下购买设备");
        iv_dowm.setVisibility(View.GONE);
        if (mDataHolder.changeListener != null) {
            mDataHolder.changeListener.onUIChangeListener(3);
        }
    }

    private void dialogChooceCar() {

        // Each call builds a new dialog from the current selection, the gathered list, the latest
        // response and the page number.
        carListsDlg = new CarListsStoreDlg();
        carListsDlg.dialogChooceCar(JIaShiDriveingFtagment.this, data, listData, User, pageNo);


    }


    public void bindUIdata(NewUserCarInfo.DataBean.FrameNosBean date) {
        // Sets the selection and labels it with the plate number, or the frame number when the
        // plate is empty.
        data = date;
        if (TextUtils.isEmpty(date.getCar_card_no())) {
            xuanzecheliang.setText(date.getFrame_no() + "");
        } else {
            xuanzecheliang.setText(date.getCar_card_no() + "");
        }
        // old_order "0" sends listener code 1 and "1" sends 2; any other value sends nothing.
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
                // Its results arrive through handler as message 10120 or 10121.
                Thread thread = new BrainpStorePowerThread(handler, isMainOrder(data).getOrder_id());
                thread.start();
            }
        }
        // binf runs before the early return below, so the service panel updates even for a vehicle
        // with no orders.
        binf(date);
        // All device rows are hidden first, so a vehicle with no orders keeps none visible.
        drive_ids.setVisibility(View.GONE);
        ll_obd.setVisibility(View.GONE);
        ll_Idas.setVisibility(View.GONE);


        // With no orders the method returns before the bind-state query.
        if (date.getOrders() == null || date.getOrders().size() == 0) {
            return;
        }

        if (HARDWARE_OBD.equalsIgnoreCase(isMainOrder(data).getHardware())) {
            ll_obd.setVisibility(View.VISIBLE);
            // The phone icon appears only for order category 9.
            if (9 == isMainOrder(data).getOrderCategory()) {
                iv_obd_phone.setVisibility(View.VISIBLE);
            }

        } else if (HARDWARE_MIDAS_A.equalsIgnoreCase(isMainOrder(data).getHardware())) {
            ll_Idas.setVisibility(View.VISIBLE);
            if (9 == isMainOrder(data).getOrderCategory()) {
                iv_idas_phone.setVisibility(View.VISIBLE);
            }
            ll_Idas.setOnClickListener(this);
        }
        // The reply returns in resetView(String), which sets both bind labels.
        deviceBindPresenter.getDeviceBindData(isMainOrder(data).getOrder_id());

    }

    public void binf(NewUserCarInfo.DataBean.FrameNosBean data) {
        // Also sets the shared selection; mDataHolder.str receives the main order's old_order
        // value.
        this.data = data;
        if (mDataHolder != null) {
            mDataHolder.str = isMainOrder(data).getOld_order();
        }
        if (Common.user != null) {
            // Offline, verbase keeps its current panel; online, a vehicle with orders gets the
            // store list for its main order id, else the default panel.
            if (NetWorkUtils.isNetworkConnected(getActivity())) {
                if (data.getOrders() != null && data.getOrders().size() > 0) {
                    verbase.setData(SERVICE_LIST, stateMapConfig, new DataHolder(this, isMainOrder(data).getOrder_id(), -1));
                } else {
                    verbase.setData(DEFAULT_SERVICE, stateMapConfig, "1");
                }
            }
        }


    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DriveMessageEvent messageEvent) {

        switch (messageEvent.getType()) {
            case 0:
                if (messageEvent.getObject() == null) {
                    verbase.setData(DEFAULT_SERVICE, stateMapConfig, "1");
                    return;
                }
                // Unchecked cast: a type 0 event must carry a List<DevicesEntity>.
                this.Devices_Ffridz = (List<DevicesEntity>) messageEvent.getObject();
                break;
            case 1:
                CommonUtil.dismissLoadding();
                // changeUI(0, null) only shows right_lin; the notification panel is set next.
                changeUI(0, null);
                butiedainl.setData(NOTIFICATION, stateMapConfig, null);
                break;
            case 2:
                Message message = new Message();
                message.what = 10121;
                driveringMessageDispose(message);

                break;
        }
    }

    //暴露方法设置Layout可见性
    public void setRight_linVisibility(int va) {
        // Forwards only when hosted by JIaShiDriveingActivity; in any other host it does nothing.
        if (getActivity() instanceof JIaShiDriveingActivity)
            ((JIaShiDriveingActivity) getActivity()).setRight_linVisibility(va);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the single registration in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Accepted requestLoad replies since the last IDAS click.
     */
    private int isLoginCount = 0;
    String[] loginArray;

    /**
     * An empty IMEI skips the request. Replies whose code is not 500, 4005 or 5003 count as
     * accepted: if loginArray's second entry is empty the camera opens at once, otherwise only on
     * the second accepted reply. Rejected codes show the server message, and onError hides the
     * spinner and shows any message in the body.
     */
    public void requestLoad(final String imei) {
        if (!TextUtils.isEmpty(imei)) {
            // The base address comes from a system property with a local fallback; tag(this)
            // groups these requests under this fragment for OkGo.
            OkGo.<LzyResponse<String>>post(" " + System.getProperty("eltara.adas.imei", "http://127.0.0.1:8088") + "/api/product/imei")
                    .tag(this)
                    .params("username", "YOUR_USERNAME")
                    .params("password", "YOUR_PASSWORD")
                    .params("imei", imei)
                    .execute(new JsonCallback<LzyResponse<String>>() {
                        @Override
                        public void onSuccess(Response<LzyResponse<String>> response) {
                            Log.d("--load--", "imei---" + imei + response.body().toString());
                            if (response.body().code != 500 && response.body().code != 4005 && response.body().code != 5003) {
                                isLoginCount++;
                                if (TextUtils.isEmpty(loginArray[1])) {
                                    startCaneraActivity();
                                } else {
                                    if (isLoginCount == 2) {
                                        startCaneraActivity();
                                    }
                                }
                            } else {
                                Toast.makeText(getActivity(), response.body().message, Toast.LENGTH_SHORT).show();
                            }
                        }


                        @Override
                        public void onError(Response<LzyResponse<String>> response) {
                            super.onError(response);
                            CommonUtil.dismissLoadding();
                            if (response.body() != null) {
                                Toast.makeText(getActivity(), response.body().message, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

        }
    }

    /**
     * Uses result code 2, so the outcome is handled in onActivityResult like the MainActivityNew
     * path.
     */
    private void startCaneraActivity() {
        CommonUtil.dismissLoadding();
        Intent intent = new Intent(getActivity(), CameraActivity.class);
        intent.putExtra("isBind", deviceBind);//0:未绑定，1:已绑定
        intent.putExtra("orderId", isMainOrder(data).getOrder_id());
        startActivityForResult(intent, 2);
    }

    /**
     * Holds the fragment through a WeakReference and drops any message that arrives once it has
     * been collected.
     */
    private class DriverHandler extends Handler {
        WeakReference<JIaShiDriveingFtagment> jIaShiDriveingActivityWeakReference;

        public DriverHandler(JIaShiDriveingFtagment jIaShiDriveingActivity) {
            jIaShiDriveingActivityWeakReference = new WeakReference<JIaShiDriveingFtagment>(jIaShiDriveingActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            JIaShiDriveingFtagment jIaShiDriveingActivity = jIaShiDriveingActivityWeakReference.get();
            if (jIaShiDriveingActivity != null) {
                jIaShiDriveingActivity.driveringMessageDispose(msg);
            }
        }
    }


    /**
     * Created in onCreateView; bindUIdata and the IDAS click need it set.
     */
    private DeviceBindPresenterImpl deviceBindPresenter;

    /**
     * Returns true only for a back-key event with repeat count 0, so a dialog using this listener
     * ignores the back key while other keys pass through.
     */
    public DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode,
                             KeyEvent event) {
            return (keyCode == KeyEvent.KEYCODE_BACK && event
                    .getRepeatCount() == 0);
        }
    };


}
