/*
 * Binds one card per data category in a RecyclerView grid and decides what happens when the card's
 * action button is tapped. bindDate first styles the card from the item's finished status. It then
 * installs a click handler keyed by the category code joined with that status, and finally sets
 * the title, the icon and, for some categories, a replacement button label. A tap can start an
 * activity, show a toast, launch a WeChat mini program, open a dialog whose listener hands off to
 * PhoneUtils, or call back through IGetZhiMaScore. The isRealName flag is shared between binding
 * and clicking, so the result of a CXRZ0 tap depends on which SMRZ item was bound last.
 */
package com.eltara.mvp.muhedakit.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.example.muheda.citylocation.utils.LocationInfo;
import com.eltara.R;
import com.eltara.mvp.contract.intelligentContract.view.activity.ApproveRedGoldActivity;
import com.eltara.mvp.contract.intelligentContract.view.activity.CarInsuranceActivity;
import com.eltara.mvp.contract.intelligentContract.view.activity.JIaShiDriveingActivity;
import com.eltara.mvp.contract.intelligentContract.view.activity.SeeMoreActivity;
import com.eltara.mvp.contract.meContract.model.Data2;
import com.eltara.mvp.contract.meContract.view.activity.CardsCenterActivity;
import com.eltara.mvp.contract.meContract.view.activity.EducationActivity;
import com.eltara.mvp.contract.meContract.view.activity.EducationQueryActivity;
import com.eltara.mvp.contract.meContract.view.activity.UploadDriverImgActivity;
import com.eltara.mvp.muhedakit.util.UILApplication;
import com.eltara.mvp.muhedakit.widget.dialog.MyDialog;
import com.example.muheda.mhdsystemkit.sytemUtil.PhoneUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

public class DataCubesAdapter extends BaseRecyclerAdapter<Data2.CategoryMapListBean> {

    /**
     * Set only when an item with code SMRZ is bound: false for finished 0 and true for any other
     * status. It keeps its last value across rebinding and stays false until an SMRZ item has been
     * bound.
     */
    private boolean isRealName;
    private Context mContext;
    /**
     * Holds the most recently created confirmation dialog; versionListener dismisses through this
     * field rather than through the view it receives.
     */
    private MyDialog dialog;
    /**
     * Receiver for ZMXY0 taps. It is called without a null check, so setIGetZhiMaScore must run
     * before such a tap can happen.
     */
    private IGetZhiMaScore mIGetZhiMaScore;

    /**
     * This context is used for every startActivity, Toast and dialog call here, and intents carry
     * no extra flags, so it should be one that can start activities directly, such as an Activity.
     */
    public DataCubesAdapter(Context context, List<Data2.CategoryMapListBean> mData, int itemLayoutId) {
        super(mData, itemLayoutId);
        this.mContext = context;
    }

    @Override
    void bindDate(BaseRecyclerViewHolder holder, final Data2.CategoryMapListBean itemsBean) {
        if ("SMRZ".equals(itemsBean.getCategoryCode())) {
            if (itemsBean.getFinished() == 0) {
                isRealName = false;
            } else {
                isRealName = true;
            }
        }

        TextView timeFlag_tv = (TextView) holder.getView(R.id.tv_item_cubes_title);
        // Category code followed by the finished number, e.g. code CXRZ with finished 0 gives
        // CXRZ0; the click handler switches on this string.
        final String index = itemsBean.getCategoryCode()+itemsBean.getFinished();

        // Statuses 0, 1 and 4 share the light card background; 0 gets the dark button and the
        // to-do label, while 1 and 4 get the view label. Status 2 gets the grey look with black
        // text. Any other status, such as 3, sets nothing here, so the views keep whatever a
        // previous bind on this reused holder left.
        switch (itemsBean.getFinished()) {
            //未完成
            case 0:
                holder.getView(R.id.rl_item_bac).setBackgroundColor(UILApplication.getInstance().getContext().getResources().getColor(R.color.origin_light));
                holder.getView(R.id.tv_data_cubes_click).setBackground(UILApplication.getInstance().getContext().getResources().getDrawable(R.drawable.bg_data_cubes_click_dark_origan));
                holder.setTextViewColor(R.id.tv_data_cubes_click, "  去完成  ",
                        R.color.white);
                break;
            case 1:
                holder.getView(R.id.rl_item_bac).setBackgroundColor(UILApplication.getInstance().getContext().getResources().getColor(R.color.origin_light));
                holder.getView(R.id.tv_data_cubes_click).setBackground(UILApplication.getInstance().getContext().getResources().getDrawable(R.drawable.bg_data_cubes_click));
                holder.setTextViewColor(R.id.tv_data_cubes_click, "    查看    ",
                        R.color.white);
                break;
            case 2:
                holder.getView(R.id.rl_item_bac).setBackgroundColor(UILApplication.getInstance().getContext().getResources().getColor(R.color.aliwx_title_bar_shadow_color));
                holder.getView(R.id.tv_data_cubes_click).setBackground(UILApplication.getInstance().getContext().getResources().getDrawable(R.drawable.bg_data_cubes_click_write));
                holder.setTextViewColor(R.id.tv_data_cubes_click, "敬请期待",
                        R.color.black);
                break;
            case 4:
                holder.getView(R.id.rl_item_bac).setBackgroundColor(UILApplication.getInstance().getContext().getResources().getColor(R.color.origin_light));
                holder.getView(R.id.tv_data_cubes_click).setBackground(UILApplication.getInstance().getContext().getResources().getDrawable(R.drawable.bg_data_cubes_click));
                holder.setTextViewColor(R.id.tv_data_cubes_click, "    查看    ",
                        R.color.white);
                break;

        }

        // Each bind replaces the previous listener, and the new one captures this bind's index, so
        // a recycled holder dispatches on the item it currently shows.
        holder.getView(R.id.tv_data_cubes_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored for any index containing the character 2, which covers every
                // status-2 card, and also for SMRZ1 and ZMXY1.
                if (index.contains("2") || "SMRZ1".equals(index) || "ZMXY1".equals(index)){
                    return;
                }

                // Codes not listed, or listed with an empty body, do nothing; several status
                // pairs, such as CXRZ1/3/4 and XSZ0/1, open the same screen.
                switch (index) {
                    // The car insurance entry is gated on the real-name flag; without it, a toast
                    // asks the user to complete real-name verification first.
                    case "CXRZ0":
                        if(isRealName){
                            mContext.startActivity(new Intent(mContext, CarInsuranceActivity.class));
                        } else {
                            Toast.makeText(mContext,"请先实名认证",Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case "CXRZ1":
                        mContext.startActivity(new Intent(mContext, CarInsuranceActivity.class));
                        break;
                    case "CXRZ3":
                        mContext.startActivity(new Intent(mContext, CarInsuranceActivity.class));
                        break;
                    case "CXRZ4":
                        mContext.startActivity(new Intent(mContext, CarInsuranceActivity.class));
                        break;
                    // Creates a WeChat API instance on every tap and sends a launch request for
                    // the release build of the mini program with the ids set below.
                    case "JB0":
                        String APP_ID = "YOUR_WECHAT_APP_ID";
                        //1.初始化微信api
                        IWXAPI api = WXAPIFactory.createWXAPI(mContext, APP_ID);
                        //2.拉起小程序页面
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
                        req.path = "";   //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                        api.sendReq(req);
                        break;
                    case "JB1":
                        break;
                    case "QX0":
                        Toast.makeText(mContext, "敬请期待", Toast.LENGTH_SHORT).show();
                        break;
                    case "QX1":
                        Toast.makeText(mContext, "敬请期待", Toast.LENGTH_SHORT).show();
                        break;
                    case "SMRZ0":
                        mContext.startActivity(new Intent(mContext, ApproveRedGoldActivity.class));
                        break;
                    // Shows a confirm dialog carrying the phone number; versionListener handles
                    // its two buttons.
                    case "XCJLY0":
                        //弹出提示框
                        dialog = new MyDialog(mContext, R.style.MyDialog, "提示", "4000-123-456", "拨打",
                                "取消", versionListener);
                        dialog.show();
                        break;
                    case "XCJLY1":
                        Intent intent = new Intent(mContext, JIaShiDriveingActivity.class);
                        intent.putExtra("lat", "");
                        intent.putExtra("lng", "");
                        mContext.startActivity(intent);
                        break;
                    // Opens the service-package list with empty coordinates, the city name from
                    // LocationInfo.areaName and paramFlag 2. The log line prints the city held by
                    // the application instance, which is read from a separate field.
                    case "XCFWTC0":
                        Intent intent2 = new Intent(mContext, SeeMoreActivity.class);
                        intent2.putExtra("lat", "");
                        intent2.putExtra("lng", "");
                        intent2.putExtra("citys", LocationInfo.areaName);
                        intent2.putExtra("paramFlag", String.valueOf(2));
                        intent2.putExtra("title", "服务套餐");
                        mContext.startActivity(intent2);
                        Log.d("--------city--", UILApplication.getInstance().mCity);
                        break;
                    case "XCFWTC1":
                        Intent intent3 = new Intent(mContext, CardsCenterActivity.class);
                        mContext.startActivity(intent3);
                        break;
                    case "XXRZ0":
                        mContext.startActivity(new Intent(mContext, EducationActivity.class));
                        break;
                    case "XXRZ1":
                        mContext.startActivity(new Intent(mContext, EducationQueryActivity.class));
                        break;
                    case "XSZ0":
                        Intent intent1 = new Intent(mContext, UploadDriverImgActivity.class);
                        intent1.putExtra("type", 1);
                        mContext.startActivity(intent1);
                        break;
                    case "XSZ1":
                        Intent intent1_1 = new Intent(mContext, UploadDriverImgActivity.class);
                        intent1_1.putExtra("type", 1);
                        mContext.startActivity(intent1_1);
                        break;

                    // Hands the authorisation step to the registered IGetZhiMaScore; the adapter
                    // does nothing else for this tap.
                    case "ZMXY0":
                        mIGetZhiMaScore.getAuthStr();
                        break;
                    case "ZMXY1":
                        Toast.makeText(mContext, "  已完成  ",Toast.LENGTH_SHORT).show();
                        break;

                    case "KQJHQ":
                        Toast.makeText(mContext, "敬请期待", Toast.LENGTH_SHORT).show();
                        break;
                    case "KQJHQ0":
                        Toast.makeText(mContext, "敬请期待", Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        break;
                }
            }
        });

        // Runs after the status switch, so where it sets a label (SMRZ, CXRZ, ZMXY) that label
        // replaces the one chosen above. For SMRZ and ZMXY, status 1 therefore reads as done
        // instead of view.
        switch (itemsBean.getCategoryCode()) {
            case "SMRZ":
                holder.setTextView(R.id.tv_item_cubes_title, "实名认证");
                holder.setImageView(R.id.iv_item_data_cubes, R.mipmap.data_cubes_realname);
                switch (itemsBean.getFinished()) {
                    //未完成
                    case 0:
                        holder.setTextViewColor(R.id.tv_data_cubes_click, "  去完成  ", R.color.white);
                        break;
                    case 1:
                        holder.setTextViewColor(R.id.tv_data_cubes_click, "  已完成  ", R.color.white);
                        break;
                }
                break;
            case "XXRZ":
                holder.setTextView(R.id.tv_item_cubes_title, "学信认证");
                holder.setImageView(R.id.iv_item_data_cubes, R.mipmap.data_cubes_certificate);
                break;

            case "XSZ":
                holder.setTextView(R.id.tv_item_cubes_title, "行驶证");
                holder.setImageView(R.id.iv_item_data_cubes, R.mipmap.data_cubes_car_certificate);
                break;

            // CXRZ is the only category that styles status 3, giving it the view label and
            // background that the status switch above skips. For status 2 it also sets the label
            // colour to white.
            case "CXRZ":
                switch (itemsBean.getFinished()) {
                    //未完成
                    case 0:
                        holder.setTextViewColor(R.id.tv_data_cubes_click, "  去完成  ", R.color.white);
                        break;
                    case 1:
                        holder.setTextViewColor(R.id.tv_data_cubes_click, "    查看    ", R.color.white);
                        holder.getView(R.id.tv_data_cubes_click).setBackground(UILApplication.getInstance().getContext().getResources().getDrawable(R.drawable.bg_data_cubes_click));
                        break;
                    case 2:
                        holder.setTextViewColor(R.id.tv_data_cubes_click, "敬请期待", R.color.white);
                        break;
                    case 3:
                        holder.setTextViewColor(R.id.tv_data_cubes_click, "    查看    ", R.color.white);
                        holder.getView(R.id.tv_data_cubes_click).setBackground(UILApplication.getInstance().getContext().getResources().getDrawable(R.drawable.bg_data_cubes_click));
                        break;
                }
                holder.setTextView(R.id.tv_item_cubes_title, "车险认证");
                holder.setImageView(R.id.iv_item_data_cubes, R.mipmap.data_cubes_car_insurance);
                break;

            case "JB":
                holder.setTextView(R.id.tv_item_cubes_title, "健步");
                holder.setImageView(R.id.iv_item_data_cubes, R.mipmap.data_cubes_run);
                break;

            case "QX":
                holder.setTextView(R.id.tv_item_cubes_title, "骑行");
                holder.setImageView(R.id.iv_item_data_cubes, R.mipmap.data_cubes_ridding);
                break;

            case "ZMXY":
                holder.setTextView(R.id.tv_item_cubes_title, "芝麻信用");
                holder.setImageView(R.id.iv_item_data_cubes, R.mipmap.data_cubes_zhima_credit);
                switch (itemsBean.getFinished()) {
                    //未完成
                    case 0:
                        holder.setTextViewColor(R.id.tv_data_cubes_click, "  去完成  ", R.color.white);
                        break;
                    case 1:
                        holder.setTextViewColor(R.id.tv_data_cubes_click, "  已完成  ", R.color.white);
                        break;
                }
                break;


            case "KQJHQ":
                holder.setTextView(R.id.tv_item_cubes_title, "空气净化器");
                holder.setImageView(R.id.iv_item_data_cubes, R.mipmap.data_cubes_clear_air);
                break;

            case "XCJLY":
                holder.setTextView(R.id.tv_item_cubes_title, "ADAS行车记录仪");
                holder.setImageView(R.id.iv_item_data_cubes, R.mipmap.data_cubes_ads);
                break;

            case "XCFWTC":
                holder.setTextView(R.id.tv_item_cubes_title, "行车服务套餐");
                holder.setImageView(R.id.iv_item_data_cubes, R.mipmap.data_cubes_car);
                break;

        }
    }

    /**
     * Row taps do nothing; all behaviour hangs on the action button's listener set in bindDate.
     */
    @Override
    void itemClick(Context context, Data2.CategoryMapListBean data) {

    }

    /**
     * Handles both dialog buttons by view id. Cancel only dismisses; OK dismisses and then passes
     * the fixed number to PhoneUtils. Because it works on the dialog field, it acts on whichever
     * dialog was created last.
     */
    MyDialog.LeaveMyDialogListener versionListener = new MyDialog.LeaveMyDialogListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                //取消
                case R.id.dialog_button_cancel:
                    dialog.dismiss();
                    break;
                //拨打
                case R.id.dialog_button_ok:
                    dialog.dismiss();
                    String number = "4000-123-456";
                    // Opens the dialer with the number filled in; the user places the call there.
                    PhoneUtils.phone(mContext, number);
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Registers the receiver used for ZMXY0 taps; a later call replaces the earlier one.
     */
    public void setIGetZhiMaScore(IGetZhiMaScore IGetZhiMaScore) {
        this.mIGetZhiMaScore = IGetZhiMaScore;
    }

    /**
     * Implemented by the host screen so the adapter can ask it to start the authorisation flow
     * without handling that flow itself.
     */
    public interface IGetZhiMaScore{
        void getAuthStr();
    }
}
