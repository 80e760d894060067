/*
 * Shows the device panel for a drive-safety order and reacts to EventPostDto messages from
 * EventBus. onMessage caches the Wi-Fi connection and stores the event and its order. It then
 * either requests bind data and shows rows by hardware code (shop orders), or sets the rows and
 * the bind label straight from the event's flags. resetDevice fills the OBD and IDAS labels
 * through DriveSafeConfig. Clicks route to other screens, and a granted phone-state permission
 * sends each IMEI to a remote endpoint before the camera screen opens. Most handlers read
 * mEventPostDto or mOrderBean, so they need an event to have arrived first.
 */
package com.example.muheda.intelligent_module.contract.view.assembly;

import Tool.DialogUtils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.norvatra.library.okgo.callback.JsonCallback;
import com.norvatra.library.okgo.model.LzyResponse;
import com.example.muheda.functionkit.perssionkit.OnPermissionListener;
import com.example.muheda.functionkit.perssionkit.PerssionUtil;
import com.example.muheda.intelligent_module.R;
import com.example.muheda.intelligent_module.contract.icontract.IDriveSafeContract;
import com.example.muheda.intelligent_module.contract.model.drivesafe.DriveDeviceDto;
import com.example.muheda.intelligent_module.contract.model.drivesafe.DriveForsFunctionDto;
import com.example.muheda.intelligent_module.contract.model.drivesafe.DriveSafeConfig;
import com.example.muheda.intelligent_module.contract.model.drivesafe.DriveSafeDto;
import com.example.muheda.intelligent_module.contract.model.drivesafe.DriveSafeFunctionDto;
import com.example.muheda.intelligent_module.contract.model.drivesafe.EventPostDto;
import com.example.muheda.intelligent_module.contract.presenter.DriveSafeImpl;
import com.example.muheda.intelligent_module.databinding.DriveSafeDeviceBinding;
import com.example.muheda.mhdsystemkit.systemUI.stateView.BaseView;
import com.example.muheda.mhdsystemkit.sytemUtil.PhoneUtils;
import com.example.muheda.mhdsystemkit.sytemUtil.StringUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.mhd.basekit.viewkit.util.route.RouteUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DriveSafeDevice extends BaseView<DriveSafeDto.DriveDevice, DriveSafeDeviceBinding> implements IDriveSafeContract.View, View.OnClickListener {
    private DriveSafeDto.DataBean.FrameNosBean.OrdersBean mOrderBean;
    private DriveSafeImpl mDriveSafeImpl;
     /**
      * Static, so every instance shares it. setObdBind writes it, the shop branch of onClick reads
      * it, and startCaneraActivity passes it to the camera screen.
      */
     public static String mIsBind;
    /**
     * Hardware codes compared case-insensitively with OrdersBean.getHardware() to decide which
     * rows and labels apply.
     */
    private final String HARDWARE_OBD = "11";
    private final String HARDWARE_MIDAS_A = "15";
    private WifiManager wifiMgr;
    /**
     * Connection info cached by initWifiInfo on each event. initDriveClick compares against this
     * snapshot, so it misses a Wi-Fi change made after the last event.
     */
    private WifiInfo infos;
    /**
     * IMEIs from PhoneUtils.getImei. The requestLoad callbacks read index 1 to decide how many
     * successes to wait for.
     */
    private String[] loginArray;
    private DriveSafeConfig mDriveSafeConfig;
    /**
     * Counts successful IMEI lookups. The camera screen opens when the count reaches 2, or after
     * one success if there is no second IMEI.
     */
    private int isLoginCount=0;
    private EventPostDto mEventPostDto;

    public DriveSafeDevice(Context context, Object argument, ViewGroup viewGroup) {
        super(context, argument, viewGroup);
        EventBus.getDefault().register(this);
        mDriveSafeImpl = new DriveSafeImpl(this);
        mDriveSafeConfig = new DriveSafeConfig();
    }

    @Override
    public int getLayoutId() {
        return R.layout.drive_safe_device;
    }

    @Override
    protected void initView(View view, boolean update) {
        // Click listeners and permission hooks are attached only once the view has data.
        if (null != data) {
            mBinding.llObd.setOnClickListener(this);
            mBinding.llIdas.setOnClickListener(this);
            callPermission(mBinding.ivObdPhone);
            callPermission(mBinding.ivIdasPhone);
            readPhoneStatePermission(mBinding.llIdas);
        }
    }

    @Override
    protected void initListener(View view, boolean update) {
        // Guarded by update so that a refresh does not attach the drive-device listener again.
        if (!update) {
            mBinding.llDriveDevice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initDriveClick();
                }
            });
        }
    }

    @Override
    protected BaseView<DriveSafeDto.DriveDevice, DriveSafeDeviceBinding>.ConbinationBuilder combinationViewBuilder() {
        return null;
    }

    @Override
    protected void initViewConfigure(HashMap viewConfigure) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void resetFunctionView(DriveSafeFunctionDto functionDto) {

    }

    @Override
    public void resetForsFunctionView(DriveForsFunctionDto forsFunctionDto) {

    }

    @Override
    public void resetDevice(DriveDeviceDto device) {
        // The same isBind value feeds both labels. Each setter uses the hardware code to decide
        // whether its label reads as bound.
        setObdBind(device.getData().getIsBind());
        setMidas_aBind(device.getData().getIsBind());

    }

    @Override
    public void resetView(DriveSafeDto t) {

    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog(int type) {

    }

    @Override
    public void toastMessage(String str) {

    }

    @Override
    public void defaultPage(String defaultPage) {

    }

    private void initDriveClick() {

        // Uses the last event's order, so a click must come after an event has arrived.
        DriveSafeDto.DataBean.FrameNosBean.OrdersBean order = mEventPostDto.getOrdersBean();

            // Only hardware "9" acts on a click; any other code does nothing.
            if ("9".equals(order.getHardware())) {

                String drive_recorder = order.getDrive_recorder();
                // Takes the last four characters of the recorder id. For example, "ABC12345678"
                // gives "5678", so the expected SSID is AndroidAP5678.
                String wife_e = StringUtils.substring(drive_recorder, drive_recorder.length() - 4, drive_recorder.length());

                String  ssid=infos !=null?infos.getSSID():"";
                String regEx ="\"([^\"]*)\"";
                // Android reports the SSID wrapped in double quotes, and the regex strips them so
                // "AndroidAP5678" in quotes becomes AndroidAP5678. With no cached info the SSID is
                // empty and the match fails.
                ssid =ssid.replaceAll(regEx,"$1");

                // A matching SSID opens DeviceIDASActivity and anything else opens
                // VideoRecodingActivity. Both receive the recorder id and the four-character
                // suffix.
                if(ssid.equals("AndroidAP"+wife_e))
                {
                    RouteUtil.routeSkip("/main/DeviceIDASActivity", new String[][]{{"drive_recorder", drive_recorder}, {"wife_e", wife_e}});
                }
                else
                {
                    RouteUtil.routeSkip("/main/VideoRecodingActivity", new String[][]{{"drive_recorder", drive_recorder}, {"wife_e", wife_e}});
                }


            }


    }

    private String initWifiInfo() {

        // 获取WifiManager
        wifiMgr = (WifiManager) getView().getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Refreshes the cached connection info. The returned SSID still has its quotes.
        infos = wifiMgr.getConnectionInfo();
        return infos != null ? infos.getSSID() : null;

    }

    private void setObdBind(String isBind) {
        mIsBind = isBind;
        // The key is "obd-true" only when the order's hardware is the OBD code and isBind is "1".
        // For example, hardware "15" with isBind "1" gives "obd-false" here and "idas-true" in
        // setMidas_aBind.
        mBinding.tvBindState.setText(mDriveSafeConfig.getContent("obd-" + (HARDWARE_OBD.equalsIgnoreCase(mOrderBean.getHardware()) && "1".equals(isBind))));

    }

    private void setMidas_aBind(String isBind) {
        mBinding.tvIdasState.setText(mDriveSafeConfig.getContent("idas-" + (HARDWARE_MIDAS_A.equalsIgnoreCase(mOrderBean.getHardware()) && "1".equals(isBind))));
        // The icon uses the same true/false test under the "image-" prefix, so the label and the
        // icon stay in step.
        mBinding.tvIdasState.
                setCompoundDrawablesWithIntrinsicBounds(mDriveSafeConfig.getImage("image-" + (HARDWARE_MIDAS_A.equalsIgnoreCase(mOrderBean.getHardware()) && "1".equals(isBind))), 0, 0, 0);

    }

    public void   deviceIsShow(DriveSafeDto.DataBean.FrameNosBean.OrdersBean ordersBean){
        // Only ever shows rows; a code matching neither leaves both rows as they were. The phone
        // icon appears only for order category 9.
        if (HARDWARE_OBD.equalsIgnoreCase(ordersBean.getHardware())) {
            mBinding.llObd.setVisibility(View.VISIBLE);
            if(9==ordersBean.getOrderCategory()) {
                mBinding.ivObdPhone.setVisibility(View.VISIBLE);
            }
        } else if (HARDWARE_MIDAS_A.equalsIgnoreCase(ordersBean.getHardware())) {
            mBinding.llIdas.setVisibility(View.VISIBLE);
            if(9==ordersBean.getOrderCategory()) {
                mBinding.ivIdasPhone.setVisibility(View.VISIBLE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EventPostDto eventPostDto) {
        // Wi-Fi info is refreshed first, so initDriveClick compares against the connection as it
        // was when the event arrived.
        initWifiInfo();
        mEventPostDto = eventPostDto;
        mOrderBean = eventPostDto.getOrdersBean();
        if (eventPostDto.isShop()) {
            // Shop orders fetch bind state by order id and hide the drive-device row. This branch
            // sets no bind label itself.
            mDriveSafeImpl.getDeviceBindData(mOrderBean.getOrder_id());
            deviceIsShow(mOrderBean);
            mBinding.llDriveDevice.setVisibility(View.GONE);
        }  else {
            // Non-shop orders always hide the IDAS row and the OBD phone icon. The other two rows
            // follow the event's flags, which must equal the exact string "true".
            mBinding.llIdas.setVisibility(View.GONE);
            mBinding.ivObdPhone.setVisibility(View.GONE);

            if("true".equals(eventPostDto.getHave_idas_order()))
            {
                mBinding.llDriveDevice.setVisibility(View.VISIBLE);
            }else
            {
                mBinding.llDriveDevice.setVisibility(View.GONE);
            }

            if("true".equals(eventPostDto.getHave_obd_order()))
            {
                mBinding.llObd.setVisibility(View.VISIBLE);
            }else
            {
                mBinding.llObd.setVisibility(View.GONE);
            }

            // Here the label is set directly from is_bind_device instead of through
            // DriveSafeConfig.
            if ("1".equals(eventPostDto.getIs_bind_device()))//已绑定
            {
                mBinding.tvBindState.setText("已绑定");
            } else//未绑定
            {
                mBinding.tvBindState.setText("未绑定");
            }
        }

    }
    public void callPermission(View view)
    {
        // PerssionUtil ties the CALL_PHONE request to the view. When the permission is granted it
        // dials the store phone of whichever order mOrderBean holds at that moment; a denial does
        // nothing.
        PerssionUtil.perssion(((FragmentActivity)(getView().getContext())), view, Manifest.permission.CALL_PHONE, new OnPermissionListener() {
            @Override
            public void onPremission() {

             PhoneUtils.phone(getView().getContext(), mOrderBean.getServiceStorePhone());

            }

            @Override
            public void unPremission() {
            }
        });
    }
    public void   readPhoneStatePermission(View view)
    {
            PerssionUtil.perssion(((FragmentActivity)(getView().getContext())), view, Manifest.permission.READ_PHONE_STATE, new OnPermissionListener() {
                @Override
                public void onPremission() {
                    // The IMEI array is indexed at 0 and 1, so it must hold at least two entries.
                    // The progress dialog shown here is dismissed by startCaneraActivity or
                    // onError.
                    loginArray = PhoneUtils.getImei(view.getContext());
                    DialogUtils.getInstance().showProgressDialog((Activity) view.getContext(),DialogUtils.SYSDiaLogType.IosType,"");

                    requestLoad(loginArray[0]);
                    requestLoad(loginArray[1]);
                }

                @Override
                public void unPremission() {
                }
            });

    }
    public void requestLoad(final String imei) {
        // An empty IMEI sends no request and so never adds to isLoginCount.
        if(!TextUtils.isEmpty(imei)) {
            // The base URL comes from the system property eltara.adas.imei and falls back to a
            // local address. The request is tagged with this view.
            OkGo.<LzyResponse<String>>post(" " + System.getProperty("eltara.adas.imei", "http://127.0.0.1:8088") + "/api/product/imei")//
                    .tag(this)//
                    .params("username", "YOUR_USERNAME", new boolean[0])
                    .params("password", "YOUR_PASSWORD", new boolean[0])
                    .params("imei", imei, new boolean[0])
                    .execute(new JsonCallback<LzyResponse<String>>() {
                        @Override
                        public void onSuccess(Response<LzyResponse<String>> response) {
                            Log.d("--load--", "imei---" + imei + response.body().toString());
                            // Codes 500, 4005 and 5003 count as failure and show the server
                            // message; any other code counts as success.
                            if (response.body().code != 500 && response.body().code != 4005 && response.body().code != 5003) {
                                isLoginCount ++;
                                // With one IMEI, the first success opens the camera. With two, the
                                // camera opens only when the second success takes the count from 1
                                // to exactly 2.
                                if(TextUtils.isEmpty(loginArray[1])){
                                    startCaneraActivity();
                                }else {
                                    if(isLoginCount==2) {
                                        startCaneraActivity();
                                    }
                                }

                            }else {
                               Toast.makeText(getView().getContext(),response.body().message,Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onError(com.lzy.okgo.model.Response<LzyResponse<String>> response) {
                            super.onError(response);
                            // Dismisses the progress dialog whichever request failed, and shows a
                            // toast only when a body exists.
                            DialogUtils.getInstance().dismissProgress();
                            // a failed request may carry no body
                            if (response.body() != null) {
                                Toast.makeText(getView().getContext(),response.body().message,Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }
    }
    private  void   startCaneraActivity(){
        DialogUtils.getInstance().dismissProgress();
        // Opens the camera screen for a result with request code 2 on the host activity, passing
        // the static bind flag and the order id.
        RouteUtil.routeSkip("/main/CameraActivity",new Object[][]{{"isBind",mIsBind},{"orderId",mEventPostDto.getOrdersBean().getOrder_id()}},(Activity) getView().getContext(),2);
    }
    @Override
    public void onClick(View v) {

        // For shop orders the bind flag is mIsBind, and a bound device does nothing. Other orders
        // use the order's own is_bind_device: bound opens the OBD detail screen, and unbound opens
        // the scan screen with no parameters.
        if (v.getId() == R.id.ll_obd) {
            if(mEventPostDto.isShop()) {
                if (!"1".equals(mIsBind)) {
                    // The scan screen gets type "mall" and the order id.
                    RouteUtil.routeSkip("/main/BondeDevicesScanActivty", new String[][]{{"type", "mall"}, {"orderId", mOrderBean.getOrder_id()}});
                }
            }else {
                if("1".equals(mOrderBean.getIs_bind_device()))
                {
                    RouteUtil.routeSkip("/main/ObdDetilActivity", new String[][]{{"orderNum", mOrderBean.getOrder_id()}});
                }else
                {
                    RouteUtil.routeSkip("/main/BondeDevicesScanActivty", new String[0][]);
                }

            }
        } else if (v.getId() == R.id.ll_Idas) {
        }
    }

}
