/*
 * Renders driving-safety message rows and decides what a tap on each row opens. bindDate switches
 * on the item's typeStatus string to fill the title, message, amount and hint texts. It then calls
 * viewGoneDispose once to hide and once to show, or the other way round, so each status ends with
 * its own set of visible views. itemClick switches on the same status to open an upload screen, a
 * week or month report page, or another activity. Holders are reused, so every handled status sets
 * the visibility of its views itself rather than relying on an earlier row's state.
 */
package com.eltara.mvp.muhedakit.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mhd.basekit.viewkit.util.Common;
import com.eltara.R;
import com.eltara.mvp.contract.intelligentContract.view.activity.DriveActivity;
import com.eltara.mvp.contract.intelligentContract.view.activity.JIaShiDriveingActivity;
import com.eltara.mvp.contract.intelligentContract.view.activity.WebViewDevviceActivity;
import com.eltara.mvp.contract.meContract.model.DrivingSafeDto;
import com.eltara.mvp.contract.meContract.view.activity.UploadDriverImgActivity;
import com.eltara.mvp.muhedakit.util.IntentToActivity;

import java.util.HashMap;
import java.util.List;

//驾安消息
public class DrivingSafeAdapter extends BaseRecyclerAdapter<DrivingSafeDto> {
    /**
     * Used in bindDate only to resolve resources, namely the week or month badge drawables and the
     * grey hint color. itemClick uses the context passed to it instead.
     */
    private Context mContext;
    /**
     * layoutId is handed to the base adapter. The context given here must be able to resolve this
     * app's resources.
     */
    public DrivingSafeAdapter(List<DrivingSafeDto> data, int layoutId, Context mContext) {
        super(data, layoutId);
        this.mContext=mContext;
    }

    /**
     * The send time is written for every row before the switch, whatever the status.
     */
    @Override
    void bindDate(BaseRecyclerViewHolder holder, DrivingSafeDto itemData) {
        holder.setTextView(R.id.tv_time, itemData.getSendTime());
        // This check guards only this line. When content is null, tv_inegration is not written
        // here and keeps its earlier text until a branch below sets it.
        if (itemData.getContent()!=null){
            holder.setTextView(R.id.tv_inegration, itemData.getContent().getPointCount());
        }

        // Any status outside the handled cases gets only the time and amount texts above, and its
        // views keep the visibility they already had.
        switch (itemData.getTypeStatus()){
            case "0": //数据未上传
                holder.setTextView(R.id.tv_title,"数据未上传");
                holder.setTextView(R.id.tv_message,"数据未上传");
                holder.setTextView(R.id.tv_hint,"本月您的行车数据未上传,获取奖励每月要保证上传1次行车数据,少于1次则本月奖励扣除,请及时处理。");
                holder.getView(R.id.tv_detil).setVisibility(View.GONE);
                holder.getView(R.id.iv_detil).setVisibility(View.GONE);
                // Status 0 shows only the plain state block and the hint. The amount, message,
                // divider, badge and score views are removed.
                viewGoneDispose(holder, false, R.id.tv_inegration, R.id.tv_message, R.id.view_line1, R.id.iv_week, R.id.tv_scroce_message,R.id.cl_driving_states);
                viewGoneDispose(holder, true, R.id.cl_driving_state, R.id.tv_hint);
                break;
            case "1": //奖励扣除
                holder.setTextView(R.id.tv_title,"奖励扣除");
                holder.setTextView(R.id.tv_message,"未发放奖励");
                SpannableStringBuilder builder;
                // Reason 1 selects the driving-licence text. Every other reason selects the
                // data-upload text with the three-month warning. Both texts embed the order
                // number.
                if (itemData.getContent().getReason()==1){
                     builder =new SpannableStringBuilder("您购买的安全行车设备（订单号:"+itemData.getContent().getOrderNumber()+"）因行驶证未上传，本月奖励扣除，请尽快上传行驶证。");

                }else{
                     builder =new SpannableStringBuilder("您购买的安全行车设备（订单号："+itemData.getContent().getOrderNumber()+"）数据未上传，本月奖励扣除，请检查设备数据连接，累计超过3个月数据未上传则扣除点量不可找回，请查看详情并在下次解冻时间内找回，过期将不予找回。");
                }

                ((TextView) holder.getView(R.id.tv_hint)).setText(builder);
                // Both reasons first show the same set of views. For reasons other than 1, the
                // second call also lists tv_detil, iv_detil and view_line1, so those end up GONE,
                // because the later call wins.
                if (itemData.getContent().getReason()==1) {
                    viewGoneDispose(holder, true, R.id.tv_detil, R.id.iv_detil,R.id.tv_inegration,R.id.cl_driving_state, R.id.view_line1, R.id.tv_message,R.id.tv_hint);
                    viewGoneDispose(holder, false,  R.id.iv_week, R.id.tv_scroce_message,R.id.cl_driving_states);
                }else {
                    viewGoneDispose(holder, true, R.id.tv_detil, R.id.iv_detil,R.id.tv_inegration,R.id.cl_driving_state, R.id.view_line1, R.id.tv_message,R.id.tv_hint);
                    viewGoneDispose(holder, false, R.id.tv_detil, R.id.iv_detil,R.id.view_line1,R.id.iv_week, R.id.tv_scroce_message,R.id.cl_driving_states);

                }


                break;
            case "2":
                holder.setTextView(R.id.tv_title,"上传行驶证");
                holder.setTextView(R.id.tv_message,"上传行驶证");
                // For this status the detail label is set and shown, matching itemClick, which
                // opens the licence upload screen for status 2.
                holder.setTextView(R.id.tv_detil,"立即上传");
                holder.setTextView(R.id.tv_hint,"行驶证未上传，奖励直接扣除，请立即上传行驶证，避免带来的损失。");
                viewGoneDispose(holder, true, R.id.tv_detil, R.id.iv_detil, R.id.cl_driving_state, R.id.view_line1,R.id.tv_hint);
                viewGoneDispose(holder, false, R.id.tv_inegration, R.id.tv_message,R.id.iv_week, R.id.tv_scroce_message,R.id.cl_driving_states);
                break;
            case "3":
                // Statuses 3 and 6 use the same layout: only the badge block with iv_week and the
                // score message are visible. They differ only in the badge image here and in the
                // report path in itemClick.
                viewGoneDispose(holder, false,  R.id.tv_inegration, R.id.tv_message, R.id.view_line1, R.id.tv_hint,R.id.cl_driving_state, R.id.tv_detil, R.id.iv_detil);
                viewGoneDispose(holder, true, R.id.cl_driving_states, R.id.iv_week, R.id.tv_scroce_message);
                ((ImageView) holder.getView(R.id.iv_week)).setImageDrawable(mContext.getResources().getDrawable(R.mipmap.driving_week));
                break;
            case "6":
                viewGoneDispose(holder, false,  R.id.tv_inegration, R.id.tv_message, R.id.view_line1, R.id.tv_hint,R.id.cl_driving_state, R.id.tv_detil, R.id.iv_detil);
                viewGoneDispose(holder, true, R.id.cl_driving_states, R.id.iv_week, R.id.tv_scroce_message);
                ((ImageView) holder.getView(R.id.iv_week)).setImageDrawable(mContext.getResources().getDrawable(R.mipmap.month));
                break;
            case "4": //支付差价
                holder.setTextView(R.id.tv_title,"支付差价");
                holder.setTextView(R.id.tv_message,"差价金额");
                // The payment amount goes into the amount field, and the same amount is repeated
                // inside the hint sentence.
                holder.setTextView(R.id.tv_inegration,itemData.getContent().getPaymentNumber());
                //设置字体颜色
                SpannableStringBuilder fontForeColorSpan = new SpannableStringBuilder("温馨提示：您购买的商品(订单号："+itemData.getContent().getOrderNumber()+")信息修改，需额外支付"+itemData.getContent().getPaymentNumber()+"元。");
                // The span covers indices 0 to 5, which is exactly the five-character prefix 温馨提示：
                // (four characters and a full-width colon). That prefix is drawn in font_hui, and
                // EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is inserted at its
                // edges.
                fontForeColorSpan.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.font_hui)),0,5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ((TextView) holder.getView(R.id.tv_hint)).setText(fontForeColorSpan);
                viewGoneDispose(holder, true, R.id.tv_inegration,R.id.tv_detil, R.id.iv_detil,R.id.cl_driving_state, R.id.view_line1, R.id.tv_message,R.id.tv_hint);
                viewGoneDispose(holder, false,R.id.iv_week, R.id.tv_scroce_message,R.id.cl_driving_states);
                break;
            case "5":  //退款到账
                holder.setTextView(R.id.tv_title,"退款到账");
                holder.setTextView(R.id.tv_message,"返还金额");
                holder.setTextView(R.id.tv_inegration,itemData.getContent().getPaymentNumber());
                SpannableStringBuilder fontForeColorSpan2 = new SpannableStringBuilder("温馨提示：您购买的商品(订单号："+itemData.getContent().getOrderNumber()+")信息修改，退还"+itemData.getContent().getPaymentNumber()+"元。");
                fontForeColorSpan2.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.font_hui)),0,5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ((TextView) holder.getView(R.id.tv_hint)).setText(fontForeColorSpan2);
                // view_line1 is not in this show list, and the second call hides tv_detil and
                // iv_detil again. The net visible set is amount, state block, message and hint.
                viewGoneDispose(holder, true, R.id.tv_inegration,R.id.tv_detil, R.id.iv_detil,R.id.cl_driving_state,  R.id.tv_message,R.id.tv_hint);
                viewGoneDispose(holder, false,R.id.tv_detil, R.id.iv_detil,R.id.view_line1, R.id.iv_week,R.id.tv_scroce_message,R.id.cl_driving_states);
                break;
            case "7": //奖励找回
                holder.setTextView(R.id.tv_title,"奖励找回");
                holder.setTextView(R.id.tv_message,"找回点量");
                holder.setTextView(R.id.tv_inegration,itemData.getContent().getPointCount());

                // The hint is the same prefix followed by content.getTitle(), so the 0 to 5 grey
                // span again covers just the prefix.
                SpannableStringBuilder fontForeColorSpan3 = new SpannableStringBuilder("温馨提示："+itemData.getContent().getTitle());
                fontForeColorSpan3.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.font_hui)),0,5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ((TextView) holder.getView(R.id.tv_hint)).setText(fontForeColorSpan3);
                // As with status 5, tv_detil, iv_detil and view_line1 are shown first and then
                // hidden by the second call, so they end up GONE.
                viewGoneDispose(holder, true, R.id.tv_detil,R.id.iv_detil, R.id.tv_inegration,R.id.cl_driving_state, R.id.view_line1, R.id.tv_message,R.id.tv_hint);
                viewGoneDispose(holder, false,R.id.tv_detil, R.id.iv_detil,R.id.view_line1, R.id.iv_week,R.id.tv_scroce_message,R.id.cl_driving_states);
                break;

        }

    }

    /**
     * In statuses 1, 2 and 4 the context is cast to Activity, so it must be an Activity there.
     * Statuses 0 and 7, and any unlisted status, fall through with no action on tap.
     */
    @Override
    void itemClick(Context context, DrivingSafeDto itemData) {
        switch (itemData.getTypeStatus()){
            case "1":
                // Only reason 1 rows navigate. Data-upload deductions ignore the tap, which
                // matches tv_detil being hidden for them in bindDate.
                if (itemData.getContent().getReason()==1) {
                    HashMap<String, Object> driverMap = new HashMap<>();
                    // lat and lng are sent as empty strings, both here and in the other branches
                    // that pass them.
                    driverMap.put("lat", "");
                    driverMap.put("lng", "");
                    IntentToActivity.skipActivityAndValue((Activity) context, UploadDriverImgActivity.class,
                            driverMap);
                }
                break;
            case "2": // 上传行驶证
                HashMap<String, Object> driverMap = new HashMap<>();
                driverMap.put("lat", "");
                driverMap.put("lng", "");

                IntentToActivity.skipActivityAndValue((Activity) context, JIaShiDriveingActivity.class,
                        driverMap);
                break;
            case "3":
                // The extras carry the device type, device id, order number, old order and server
                // code taken from content. url_server is Common.carUrl4 with the week report path
                // appended directly, so the base must already end with a separator.
                Intent mIntent = new Intent(context, WebViewDevviceActivity.class);
                mIntent.putExtra("Hardware", itemData.getContent().getDeviceType());
                mIntent.putExtra("DriveRecorder", itemData.getContent().getDeviceId());
                mIntent.putExtra("relatedId",itemData.getContent().getOrderNumber());
                mIntent.putExtra("relateorder",itemData.getContent().getOldOrder());
                mIntent.putExtra("lat", "");
                mIntent.putExtra("lng", "");
                mIntent.putExtra("url_server", Common.carUrl4 + "api/grading/page/toWeekReport");
                mIntent.putExtra("server_code", itemData.getContent().getServerCode());
                context.startActivity(mIntent);
                break;
            case "6":
                // This is the same intent as status 3 except for the month report path.
                Intent mIntent6 = new Intent(context, WebViewDevviceActivity.class);
                mIntent6.putExtra("Hardware", itemData.getContent().getDeviceType());
                mIntent6.putExtra("DriveRecorder", itemData.getContent().getDeviceId());
                mIntent6.putExtra("relatedId",itemData.getContent().getOrderNumber());
                mIntent6.putExtra("relateorder",itemData.getContent().getOldOrder());
                mIntent6.putExtra("lat", "");
                mIntent6.putExtra("lng", "");
                mIntent6.putExtra("url_server", Common.carUrl4 + "api/grading/page/toMonthReport");
                mIntent6.putExtra("server_code", itemData.getContent().getServerCode());
                context.startActivity(mIntent6);
                break;
            case "4":
                IntentToActivity.skipActivity((Activity) context, DriveActivity.class);

                break;
            // Refund rows take no action on tap.
            case "5":

                break;
        }

    }

    /**
     * 不显示控件的条目
     *
     * @param isExpand         是否显示：true显示，false隐藏
     */
    public void viewGoneDispose(BaseRecyclerViewHolder helper, boolean isExpand, int... layoutId) {
        // Each id is fetched from the holder and set to VISIBLE or GONE; GONE also releases the
        // view's layout space. An empty id list does nothing. When two calls name the same id, the
        // later call decides its final state.
        for (int id : layoutId) {
            if (isExpand) {
                helper.getView(id).setVisibility(View.VISIBLE);
            } else {
                helper.getView(id).setVisibility(View.GONE);
            }
        }
    }


}
