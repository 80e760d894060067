/*
 * Shows a paged list of driving-safety orders. DriveThread loads each page on a worker thread and
 * posts Messages to DriveHandler, which hands them to driveMessageDispose on the main thread.
 * pageNo is the shared paging state: onResume resets it to 1 and reloads, the load-more listener
 * increments it, and failure paths roll it back. Messages carrying a Drive2 store it in drive, and
 * the confirmation dialogs later start a worker thread for that order's id. A separate button
 * checks the SIM and the CALL_PHONE permission before offering a call dialog.
 */
package com.eltara.mvp.contract.intelligentContract.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mhd.basekit.viewkit.util.Common;
import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;
import com.eltara.mvp.contract.homepageContract.view.activity.PayActivity;
import com.eltara.mvp.contract.intelligentContract.iContract.ISearchOBDInfoContract;
import com.eltara.mvp.contract.intelligentContract.model.Drive2;
import com.eltara.mvp.contract.intelligentContract.presenter.SearchOBDOrderInfoPresenterImpl;
import com.eltara.mvp.muhedakit.adapter.DriveAdpter;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.util.IntentToActivity;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;
import com.eltara.mvp.muhedakit.util.PhoneUtils;
import com.eltara.mvp.muhedakit.widget.dialog.MyDialog;
import com.eltara.thread.DriveThread;
import com.eltara.thread.QueRenShouhuoThread1;
import com.eltara.thread.ShenPay_MoneyThread;
import com.eltara.thread.ShenPtuiThread;
import com.eltara.view.LoadMoreListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class DriveActivity extends BaseActivity implements View.OnClickListener,ISearchOBDInfoContract.View {
    private LinearLayout back_lin;
    private TextView title_text;
    private LoadMoreListView listview;
    private LinearLayout no_data;
    /**
     * This list is cleared and refilled in place. The page-1 adapter is built over this same
     * reference, so later appends show up through notifyDataSetChanged.
     */
    private List<Drive2> list = new ArrayList<>();
    private DriveAdpter adapter;
    private DriveThread Thread;


    /**
     * Starts at 1 and is sent to DriveThread as a string. Rollbacks decrement it only when it is
     * above 1, so it never drops below 1.
     */
    private int pageNo = 1;//页码
    private int pageSize = 6;//每页条数
    /**
     * Size of the last delivered page. Comparing it with pageSize decides which load-more
     * completion the list gets.
     */
    private int returnDataSize;//返回数据条数
    /**
     * Created at field initialisation, so it exists before any thread is started. It holds the
     * activity only weakly.
     */
    private DriveHandler handler = new DriveHandler(this);
    /**
     * Order picked by the most recent 1115/1116/1118/11015 message. The dialog listeners read its
     * order id only when OK is tapped, so a newer message that arrives first changes which order
     * is acted on.
     */
    private Drive2 drive;
    private ShenPtuiThread thread;
    /**
     * dialog is shared by the order dialogs and the bind-device prompt, while dialogs holds only
     * the call dialog. Each listener dismisses the field its own dialog was stored in.
     */
    private MyDialog dialog, dialogs;
    /**
     * The same code is matched in onRequestPermissionsResult to recognise the CALL_PHONE request.
     */
    private static final int MY_REQUEST_READ_PHONE_STATE = 137;

    //私有静态类handler
    private static class DriveHandler extends Handler {
        WeakReference<DriveActivity> driveActivityWeakReference;
        public DriveHandler(DriveActivity driveActivity) {
            driveActivityWeakReference = new WeakReference<>(driveActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final DriveActivity driveActivity = driveActivityWeakReference.get();
            if (driveActivity != null) {
                driveActivity.driveMessageDispose(msg);
            }
        }

    }

    //DriveActivity--handler方法
    private void driveMessageDispose(Message msg) {
        switch (msg.what) {
            case 10101:
                CommonUtil.dismissLoadding();
                no_data.setVisibility(View.GONE);
                tv_meiyoushuju.setVisibility(View.GONE);
                listview.setVisibility(View.VISIBLE);
                // msg.obj is treated as a raw List of rows. Its size drives both the empty-state
                // check and the paging decision.
                returnDataSize = ((List) msg.obj).size();
                // Page 1 replaces the contents and builds a new adapter. Later pages only append
                // to the existing list.
                if (1 == pageNo) {
                    if (returnDataSize == 0) {
                        //暂无数据样式
                        tv_meiyoushuju.setVisibility(View.VISIBLE);
                        // On an empty first page the method returns before the footer is added or
                        // an adapter is set. Only the empty-data layout remains visible.
                        return;
                    }
                    listview.setFootViewAdd();
                    list.clear();
                    list.addAll((List) msg.obj);
                    adapter = new DriveAdpter(this, list, handler);
                    listview.setAdapter(adapter);
                    // With pageSize 6, receiving fewer than 6 rows calls onLoadMoreCompletes, and a
                    // full page of 6 calls onLoadMoreComplete.
                    if (returnDataSize < pageSize) {
                        listview.onLoadMoreCompletes();
                    } else {
                        listview.onLoadMoreComplete();
                    }
                } else {
                    // Appending relies on the adapter built when page 1 arrived. Existing rows
                    // keep their positions.
                    list.addAll((List) msg.obj);
                    adapter.notifyDataSetChanged();
                    if (returnDataSize < pageSize) {
                        listview.onLoadMoreCompletes();
                    } else {
                        listview.onLoadMoreComplete();
                    }
                }
                break;
            // Failure path. The footer is removed and pageNo rolls back, so the next scroll asks
            // for the same page again. Example: a failed page 3 sets pageNo to 2, and the next
            // onLoadMore increments it back to 3.
            case 10102:
                CommonUtil.dismissLoadding();
                listview.setFootViewRemove();
                if (pageNo > 1) {
                    pageNo--;
                    listview.onLoadMoreComplete();
                }
                CommonUtil.toast(this, msg.obj.toString());
                break;
            case 10108:
                CommonUtil.dismissLoadding();
                CommonUtil.toast(this, msg.obj.toString());
                break;
            // The message's string becomes the PayActivity intent action, using the same request
            // code 34 as the direct payment in case 1115.
            case 10107:
                CommonUtil.dismissLoadding();
                Intent intent = new Intent(this, PayActivity.class);
                intent.setAction(msg.obj.toString());
                startActivityForResult(intent, 34);
                break;
            // Reloads from page 1. adapter is dereferenced here without a null check, so a page 1
            // must already have produced one.
            case 10003:
                CommonUtil.dismissLoadding();
                list.clear();
                pageNo = 1;
                adapter.notifyDataSetChanged();
                initData();
                break;
            case 10004:
                CommonUtil.dismissLoadding();
                CommonUtil.toast(this, msg.obj.toString());
                break;
            case 100053:
                CommonUtil.dismissLoadding();
                list.clear();
                pageNo = 1;
                adapter.notifyDataSetChanged();
                initData();
                break;
            //驾乘订单  弹出选择框  支付，确认收货，协商退款
            case 1115:
                // Payment opens only when is_sprint_order is the string "0". The URL combines
                // carUrl5, the order id and the current user's uuid, and is passed as the
                // PayActivity action.
                drive = (Drive2) msg.obj;
                if ("0".equals(drive.getIs_sprint_order())) {
                    String url = Common.carUrl5 + "/alipay.html?orderId=" + drive.getId() + "&uuid=" + Common.user.getUuid();
                    Intent intent1 = new Intent(this, PayActivity.class);
                    intent1.setAction(url);
                    startActivityForResult(intent1, 34);
                } else {
                    Toast.makeText(this, "订单为冲刺订单，不支持支付", Toast.LENGTH_SHORT).show();
                }
                break;
            case 1116:
                drive = (Drive2) msg.obj;
                //给出设备未同步的提示
                if (drive.getIsDataUpload()!=1){
                    CommonUtil.toast(this,"设备数据不同步不可以确认收货");
                    break;
                }
                // OK on this dialog runs versionListener, which starts QueRenShouhuoThread1 for
                // drive's order id.
                dialog = new MyDialog(this, R.style.MyDialog, "提示", "您确定确认收货", "确定", "取消", versionListener);
                dialog.show();
                break;
            case 1118:
                drive = (Drive2) msg.obj;
                // OK here runs versionListeners, which starts ShenPtuiThread for drive's order id.
                dialog = new MyDialog(this, R.style.MyDialog, "提示", "商品无误，确定撤销退货？", "确认", "取消", versionListeners);
                dialog.show();
                break;
            case 11015:
                drive = (Drive2) msg.obj;
                // OK here runs versionListeners_a, which starts ShenPay_MoneyThread for drive's
                // order id.
                dialog = new MyDialog(this, R.style.MyDialog, "提示", "商品无误，确定收到退款？", "确认", "取消", versionListeners_a);
                dialog.show();
                break;
            case 100044:
                CommonUtil.dismissLoadding();
                // The reply string is matched against "202", "201", "400" and "200". Any other
                // value falls through to the last toast.
                if (msg.obj.toString().equals("202")) {
                    //订单不是未确认状态
                    CommonUtil.toast(this, "订单状态不对，当前不是未确认状态");
                } else if (msg.obj.toString().equals("201")) {
                    CommonUtil.toast(this, "用户不匹配");
                } else if (msg.obj.toString().equals("400")) {
                    CommonUtil.toast(this, "参数为空");
                } else if (msg.obj.toString().equals("200")) {
                    CommonUtil.toast(this, "成功");
                } else {
                    CommonUtil.toast(this, "订单不存在");
                }
                break;
            //OBD设备未绑定，提示信息接口回调
            case 101078:
                // Uses drive from an earlier message. After reloading the list, it asks a new
                // presenter for that order's OBD info, and the presenter reports back through this
                // activity's ISearchOBDInfoContract.View methods.
                CommonUtil.dismissLoadding();
                if (!drive.getIs_order_confirmed().equals(1)) {
                    CommonUtil.toast(this, msg.obj.toString());
                }
                list.clear();
                pageNo = 1;
                adapter.notifyDataSetChanged();
                initData();
                SearchOBDOrderInfoPresenterImpl searchOBDOrderInfoPresenter = new SearchOBDOrderInfoPresenterImpl(this);
                searchOBDOrderInfoPresenter.searchOBDOrderInfo(drive.getOrder_id());
                break;

            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drive);
        // Injection must come after setContentView and before initView, because initView attaches
        // a listener to the injected boda_phone.
        x.view().inject(this);
        initView();
    }

    /**
     * Increments first, because initData reads pageNo to choose the page to fetch.
     */
    private LoadMoreListView.OnLoadMoreListener onLoadMoreListener = new LoadMoreListView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            pageNo++;
            initData();
        }
    };

    @ViewInject(R.id.boda_phone)
    private ImageView boda_phone;
    @ViewInject(R.id.tv_meiyoushuju)
    private RelativeLayout tv_meiyoushuju;

    private void initView() {
        title_text = (TextView) findViewById(R.id.title_text);
        back_lin = (LinearLayout) findViewById(R.id.back_lin);
        listview = (LoadMoreListView) findViewById(R.id.listview);
        no_data = (LinearLayout) findViewById(R.id.no_data);
        back_lin.setVisibility(View.VISIBLE);
        title_text.setText("行车安全订单");
        back_lin.setOnClickListener(this);
        boda_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing SIM card stops the flow with a toast before any permission check.
                if (PhoneUtils.isSimCardReady()) {
                    // On Android M and above, CALL_PHONE is checked first. On older versions
                    // the call dialog opens directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        initPerssion();
                    } else {
                        makeCall();
                    }
                } else {
                    Toast.makeText(DriveActivity.this, "未检测到Sim卡", Toast.LENGTH_SHORT).show();
                }
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CommonUtil.toast(DriveActivity.this, "妮妮您妮妮");
            }
        });
        listview.setOnLoadMoreListener(onLoadMoreListener);
    }

    private void initPerssion() {
        // When the permission is not yet granted, the request result comes back through
        // onRequestPermissionsResult. makeCall runs from there only if it was granted, and a
        // denial shows nothing.
        int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, MY_REQUEST_READ_PHONE_STATE);
        } else {
            makeCall();
        }

    }

    private void makeCall() {
        // Stored in dialogs, not dialog, so that versionListenerphone dismisses this call dialog
        // rather than an order dialog.
        dialogs = new MyDialog(this, R.style.MyDialog, "提示", "4000-000-000", "拨打", "取消", versionListenerphone);
        dialogs.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_REQUEST_READ_PHONE_STATE:
                // An empty grantResults array, as from an interrupted request, is handled the same
                // as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    makeCall();
                }
                break;
            default:
                break;
        }
    }

    //初始化数据的方法
    public void initData() {
        // Each call creates a new DriveThread with the current pageNo and pageSize as strings. The
        // loading dialog appears only for page 1, because later pages use the list footer instead.
        // Offline, the page rolls back just as in case 10102.
        if (NetWorkUtils.isNetworkConnected(this)) {
            Thread = new DriveThread(handler, pageNo + "", pageSize + "");
            if (pageNo == 1) {
                CommonUtil.showLoadding(this, Thread);
            }
            Thread.start();
        } else {
            if (pageNo > 1) {
                pageNo--;
                listview.onLoadMoreComplete();
            }
            CommonUtil.toast(this, "未检测到可用网络");
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // onCreate never calls initData, so the first load happens here. Every return to the
        // screen, including from PayActivity, starts again from page 1 with an emptied list.
        pageNo = 1;
        list.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // The footer is removed only if it is present. A successful non-empty page 1 adds it back
        // in case 10101.
        if (listview.getFooterViewsCount() != 0) {
            listview.setFootViewRemove();
        }
        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_lin:
                finish();
                break;

            default:
                break;
        }
    }


    /**
     * Used by the bind-device prompt in resetView. The cancel-id button opens
     * BondeDevicesScanActivty after dismissing, while the ok-id button only dismisses.
     */
    MyDialog.LeaveMyDialogListener msgListener = new MyDialog.LeaveMyDialogListener() {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.dialog_button_cancel:
                    dialog.dismiss();
                    //跳转绑定设备
                    IntentToActivity.skipActivity(DriveActivity.this, BondeDevicesScanActivty.class);
                    break;
                case R.id.dialog_button_ok:
                    dialog.dismiss();
                    break;

                default:
                    break;
            }
        }

    };


    /**
     * Confirm-receipt listener. OK dismisses the dialog and, when online, starts
     * QueRenShouhuoThread1 with the stored order id. Its reply returns to the same handler.
     */
    MyDialog.LeaveMyDialogListener versionListener = new MyDialog.LeaveMyDialogListener() {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.dialog_button_cancel:
                    dialog.dismiss();
                    break;
                case R.id.dialog_button_ok:
                    dialog.dismiss();

                    //网络框架
                    if (NetWorkUtils.isNetworkConnected(DriveActivity.this)) {
                        Thread getCmyZFBInfoThread = new QueRenShouhuoThread1(handler, drive.getOrder_id());
                        //第一页时显示加载框
                        if (pageNo == 1) {
                            CommonUtil.showLoadding(DriveActivity.this, getCmyZFBInfoThread);
                        }
                        getCmyZFBInfoThread.start();
                    } else {
                        //网络不可用情况
                        CommonUtil.toast(DriveActivity.this, "未检测到可用网络");
                    }
                    break;
                default:
                    break;
            }
        }

    };
    /**
     * Same flow as versionListener, but on OK it starts ShenPtuiThread for drive's order id.
     */
    MyDialog.LeaveMyDialogListener versionListeners = new MyDialog.LeaveMyDialogListener() {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.dialog_button_cancel:
                    dialog.dismiss();
                    break;
                case R.id.dialog_button_ok:
                    dialog.dismiss();

                    //网络框架
                    if (NetWorkUtils.isNetworkConnected(DriveActivity.this)) {
                        Thread getCmyZFBInfoThread = new ShenPtuiThread(handler, drive.getOrder_id());
                        //第一页时显示加载框
                        if (pageNo == 1) {
                            CommonUtil.showLoadding(DriveActivity.this, getCmyZFBInfoThread);
                        }
                        getCmyZFBInfoThread.start();
                    } else {
                        //网络不可用情况
                        CommonUtil.toast(DriveActivity.this, "未检测到可用网络");
                    }
                    break;
                default:
                    break;
            }
        }

    };
    /**
     * Same flow again, but on OK it starts ShenPay_MoneyThread for drive's order id.
     */
    MyDialog.LeaveMyDialogListener versionListeners_a = new MyDialog.LeaveMyDialogListener() {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.dialog_button_cancel:
                    dialog.dismiss();
                    break;
                case R.id.dialog_button_ok:
                    dialog.dismiss();

                    //网络框架
                    if (NetWorkUtils.isNetworkConnected(DriveActivity.this)) {
                        Thread getCmyZFBInfoThreads = new ShenPay_MoneyThread(handler, drive.getOrder_id());
                        //第一页时显示加载框
                        if (pageNo == 1) {
                            CommonUtil.showLoadding(DriveActivity.this, getCmyZFBInfoThreads);
                        }
                        getCmyZFBInfoThreads.start();
                    } else {
                        //网络不可用情况
                        CommonUtil.toast(DriveActivity.this, "未检测到可用网络");
                    }
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Only the ok-id button dials. It uses ACTION_CALL, which places the call directly rather than
     * opening the dialer, and on M and above it is reached only after CALL_PHONE was granted.
     */
    MyDialog.LeaveMyDialogListener versionListenerphone = new MyDialog.LeaveMyDialogListener() {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.dialog_button_cancel:
                    dialogs.dismiss();
                    break;
                case R.id.dialog_button_ok:
                    dialogs.dismiss();
                    String number = "4000-000-000";
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * These ISearchOBDInfoContract.View callbacks have empty bodies, so progress, error and
     * message events from the presenter leave the screen unchanged.
     */
    @Override
    public void resetView(Boolean isBindDevice) {
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog(int type) {

    }

    @Override
    public void error() {

    }

    @Override
    public void toastMessage(String message) {

    }

    /**
     * The prompt shows only for a confirmed order whose device is not bound. Outside touches
     * cannot close it, so one of its two buttons must be chosen, and both are handled by
     * msgListener.
     */
    @Override
    public void resetView(Boolean isBindDevice, Boolean isOrderConfirmed) {
        //obd没绑定并且已确认类型订单，绑定OBD还能发奖励
        if (isOrderConfirmed) {
            if (!isBindDevice) {
                dialog = new MyDialog(this, R.style.MyDialog, "提示", "为避免奖励发放延迟，请前往\u2F8F⻋安全绑定设备", "稍后处理", "\u7acb\u5373\u524d\u5f80",msgListener);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        }
    }

}
