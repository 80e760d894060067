/*
 * Shows the details of one service card, loaded by its card number. onCreate reads the "cardNum"
 * extra, injects the annotated views, sets up two RecyclerViews over lists it owns, and starts a
 * ServiceDetailThread whose reply reaches handler. On success initDetailDate refills those same
 * lists, formats the card number in groups of four, fills the text views, and stores the ids and
 * QR text that the click handlers read later. Tapping the card shows a QR code of that text,
 * tapping the phone number opens a confirm dialog that can place a call, and tapping the
 * frozen-date row opens AllDate_Reward_Activity with the stored order ids.
 */
package com.eltara.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.eltara.R;
import com.eltara.adapter.ServiceUseHistoryAdapter;
import com.eltara.adapter.TimeLeftNewAdapter;
import com.eltara.common.Common;
import com.eltara.dialog.MyDialog;
import com.eltara.entity.serviceCardEntity.CardDetailEntity;
import com.eltara.thread.ServiceDetailThread;
import com.eltara.utils.ShowDialog;
import com.eltara.zxing.EncodingHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ServiceDetailActivity extends BaseActivity{
    @ViewInject(R.id.tv_service_sort)
    private TextView shopName;
    @ViewInject(R.id.tv_service_number)
    private TextView shopNum;
    @ViewInject(R.id.tv_service_useful_date)
    private TextView date;
    @ViewInject(R.id.tv_service_shop_name)
    private TextView menDianName;
    @ViewInject(R.id.tv_service_shop_price)
    private TextView price;
    @ViewInject(R.id.tv_service_shop_phone_num)
    private TextView phone;
    @ViewInject(R.id.tv_service_shop_address)
    private TextView address;
    @ViewInject(R.id.title_text)
    private TextView title;
    @ViewInject(R.id.back_lin)
    private LinearLayout back;
    @ViewInject(R.id.recy_service_use_history)
    private RecyclerView userHistoryRecy;
    @ViewInject(R.id.recy_showcase_item)
    private RecyclerView showCaseItemsRecy;
    @ViewInject(R.id.tv_load_all_complete)
    private TextView hasLoadAll;
    @ViewInject(R.id.ll_detail_has_data)
    private LinearLayout hasData;
    @ViewInject(R.id.tv_frozen)
    private TextView frozen;
    @ViewInject(R.id.tv_clock)
    private TextView clock;
    @ViewInject(R.id.tv_service_shop_explain)
    private TextView explainWords;
    @ViewInject(R.id.ll_froze_date)
    private RelativeLayout forezeDate;
    @ViewInject(R.id.ll_whole_service_card)
    private LinearLayout zxingShow;
    private ServiceUseHistoryAdapter customHistoryAdapter;
    /**
     * These two lists are handed to the adapters once in initDate; later updates clear and refill
     * them in place and then notify the adapters.
     */
    private List<CardDetailEntity.DataBean.ServeCardConsumeListBean> detailCustomBeanList = new ArrayList<>();
    private List<CardDetailEntity.DataBean.ServeCardServiceTypeListBean> typeListBeen = new ArrayList<>();
    private TimeLeftNewAdapter timeLeftShowAdapter;
    /**
     * relatedId, oldOrder, zxingNum and cardDetailBean are set only in initDetailDate, so the
     * click handlers that read them see null until the detail has arrived.
     */
    private String  relatedId;
    private CardDetailEntity cardDetailEntity;
    private CardDetailEntity.DataBean cardDetailBean;
    private  String zxingNum;
    private  String oldOrder;
    private  MyDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_item_activity);
        // The starting Intent must carry extras with a "cardNum" string, because getExtras()
        // returns null when there are none.
        Bundle bundle = getIntent().getExtras();
        String cardnum = bundle.getString("cardNum");
        // Fills the @ViewInject fields from the layout; it must follow setContentView, and every
        // view used below stays null until it runs.
        ViewUtils.inject(this);
        back.setVisibility(View.VISIBLE);
        title.setText("服务详情");
        // The adapters are attached before the request starts, so the reply only has to refill
        // their lists.
        initDate();
        initviewClick();
        getDate(cardnum);
    }

    private void initDate(){
        // Service type items are laid out two per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        timeLeftShowAdapter = new TimeLeftNewAdapter(typeListBeen, this);
        showCaseItemsRecy.setLayoutManager(gridLayoutManager);
        showCaseItemsRecy.setAdapter(timeLeftShowAdapter);

        customHistoryAdapter = new ServiceUseHistoryAdapter(this, detailCustomBeanList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        userHistoryRecy.setLayoutManager(linearLayoutManager);
        userHistoryRecy.setAdapter(customHistoryAdapter);
    }

    private void initviewClick(){

        forezeDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ServiceDetailActivity.this,
                        AllDate_Reward_Activity.class);
                intent.putExtra("relatedId", relatedId);
                intent.putExtra("oldOrder", oldOrder);
                startActivity(intent);
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        zxingShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Encodes the card's QR text into a bitmap and shows it in a dialog; an
                    // encoding failure only prints the stack trace.
                    Bitmap bitmap = EncodingHandler.createQRCode(zxingNum, 800);
                    ShowDialog.showDialogWithImage(ServiceDetailActivity.this, bitmap);
                } catch (WriterException e) {
                    e.printStackTrace();
                }
            }
        });
    }



    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                // Only the success code loads details. Any other code just dismisses the loading
                // dialog.
                case 10:
                    // On success msg.obj carries the already parsed CardDetailEntity, which
                    // initDetailDate unpacks.
                    Common.dismissLoadding();
                    hasData.setVisibility(View.VISIBLE);
                    cardDetailEntity = (CardDetailEntity)msg.obj;
                    initDetailDate(cardDetailEntity);
                    break;
                default:
                    Common.dismissLoadding();
                    break;
            }
        }
    };

    /**
     * Shows the loading dialog, which both handler branches dismiss, and then starts the request.
     */
    private void getDate(String cardnum){
        Thread thread = new ServiceDetailThread(cardnum, handler);
        Common.showLoadding(this,thread);
        thread.start();
    }


    private void initDetailDate(CardDetailEntity cardDetailEntity){
        if(detailCustomBeanList != null){
            detailCustomBeanList.clear();
        }

        if(typeListBeen !=null){
            typeListBeen.clear();
        }
        cardDetailBean = cardDetailEntity.getData();
        relatedId = cardDetailBean.getServiceCardOrderId();
        // Appending "" turns the old order value into text for the Intent extra.
        oldOrder = cardDetailBean.getOldOrder() +"";
        shopName.setText(cardDetailBean.getServiceCardName());
        zxingNum = cardDetailBean.getServiceCardORCode();
        String num = cardDetailBean.getServiceCardNumber();
        int groupNum = 0;
        //四个数字一组 判断可以分几个组
        if (num.length()%4 == 0){
            groupNum = num.length()/4;
        }else {
            groupNum = num.length()/4 + 1;
        }

        String [] str = new String[groupNum];
        String str1 = "";
        for (int i=0;i<groupNum;i++){
            // The end index is capped at the length, so the last group can be shorter; the
            // 10-character case yields [0,4), [4,8) and [8,10).
            str[i] = num.substring(i * 4, i * 4 + 4 > num.length() ? num.length() : i * 4 + 4);
        }
        for (int i=0; i<groupNum;i++){
            // A space follows each group, so the text ends in one, e.g. "1234 5678 90 "; an empty
            // number gives no groups and an empty string.
            str1 = str1 + str[i] + " ";
        }
        System.out.println(str1);
        shopNum.setText(str1);
        date.setText(String.format(Locale.CANADA,"有效期： %1$s至%2$s",cardDetailBean.getEffectiveStartTime(),cardDetailBean.getEffectiveEndTime()));
        menDianName.setText(cardDetailBean.getServiceStoreName());
        price.setText(cardDetailBean.getServiceCardPrice()+"");
        phone.setText(cardDetailBean.getServiceStorePhone());
        // The listener is set again on each successful load, and the dialog reads the phone number
        // from cardDetailBean when it is tapped.
        phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog=new MyDialog(ServiceDetailActivity.this, R.style.MyDialog,"提示",cardDetailBean.getServiceStorePhone(),"拨打","取消",versionListener);
                dialog.show();
            }
        });

        address.setText(cardDetailBean.getServiceStoreAddress());

        //已解冻信息
        frozen.setText(String.format(Locale.CHINA,"已解冻%1$s个月",cardDetailBean.getUnfreezeCount()));
        //已计价信息
        clock.setText(String.format(Locale.CHINA,"%1$s点",cardDetailBean.getUnfreezePointNum()));

        //解释说明
        explainWords.setText(String.format(Locale.CHINA,"该服务套餐由%1$s提供，解释权由%2$s店铺所有",cardDetailBean.getServiceStoreName(),cardDetailBean.getServiceStoreName()));
        // A null consume list hides the all-loaded notice and leaves the history list as cleared
        // above.
        List<CardDetailEntity.DataBean.ServeCardConsumeListBean > consumList = cardDetailBean.getServeCardConsumeList();
        if(consumList !=null){
            detailCustomBeanList.addAll(consumList);
            hasLoadAll.setVisibility(View.VISIBLE);
            userHistoryRecy.getAdapter().notifyDataSetChanged();
        }else {
            hasLoadAll.setVisibility(View.GONE);
        }
        // Service types fill the two-column grid set up in initDate.
        List<CardDetailEntity.DataBean.ServeCardServiceTypeListBean> serverList = cardDetailBean.getServeCardServiceTypeList();
        if(serverList !=null){
            typeListBeen.addAll(serverList);
            showCaseItemsRecy.getAdapter().notifyDataSetChanged();
        }
    }
    /**
     * Handles both dialog buttons; each one dismisses the dialog stored when the phone number was
     * tapped.
     */
    MyDialog.LeaveMyDialogListener versionListener = new MyDialog.LeaveMyDialogListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.dialog_button_cancel://取消
                    dialog.dismiss();
                    break;
                case R.id.dialog_button_ok://拨打电话
                    dialog.dismiss();
                    String number = cardDetailBean.getServiceStorePhone();
                    // ACTION_CALL places the call at once instead of opening the dialer, which
                    // Android allows only with the CALL_PHONE permission.
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
                    startActivity(intent);
                    break;
            }
        }
    };
}
