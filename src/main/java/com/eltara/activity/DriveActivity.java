/*
 * Lists the user's driving-safety orders in a paged list and runs order actions on chosen rows.
 * initData starts a DriveThread for page pageNo, and its reply reaches handler on the main thread,
 * which fills or extends list through the adapter (the adapter is also given handler). Messages
 * carrying a Drive2 store it in drive and open a confirmation MyDialog in dialog; the matching
 * listener then starts a worker thread whose reply also comes back to handler, and several reply
 * codes reset to page 1 and reload. A separate phone button checks the SIM and the call permission
 * before offering a call dialog.
 */
package com.eltara.activity;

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

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.eltara.R;
import com.eltara.adapter.DriveAdpter;
import com.eltara.common.Common;
import com.eltara.dialog.MyDialog;
import com.eltara.entity.Drive2;
import com.eltara.thread.DriveThread;
import com.eltara.thread.QueRenShouhuoThread1;
import com.eltara.thread.ShenPay_MoneyThread;
import com.eltara.thread.ShenPtuiThread;
import com.eltara.utils.NetWorkUtils;
import com.eltara.utils.PhoneUtils;
import com.eltara.view.LoadMoreListView;

import java.util.ArrayList;
import java.util.List;

public class DriveActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Row taken from the latest 1115, 1116, 1118 or 11015 message. The dialog listeners read its
     * order id, so it must be set before their dialog is shown, which the handler does.
     */
    private Drive2 drive;
    private TextView title_text;
    private LinearLayout back_lin;
    private LoadMoreListView listview;
    private List<Drive2> list = new ArrayList<Drive2>();
    private LinearLayout no_data;
    private DriveAdpter adapter;
    /**
     * Row count of the latest 10101 page; fewer than pageSize marks the last page.
     */
    private int returnDataSize;
    private ShenPtuiThread thread;
    /**
     * 1-based page of the latest request. Load-more increments it, a missing network or a 10102
     * failure steps it back, and the reload branches of handler reset it to 1.
     */
    private int pageNo = 1;
    /**
     * Rows asked for per request, and also the full-page threshold that decides whether more pages
     * may follow.
     */
    private int pageSize = 6;
    private DriveThread Thread;
    /**
     * Shared by the three order-action confirmations; each listener dismisses whichever one is
     * current.
     */
    private MyDialog dialog;
    /**
     * Holds the call dialog so versionListenerphone can dismiss it.
     */
    private MyDialog dialogs;
    @ViewInject(R.id.boda_phone)
    private ImageView boda_phone; // 拨打电话
    @ViewInject(R.id.tv_meiyoushuju)
    private RelativeLayout tv_meiyoushuju;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drive);
        // Must run before initView, because boda_phone and tv_meiyoushuju are set only by this
        // injection and initView attaches a listener to boda_phone.
        ViewUtils.inject(this);
        initView();
        initData();
    }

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
                // Without a ready SIM no dialog or permission prompt appears, only the toast.
                if (PhoneUtils.isSimCardReady()) {
                    // From Android M on, the call permission is checked before the dialog;
                    // older versions go straight to it.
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
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                Common.toast(DriveActivity.this, "妮妮您妮妮");

            }
        });
        listview.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                // Each pull asks for the next page; if the request can't start or fails, initData
                // or the 10102 branch undoes this increment.
                pageNo++;
                initData();
            }
        });
    }

    /**
     * Only needs to match the case in onRequestPermissionsResult; any other request code is
     * ignored there.
     */
    private static final int MY_REQUEST_READ_PHONE_STATE = 0x89;

    private void initPerssion() {
        // When already granted the dialog opens at once; otherwise the user's answer to the system
        // prompt arrives in onRequestPermissionsResult.
        int permissionCheck = ContextCompat.checkSelfPermission(this,
                Manifest.permission.CALL_PHONE);
        //判断权限是否已经授权
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            //弹窗需要权限
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CALL_PHONE},
                    MY_REQUEST_READ_PHONE_STATE);
        } else {
            //拨打电话
            makeCall();
        }
    }

    private void makeCall() {
        // Only offers the call; the call intent is sent from versionListenerphone when the OK
        // button is pressed.
        dialogs = new MyDialog(this, R.style.MyDialog, "提示", "4000-000-000", "拨打", "取消", versionListenerphone);
        dialogs.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_REQUEST_READ_PHONE_STATE:
                // An empty grantResults, as from an interrupted request, or a denial leaves the
                // dialog unshown and gives no message.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //拨打电话
                    makeCall();
                }
                break;
            default:
                break;
        }
    }

    MyDialog.LeaveMyDialogListener versionListenerphone = new MyDialog.LeaveMyDialogListener() {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.dialog_button_ok:
                    dialogs.dismiss();
                    String number = "4000-000-000";
                    // ACTION_CALL places the call directly instead of opening the dialer, which is
                    // why CALL_PHONE is requested first on Android M and later.
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
                    DriveActivity.this.startActivity(intent);
                    break;
                case R.id.dialog_button_cancel:
                    dialogs.dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Fetches page pageNo of pageSize rows on a worker thread, which reports back through handler.
     * With no network it shows a toast and steps pageNo back after a load-more.
     */
    public void initData() {
        if (NetWorkUtils.isNetworkConnected(DriveActivity.this)) {
            Thread = new DriveThread(handler, pageNo + "", pageSize + "");
            // The loading dialog appears only for page 1; later pages load without it.
            if (pageNo == 1)
                Common.showLoadding(DriveActivity.this, Thread);
            Thread.start();
        } else {
            if (pageNo > 1) {
                pageNo--;
                listview.onLoadMoreComplete();
            }
            Common.toast(DriveActivity.this, "未检测到可用网络");
        }
    }

    /**
     * Built without a Looper argument, so it is bound to the thread that creates the activity, the
     * main thread, and every branch here may touch views.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 10101:
                    Common.dismissLoadding();
                    no_data.setVisibility(View.GONE);
                    listview.setVisibility(View.VISIBLE);
                    // For 10101 the obj is the page's List of Drive2 rows.
                    returnDataSize = ((List<Drive2>) msg.obj).size();

                    if (1 == pageNo) { // 第一次访问或者刷新
                        // An empty first page shows tv_meiyoushuju while the list itself stays
                        // visible and no_data stays hidden.
                        if (returnDataSize == 0) {
                            tv_meiyoushuju.setVisibility(View.VISIBLE);
                        } else {
                            listview.setFootViewAdd(); // 第一次必须要执行
                            list.clear();
                            list.addAll((List<Drive2>) msg.obj);
                            // A new adapter is built only on page 1; later pages append to this
                            // same list and refresh this adapter.
                            adapter = new DriveAdpter(DriveActivity.this, list,
                                    handler);
                            listview.setAdapter(adapter);

                            // Example: with pageSize 6, a page of 4 rows calls
                            // onLoadMoreCompletes; a full page of 6 rows calls onLoadMoreComplete.
                            if (returnDataSize < pageSize) {
                                listview.onLoadMoreCompletes();
                            } else {
                                listview.onLoadMoreComplete(); // 重新开始上拉刷新
                            }
                        }
                    } else {
                        // Example: replies of 6, 6 and 3 rows leave list with 15 rows, and the
                        // 3-row page calls onLoadMoreCompletes.
                        list.addAll((List<Drive2>) msg.obj);
                        adapter.notifyDataSetChanged();
                        if (returnDataSize < pageSize) {
                            listview.onLoadMoreCompletes();
                        } else {
                            listview.onLoadMoreComplete(); // 重新开始上拉刷新
                        }
                    }

                    break;
                case 10102:
                    Common.dismissLoadding();
                    // Failure path: for a failed page 3, pageNo returns to 2, so the next pull
                    // asks for page 3 again; the obj text is shown as the toast.
                    listview.setFootViewRemove();
                    if (pageNo > 1) {
                        pageNo--;
                        listview.onLoadMoreComplete();
                    }
                    Common.toast(DriveActivity.this, msg.obj.toString());
                    break;
                case 1115:
                    drive = (Drive2) msg.obj;
                    // Example: a row whose getId() is 7 gives carUrl5 +
                    // "alipay.html?orderId=7&uuid=" followed by the user's uuid.
                    String url = Common.carUrl5 + "alipay.html?orderId=" + drive.getId() + "&uuid=" + Common.user.getUuid();
                    Intent intent = new Intent(DriveActivity.this, PayActivity.class);
                    // PayActivity receives the URL as the intent action string, not as data or an
                    // extra.
                    intent.setAction(url);
                    // Request code 34 is shared with the 10107 path.
                    startActivityForResult(intent, 34);
                    break;
                case 10107:
                    Common.dismissLoadding();
                    Intent intent1 = new Intent(DriveActivity.this, PayActivity.class);
                    // Here obj already holds the whole URL string, used as the action unchanged.
                    intent1.setAction(msg.obj.toString());
                    startActivityForResult(intent1, 34);

                    break;
                case 10108:
                    Common.dismissLoadding();
                    Common.toast(DriveActivity.this, msg.obj.toString());
                    break;
                case 1116:
                    drive = (Drive2) msg.obj;
                    // Only rows with getIsDataUpload() equal to 1 get the confirmation dialog; any
                    // other value shows a toast and starts no thread.
                    if (drive.getIsDataUpload() == 1) {
                        dialog = new MyDialog(DriveActivity.this, R.style.MyDialog,
                                "提示", "您确定确认收货", "确定", "取消",
                                versionListener);
                        dialog.show();
                    } else {
                        Common.toast(DriveActivity.this, "设备数据不同步不可以确认收货");
                    }
                    break;
                case 10003:
                    Common.dismissLoadding();
                    // Reset pattern shared with 101078 and 100053: clear the rows, return to page
                    // 1, refresh the now-empty adapter, then fetch page 1, whose 10101 reply
                    // builds a new adapter.
                    list.clear();
                    pageNo = 1;
                    adapter.notifyDataSetChanged();
                    initData();
                    break;
                case 10004:
                    Common.dismissLoadding();
                    Common.toast(DriveActivity.this, msg.obj.toString());
                    break;
                case 1118:
                    drive = (Drive2) msg.obj;
                    dialog = new MyDialog(DriveActivity.this, R.style.MyDialog,
                            "提示", "商品无误，确定撤销退货？", "确认", "取消",
                            versionListeners);
                    dialog.show();
                    break;
                case 101078:
                    Common.dismissLoadding();
                    if (!drive.getIs_order_confirmed().equals(1)) {
                        Common.toast(DriveActivity.this, msg.obj.toString());
                    }
                    list.clear();
                    pageNo = 1;
                    adapter.notifyDataSetChanged();
                    initData();
                    break;
                case 100044:
                    Common.dismissLoadding();
                    // Maps the reply code string to a toast; any code other than 202, 201, 400 or
                    // 200 falls through to the final message.
                    if (msg.obj.toString().equals("202")) {
                        Common.toast(DriveActivity.this, "订单状态不对，当前不是未确认状态");
                    } else if (msg.obj.toString().equals("201")) {
                        Common.toast(DriveActivity.this, "用户不匹配");
                    } else if (msg.obj.toString().equals("400")) {
                        Common.toast(DriveActivity.this, "参数为空");
                    } else if (msg.obj.toString().equals("200")) {
                        Common.toast(DriveActivity.this, "成功");
                    } else {
                        Common.toast(DriveActivity.this, "订单不存在");
                    }
                    break;
                case 100053:
                    Common.dismissLoadding();

                    // Shows the obj text first, then reloads from page 1 like 10003.
                    Common.toast(DriveActivity.this, msg.obj.toString());
                    list.clear();
                    pageNo = 1;
                    adapter.notifyDataSetChanged();
                    initData();
                    break;

                // 订单收货退款
                case 11015:
                    // Stores the row before the dialog so versionListeners_a can read its order
                    // id.
                    drive = (Drive2) msg.obj;
                    dialog = new MyDialog(DriveActivity.this, R.style.MyDialog,
                            "提示", "商品无误，确定收到退款？", "确认", "取消",
                            versionListeners_a);
                    dialog.show();
                    break;
                default:
                    break;
            }
        }

    };
    // 订单收货退款
    MyDialog.LeaveMyDialogListener versionListeners_a = new MyDialog.LeaveMyDialogListener() {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.dialog_button_ok:
                    dialog.dismiss();
                    Thread getCmyZFBInfoThreads;
                    if (NetWorkUtils.isNetworkConnected(DriveActivity.this)) {
                        getCmyZFBInfoThreads = new ShenPay_MoneyThread(handler,
                                drive.getOrder_id());
                        // The spinner shows only while pageNo is 1, so after any load-more these
                        // order actions run without it.
                        if (pageNo == 1)
                            Common.showLoadding(DriveActivity.this, getCmyZFBInfoThreads);
                        getCmyZFBInfoThreads.start();
                    } else {
                        Common.toast(DriveActivity.this, "未检测到可用网络");
                    }
                    break;
                case R.id.dialog_button_cancel:
                    dialog.dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    // 订单撤销退款
    MyDialog.LeaveMyDialogListener versionListeners = new MyDialog.LeaveMyDialogListener() {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.dialog_button_ok:
                    dialog.dismiss();
                    Thread getCmyZFBInfoThread;
                    if (NetWorkUtils.isNetworkConnected(DriveActivity.this)) {
                        getCmyZFBInfoThread = new ShenPtuiThread(handler,
                                drive.getOrder_id());
                        if (pageNo == 1)
                            Common.showLoadding(DriveActivity.this,
                                    getCmyZFBInfoThread);
                        getCmyZFBInfoThread.start();
                    } else {
                        Common.toast(DriveActivity.this, "未检测到可用网络");
                    }
                    break;
                case R.id.dialog_button_cancel:
                    dialog.dismiss();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Opened from 1116 only for rows with uploaded data; on OK starts QueRenShouhuoThread1 for
     * drive's order id.
     */
    MyDialog.LeaveMyDialogListener versionListener = new MyDialog.LeaveMyDialogListener() {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.dialog_button_ok:
                    dialog.dismiss();
                    Thread getCmyZFBInfoThread1;
                    if (NetWorkUtils.isNetworkConnected(DriveActivity.this)) {
                        getCmyZFBInfoThread1 = new QueRenShouhuoThread1(
                                handler, drive.getOrder_id());
                        if (pageNo == 1)
                            Common.showLoadding(DriveActivity.this,
                                    getCmyZFBInfoThread1);
                        getCmyZFBInfoThread1.start();
                    } else {
                        Common.toast(DriveActivity.this, "未检测到可用网络");
                    }
                    break;
                case R.id.dialog_button_cancel:
                    dialog.dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_lin:
                this.finish();
                break;
            default:
                break;
        }
    }
}
