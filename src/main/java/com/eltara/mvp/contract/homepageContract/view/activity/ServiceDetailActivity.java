/*
 * Shows the details of one service card named by the "cardNum" intent extra. onCreate binds the
 * views, attaches adapters to the two RecyclerViews, sets click listeners, and starts a
 * ServiceDetailThread behind a loading dialog. The result comes back through ServiceDetilHandler.
 * Message 10 passes the entity to initDetailDate, which fills the text views and refills the two
 * lists behind the adapters. initDate must run before any result arrives, because initDetailDate
 * calls getAdapter() on both RecyclerViews. Tapping the phone number opens a dialog whose confirm
 * button places a call once CALL_PHONE is granted.
 */
package com.eltara.mvp.contract.homepageContract.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;
import com.eltara.mvp.contract.homepageContract.model.CardDetailEntity;
import com.eltara.mvp.muhedakit.adapter.ServiceUseHistoryAdapter;
import com.eltara.mvp.muhedakit.adapter.TimeLeftNewAdapter;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.util.ShowDialog;
import com.eltara.mvp.muhedakit.widget.dialog.MyDialog;
import com.eltara.thread.ServiceDetailThread;
import com.eltara.zxing.EncodingHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Description : 服务详情
 */

public class ServiceDetailActivity extends BaseActivity {

    @ViewInject(R.id.tv_clock)
    private TextView clock;

    @ViewInject(R.id.tv_service_shop_explain)
    private TextView explainWords;

    @ViewInject(R.id.tv_frozen)
    private TextView frozen;

    @ViewInject(R.id.tv_service_shop_address)
    private TextView address;

    @ViewInject(R.id.tv_service_shop_phone_num)
    private TextView phone;

    @ViewInject(R.id.tv_service_shop_price)
    private TextView price;

    @ViewInject(R.id.tv_service_shop_name)
    private TextView menDianName;

    @ViewInject(R.id.tv_service_useful_date)
    private TextView date;

    @ViewInject(R.id.tv_service_number)
    private TextView shopNum;

    @ViewInject(R.id.tv_service_sort)
    private TextView shopName;

    @ViewInject(R.id.back_lin)
    private LinearLayout back;

    @ViewInject(R.id.title_text)
    private TextView title;

    @ViewInject(R.id.ll_whole_service_card)
    private LinearLayout zxingShow;

    @ViewInject(R.id.ll_detail_has_data)
    private LinearLayout hasData;

    @ViewInject(R.id.ll_froze_date)
    private RelativeLayout forezeDate;

    @ViewInject(R.id.recy_showcase_item)
    private RecyclerView showCaseItemsRecy;

    @ViewInject(R.id.recy_service_use_history)
    private RecyclerView userHistoryRecy;

    @ViewInject(R.id.tv_load_all_complete)
    private TextView hasLoadAll;

    private ServiceUseHistoryAdapter customHistoryAdapter;

    /**
     * Consumption rows shown by customHistoryAdapter. Each result clears and refills this same
     * list object instead of replacing it.
     */
    private List<CardDetailEntity.DataBean.ServeCardConsumeListBean> detailCustomBeanList = new ArrayList<>();

    /**
     * Text encoded into the QR image; it is set from the card data in initDetailDate.
     */
    private String zxingNum;

    /**
     * Service type rows shown by timeLeftShowAdapter, cleared and refilled in the same way as
     * detailCustomBeanList.
     */
    private List<CardDetailEntity.DataBean.ServeCardServiceTypeListBean> typeListBeen = new ArrayList<>();

    private CardDetailEntity cardDetailEntity;

    /**
     * Passed to ServiceDetailThread, which reports its result through it.
     */
    private ServiceDetilHandler handler = new ServiceDetilHandler(this);

    /**
     * Kept as a field so the phone dialog listener can read the store phone number at click time.
     */
    private CardDetailEntity.DataBean cardDetailBean;
    private String relatedId;
    private String oldOrder;
    private MyDialog dialog;

    private TimeLeftNewAdapter timeLeftShowAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_item_activity);
        // The extras are read before view injection; a missing "cardNum" leaves cardnum null.
        Bundle getIntent = getIntent().getExtras();
        String cardnum = getIntent.getString("cardNum");
        // Injection must happen before any @ViewInject field is used, starting with back on the
        // next line.
        x.view().inject(this);
        back.setVisibility(View.VISIBLE);
        title.setText("服务详情");
        // Adapters are attached before getDate starts the request, so initDetailDate always finds
        // them.
        initDate();
        initviewClick();
        getDate(cardnum);


    }


    /**
     * Holds the activity weakly, so a result that arrives after the screen is gone is dropped.
     */
    private static class ServiceDetilHandler extends Handler {
        WeakReference<ServiceDetailActivity> serviceDetailActivityWeakReference;

        public ServiceDetilHandler(ServiceDetailActivity serviceDetailActivity) {
            serviceDetailActivityWeakReference = new WeakReference<>(serviceDetailActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            ServiceDetailActivity serviceDetailActivity = serviceDetailActivityWeakReference.get();
            if (serviceDetailActivity != null) {
                serviceDetailActivity.serviceDetilHandler(msg);
            }
        }
    }

    private void serviceDetilHandler(Message msg) {
        switch (msg.what) {
            // Only this message code reveals hasData and fills the screen from msg.obj.
            case 10:
                CommonUtil.dismissLoadding();
                hasData.setVisibility(View.VISIBLE);
                cardDetailEntity = (CardDetailEntity) msg.obj;
                initDetailDate(cardDetailEntity);
                break;
            // Any other code only closes the loading dialog, so the detail area is never shown.
            default:
                CommonUtil.dismissLoadding();
                break;
        }
    }

    private void initDetailDate(CardDetailEntity cardDetailEntity) {
        // Clearing first keeps a repeated result from duplicating rows in either list.
        if (detailCustomBeanList!=null){
            detailCustomBeanList.clear();
        }

        if (typeListBeen!=null){
            typeListBeen.clear();
        }

         cardDetailBean = cardDetailEntity.getData();
        relatedId = cardDetailBean.getServiceCardOrderId();
        oldOrder = cardDetailBean.getOldOrder() + "";
        shopName.setText(cardDetailBean.getServiceCardName());
        zxingNum = cardDetailBean.getServiceCardORCode();
        String num = cardDetailBean.getServiceCardNumber();

        // 卡号每4位一组，以空格分隔
        String[] arry;
        String stan = "";
        int aLen = 0;
        // Ceiling division into groups of 4: a 9-digit number gives aLen 3, and an 8-digit number
        // gives aLen 2.
        if (num.length() % 4 == 0) {
            aLen = num.length() / 4;
        } else {
            aLen = num.length() / 4 + 1;
        }
        arry = new String[aLen];
        for (int i = 0; i < aLen; i++) {

            // The last group is clipped to the string end: "123456789" splits into "1234", "5678"
            // and "9".
            arry[i] = num.substring(i * 4, i * 4 + 4 > num.length() ? num.length() : i * 4 + 4);
        }

        for (int i = 0; i < aLen; i++) {
            // Each group is followed by one space, so "123456789" is shown as "1234 5678 9 " with
            // a trailing space.
            stan = stan + arry[i] + " ";
        }

        System.out.println(stan);

        shopNum.setText(stan);
        date.setText(String.format(Locale.CANADA, "有效期： %1$s至%2$s", cardDetailBean.getEffectiveStartTime(), cardDetailBean.getEffectiveEndTime()));
        menDianName.setText(cardDetailBean.getServiceStoreName());
        price.setText(cardDetailBean.getServiceCardPrice() + "");
        phone.setText(cardDetailBean.getServiceStorePhone());
        // The dialog passes versionListener, whose confirm button dials the number read from
        // cardDetailBean.
        phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog = new MyDialog(
                        ServiceDetailActivity.this, R.style.MyDialog, "提示", cardDetailBean.getServiceStorePhone(), "拨打",
                        "取消", versionListener);
                dialog.show();
            }
        });
        address.setText(cardDetailBean.getServiceStoreAddress());
        frozen.setText(String.format(Locale.CHINA, "已解冻%1$s个月", cardDetailBean.getUnfreezeCount()));
        clock.setText(String.format(Locale.CHINA, "%1$s点", cardDetailBean.getUnfreezePointNum()));
        explainWords.setText(String.format(Locale.CHINA, "该服务套餐由%1$s提供，解释权由%2$s店铺所有", cardDetailBean.getServiceStoreName(),
                cardDetailBean.getServiceStoreName()));

        List<CardDetailEntity.DataBean.ServeCardConsumeListBean> consumList = cardDetailBean.getServeCardConsumeList();
        // The "all loaded" label is shown only when a consumption list exists, even if it is
        // empty.
        if (consumList != null) {
            detailCustomBeanList.addAll(consumList);
            hasLoadAll.setVisibility(View.VISIBLE);
            userHistoryRecy.getAdapter().notifyDataSetChanged();
        } else {
            hasLoadAll.setVisibility(View.GONE);
        }


        List<CardDetailEntity.DataBean.ServeCardServiceTypeListBean> serverList = cardDetailBean.getServeCardServiceTypeList();
        if (serverList != null) {
            typeListBeen.addAll(serverList);
            // Notifies through getAdapter(), which is the TimeLeftNewAdapter set in initDate.
            showCaseItemsRecy.getAdapter().notifyDataSetChanged();

        }


    }

    private void initDate() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        timeLeftShowAdapter=new TimeLeftNewAdapter(typeListBeen,this);
        showCaseItemsRecy.setLayoutManager(mLayoutManager);
        showCaseItemsRecy.setAdapter(timeLeftShowAdapter);
        // A footer tap only refreshes the adapter, so any change it makes to its own display is
        // redrawn.
        timeLeftShowAdapter.setiFooterClickLinister(new TimeLeftNewAdapter.IServiceDetailFooterClickLinister() {
            @Override
            public void footClick() {
                timeLeftShowAdapter.notifyDataSetChanged();
            }
        });
        customHistoryAdapter = new ServiceUseHistoryAdapter(this, detailCustomBeanList);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        userHistoryRecy.setLayoutManager(linearLayoutManager);
        userHistoryRecy.setAdapter(customHistoryAdapter);

    }

    private void initviewClick() {
        forezeDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        zxingShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Builds a QR bitmap from zxingNum and shows it in an image dialog; an
                    // encoding failure is only printed.
                    Bitmap bitmap = EncodingHandler.createQRCode(zxingNum, 800);
                    ShowDialog.showDialogWithImage(ServiceDetailActivity.this, bitmap);
                } catch (WriterException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getDate(String cardnum) {
        // The thread is given to showLoadding before it starts, so the dialog is up for the whole
        // request.
        ServiceDetailThread serviceDetailThread = new ServiceDetailThread(cardnum, handler);
        CommonUtil.showLoadding(this, serviceDetailThread);
        serviceDetailThread.start();
    }

    MyDialog.LeaveMyDialogListener versionListener = new MyDialog.LeaveMyDialogListener() {

        @Override
        public void onClick(View v) {
            // The listener tells the two dialog buttons apart by view id; both buttons close the
            // dialog first.
            switch (v.getId()) {
                case R.id.dialog_button_cancel:
                    dialog.dismiss();
                    break;
                case R.id.dialog_button_ok:
                    dialog.dismiss();
                    // 拨打的电话号码

                    String number = cardDetailBean.getServiceStorePhone();

                    // Without CALL_PHONE this tap only requests the permission, with request code
                    // 0, and places no call.
                    if (ContextCompat.checkSelfPermission(ServiceDetailActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(ServiceDetailActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 0);
                        break;
                    }
                    // ACTION_CALL dials straight away instead of opening the dialer, which is why
                    // the permission check above is needed.
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
                    startActivity(intent);
                    break;

                default:
                    break;
            }
        }

    };

}
