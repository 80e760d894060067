/*
 * Binds a list of Drive2 order records to rows of two layouts: records whose audit status is "0"
 * get the pending-payment layout, all others the completed-order layout. getView inflates a new
 * row on each call, then fills it through nested branches on string flags such as is_customer,
 * shop_pay_order, order_status and refundable. Most buttons do not act here; they post a Message
 * to the Handler given at construction, carrying a "what" code and the Drive2 as obj, so the
 * hosting screen does the real work. The adapter is also the view of a contract presenter: the
 * contract button asks the presenter for contracts, and resetView opens a PDF page, a toast, an
 * invalid-contract screen or a chooser dialog.
 */
package com.eltara.mvp.muhedakit.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.me_module.contract.icontract.IViewContractContract;
import com.example.me_module.contract.model.order_detail.OrderContractsBean;
import com.example.me_module.contract.model.web.WebDataDto;
import com.example.me_module.contract.presenter.ViewContractPresenterImpl;
import com.example.me_module.contract.view.activity.ContractInvalidActivity;
import com.example.me_module.zone.dialog.CheckContractDialog;
import com.example.muheda.mhdsystemkit.sytemUtil.IntentToActivity;
import com.example.muheda.mhdsystemkit.sytemUtil.ToastUtils;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.route.RouteUtil;
import com.mhd.basekit.viewkit.view.webview.MHDWebViewActivity;
import com.mhd.basekit.viewkit.view.webview.PdfWebViewControl;
import com.mhd.basekit.viewkit.view.webview.model.OrderDto;
import com.eltara.R;
import com.eltara.mvp.contract.intelligentContract.model.Drive2;
import com.eltara.mvp.contract.intelligentContract.view.activity.EmCarSafetyActivity;
import com.eltara.mvp.muhedakit.widget.dialog.MyDialog;
import com.eltara.mvp.muhedakit.widget.dialog.VersionUpdate_Dialogs;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Implements the contract View so the presenter built in the constructor can call resetView back
 * with an order's contracts. The progress and toast callbacks at the end of the class have empty
 * bodies, so those presenter notifications change nothing on screen.
 */
public class DriveAdpter extends BaseAdapter implements IViewContractContract.View {
    /**
     * Holder of the row most recently built by getView. getView assigns one holder and sets the
     * other to null, so after each call only the field matching that row's type is non-null, and
     * the fill code reads that one.
     */
    ViewHolder holder = null;
    ViewHolder1 holder1 = null;
    /**
     * Kept in a field so that MustToVersionUpdate_Listener, which is created once, can dismiss
     * whichever disclaimer dialog showDialog_shop created last.
     */
    private VersionUpdate_Dialogs dialogs;
    /**
     * Order records exactly as the caller passed them. They are read on every getCount, getItem
     * and getView call rather than copied, so the caller's list is what the rows show.
     */
    private List<Drive2> mList;

    private LayoutInflater inflater;
    private Context mContext;
    /**
     * Target of every action message. Pay buttons post what 1115, the confirm-receipt button 1116,
     * the undo-return button 1118 and the refund-confirmation button 11015, each with the tapped
     * Drive2 as obj.
     */
    private Handler handler;
    /**
     * Dealer-phone dialog, kept in a field because the listener passed to its constructor must
     * call dismiss on it.
     */
    private MyDialog dialog;
    /**
     * Created once per adapter; its contract results come back through resetView on this same
     * object.
     */
    private final ViewContractPresenterImpl viewContractPresenter;
    /**
     * Reused buffer of contract entries, cleared and refilled on each contract response before it
     * is opened directly or handed to the chooser dialog.
     */
    private List<WebDataDto.DetailBean> newList;
    /**
     * One instance shared by all rows; the invoice button writes the tapped order's id into it
     * just before passing it to the web view, so it only ever holds the last order tapped.
     */
    private final OrderDto orderDto;

    /**
     * The context must be an Activity, and a FragmentActivity for the contract chooser, because
     * click paths cast mContext to those types. The handler must be non-null, since every action
     * button posts to it.
     */
    public DriveAdpter(Context context, List<Drive2> list, Handler handler) {
        super();
        this.mList = list;
        this.mContext = context;
        this.handler = handler;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        viewContractPresenter = new ViewContractPresenterImpl();
        // Registers this adapter as the presenter's view, so getOrder4SContract results can reach
        // resetView.
        viewContractPresenter.onMvpAttachView(this,null);
        newList = new ArrayList<>();
        orderDto = new OrderDto();
        // Initialises the shared invoice DTO once; later only its order id changes, one invoice
        // tap at a time.
        orderDto.init();
    }


    @Override
    public int getCount() {
        // Treats a null list like an empty one, so the list shows no rows instead of failing when
        // no data has been set.
        if (null == mList || 0 == mList.size()) {
            return 0;
        }
        return mList.size();
    }


    @Override
    public Object getItem(int position) {
        // Hands back the Drive2 at that index as-is; the position comes from the list view and
        // stays within getCount.
        return mList.get(position);
    }


    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids are not stable when the list is reordered.
        return position;
    }

    /**
     * The two type values, 0 and 1, must stay within 0 to getViewTypeCount() minus 1, as
     * BaseAdapter requires of getItemViewType.
     */
    private static final int TYPE1 = 0;
    private static final int TYPE2 = 1;

    @Override
    public int getItemViewType(int position) {
        // Calls equals on the audit status, so it must be non-null. "0" selects the
        // pending-payment layout; any other value, for example "1", selects the completed-order
        // layout.
        return mList.get(position).getAudit_status().equals("0") ? TYPE1 : TYPE2;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType can return: here TYPE1 and
        // TYPE2.
        return 2;//这里是返回需要几种不同的layout
    }

    /**
     * convertView is ignored, so each call inflates and wires a fresh row. The same
     * getItemViewType test picks both the layout here and the fill branch below, which keeps the
     * holder in use matched to the layout that was inflated.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Final so that the click listeners created below capture this row's record; clicks report
        // the order that was bound, not whatever sits at the position later.
        final Drive2 drive = mList.get(position);

        View view = null;
        // Pending-payment rows: only look-ups and the card click are set here; texts, visibility
        // and pay listeners are set in the fill section below.
        if (getItemViewType(position) == TYPE1) {
            holder1 = new ViewHolder1();
            holder = null;
            //待支付订单==================================
            view = inflater.inflate(R.layout.activity_sucess_dingdan_alipay, null);
            //待支付订单
            holder1.tv_dingdanhao = (TextView) view.findViewById(R.id.tv_dingdanhao);
            holder1.tv_dingdan_date = (TextView) view.findViewById(R.id.tv_dingdan_date);
            holder1.tv_shopping_name = (TextView) view.findViewById(R.id.tv_shopping_name);
            holder1.tv_duoshao_jifen = (TextView) view.findViewById(R.id.tv_duoshao_jifen);
            holder1.tv_money_jia = (TextView) view.findViewById(R.id.tv_money_jia);
            holder1.tv_dianzhifu1 = (TextView) view.findViewById(R.id.tv_dianzhifu1);
            holder1.bt_go_alipay = (Button) view.findViewById(R.id.bt_go_alipay);
            holder1.bt_go_alipay_a = (Button) view.findViewById(R.id.bt_go_alipay_a);
            //差价
            holder1.oroder_pay = (TextView) view.findViewById(R.id.oroder_pay);
            holder1.order_test = (TextView) view.findViewById(R.id.order_test);
            holder1.order_app = (RelativeLayout) view.findViewById(R.id.order_app);
            holder1.jiangli_all = (LinearLayout) view.findViewById(R.id.jiangli_all);
            holder1.order_backgruod = (LinearLayout) view.findViewById(R.id.order_backgruod);
            // The whole card uses clickitem, which only logs the record's status and order id and
            // posts nothing to the handler.
            holder1.order_backgruod.setOnClickListener(new clickitem(drive));
            // The holder is stored as the tag although getView never reads it back, since every
            // call inflates a new view.
            view.setTag(holder1);
            //待支付订单==================================
        } else {
            // Completed-order rows: look-ups plus the listeners that do not depend on order state
            // (card, disclaimer, dealer phone, invoice, contract). State-dependent listeners are
            // set in the fill section.
            holder = new ViewHolder();
            holder1 = null;
            //已完成订单==================================
            view = inflater.inflate(R.layout.activity_sucess_dingdan, null);
            //退货理由
            holder.lr_xuanshi_tuihuo = (LinearLayout) view.findViewById(R.id.lr_xuanshi_tuihuo);
            holder.tv_tuihuome = (TextView) view.findViewById(R.id.tv_tuihuome);
            //订单号
            holder.tv_dingdan_hao = (TextView) view.findViewById(R.id.tv_dingdan_hao);
            //时间
            holder.tv_diang_date1 = (TextView) view.findViewById(R.id.tv_diang_date1);
            //型号名
            holder.shopppinmg_name = (TextView) view.findViewById(R.id.shopppinmg_name);
            //总价
            holder.tv_jiage_meonry = (TextView) view.findViewById(R.id.tv_jiage_meonry);
            //积分
            holder.tv_duos_haojifenne = (TextView) view.findViewById(R.id.tv_duos_haojifenne);
            holder.tv_status_updata = (TextView) view.findViewById(R.id.tv_status_updata);

            holder.tv_status = (TextView) view.findViewById(R.id.tv_status);

            holder.ig_bent = (ImageView) view.findViewById(R.id.ig_bent);
            holder.ig_xuan_shuju = (ImageView) view.findViewById(R.id.ig_xuan_shuju);
            holder.bt_zhidian_phoent = (Button) view.findViewById(R.id.bt_zhidian_phoent);
            holder.bt_queren = (Button) view.findViewById(R.id.bt_queren);
            //数据同步和确认收货状态
            holder.tv_yitongbu = (TextView) view.findViewById(R.id.tv_yitongbu);
            holder.tv_querenshouh = (TextView) view.findViewById(R.id.tv_querenshouh);
            holder.tv_yitongbub = (TextView) view.findViewById(R.id.tv_yitongbub);
            holder.tv_yitongqueren = (TextView) view.findViewById(R.id.tv_yitongqueren);

            holder.jiangli_lin = (RelativeLayout) view.findViewById(R.id.jiangli_lin);
            holder.tv_jingxiaosb = (LinearLayout) view.findViewById(R.id.tv_jingxiaosb);
            holder.le_beijingrtu = (LinearLayout) view.findViewById(R.id.le_beijingrtu);
            //奖励
            holder.jiangli_smal = (TextView) view.findViewById(R.id.jiangli_smal);
            holder.message_order = (ImageView) view.findViewById(R.id.message_order);
            //差价
            holder.oroder_pay_all = (TextView) view.findViewById(R.id.oroder_pay_all);
            holder.order_pack = (TextView) view.findViewById(R.id.order_pack);
            holder.order_app_a = (RelativeLayout) view.findViewById(R.id.order_app_a);
            holder.bt_go_alipay_at = (Button) view.findViewById(R.id.bt_go_alipay_at);
            // Card taps on completed rows also go to clickitem and only produce a log line.
            holder.le_beijingrtu.setOnClickListener(new clickitem(drive));

            // The info icon opens the non-dismissable disclaimer dialog from showDialog_shop.
            holder.message_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialog_shop();
                }
            });

            //响应退货
            holder.tb_status_order = (Button) view.findViewById(R.id.tb_status_order);

            //拨打电话
            holder.bt_zhidian_phoent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new dialog is built on every tap and stored in the shared field, so the
                    // listener always dismisses the dialog it belongs to.
                    dialog = new MyDialog(mContext, R.style.MyDialog, "提示", "经销商电话：" + drive.getShop_mobile(), "拨打电话", "取消", new MyDialog.LeaveMyDialogListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.dialog_button_cancel:
                                    dialog.dismiss();
                                    break;
                                case R.id.dialog_button_ok:
                                    dialog.dismiss();
                                    String moebile = drive.getShop_mobile();
                                    // ACTION_DIAL only opens the dialer with the number filled in;
                                    // the user still places the call, so no call permission is
                                    // needed.
                                    Intent intent = new Intent(Intent.ACTION_DIAL,
                                            Uri.parse("tel:" + moebile));
                                    // Starting an activity from a context that is not an Activity
                                    // requires NEW_TASK; setting it lets this work whatever
                                    // context the adapter was given.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    mContext.startActivity(intent);
                                    break;
                            }
                        }
                    });
                    dialog.show();
                }
            });

            holder.btn_view_invoice = view.findViewById(R.id.btn_view_invoice);
            holder.btn_view_invoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Invoice status "-1" opens the web invoice-application page with the shared
                    // orderDto carrying this order's id. "0" or "1" routes to the invoice-detail
                    // screen with invoice id and type 3. Status "2" never reaches here because the
                    // fill section hides the button, and any other value leaves the tap doing
                    // nothing.
                    if ("-1".equals(drive.getInvoice_status())) {
                        orderDto.setOrderIdForInvoice(drive.getId());
                        // Casts mContext to Activity, so the adapter must have been built with an
                        // Activity context.
                        IntentToActivity.skipActivity((Activity) mContext,
                                MHDWebViewActivity.class,
                                new Object[][]{
                                        {"isShowTitleBottom", false},//不显示TitleBar
                                        {"isTitleFromNet", true},//从网页获取标题
                                        {"MWEBVIWCONTROL", "com.example.me_module.contract.view.assembly.OrderWebViewControl"},
                                        {"url", Common.MHD_DEVICES + "mallOrderProject/#/invoicePackage"},
                                        {"orderDto",orderDto}
                                });
                    } else {
                        if ("1".equals(drive.getInvoice_status()) || "0".equals(drive.getInvoice_status())) {
                            RouteUtil.routeSkip(
                                    "/me/invoiceActivity",
                                    new Object[][]{
                                            {"id", drive.getInvoice_id()},
                                            {"title", "发票详情"},
                                            {"type", 3}
                                    });
                        }
                    }
                }
            });

            holder.btn_view_contract = view.findViewById(R.id.btn_view_contract);
            holder.btn_view_contract.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts an asynchronous contract lookup by the order id; the outcome arrives
                    // in resetView, which decides what to show.
                    viewContractPresenter.getOrder4SContract(drive.getOrder_id());
                }
            });
            view.setTag(holder);
        }
        // Any exception while filling the row, for example from a null flag or an order id shorter
        // than ten characters, is printed and swallowed; the partly filled view is still returned
        // at the end.
        try {

            //待支付订单
            if (getItemViewType(position) == TYPE1) {
                // Pending rows split on is_customer ("0" versus anything else) and then on
                // shop_pay_order, giving four fill variants that differ in order-number prefix,
                // reward text and which pay controls are shown.
                if (drive.getIs_customer().equals("0")) {

                    // is_customer "0" and shop_pay_order "0": order number without prefix, reward
                    // from allowance, and one always-visible pay button posting 1115.
                    if ("0".equals(drive.getShop_pay_order())) {

                        String drder = drive.getOrder_id();
                        // Shows the last ten characters of the order id. For the 16-character id
                        // "ABCDEF0123456789", substring(6, 16) gives "0123456789". An id shorter
                        // than ten characters throws, and the catch below leaves the row
                        // unfinished.
                        String substr = drder.substring(drder.length() - 10, drder.length());
                        holder1.tv_dingdanhao.setText(substr);
                        // create_time is epoch milliseconds, formatted in the device's default
                        // time zone and locale.
                        long date = drive.getCreate_time();
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Calendar c = Calendar.getInstance();
                        c.setTimeInMillis(date);
                        Date date1 = c.getTime();// 转换为时间
                        System.out.println(sdf.format(date1));
                        holder1.tv_dingdan_date.setText("时间：" + sdf.format(date1));

                        holder1.tv_shopping_name.setText(drive.getHardwareType());

                        // Price is shown only when app_show_price is exactly 1; any other value
                        // masks it as "¥ ****".
                        if (drive.getApp_show_price()==1){
                            holder1.tv_money_jia.setText("¥" + drive.getTotal_fee());
                        }else{
                            holder1.tv_money_jia.setText("¥ ****");
                        }
                        holder1.tv_duoshao_jifen.setText("奖励：" + drive.getAllowance() + "么哒积分！");
                        //支付
                        holder1.bt_go_alipay.setText("去支付");
                        holder1.bt_go_alipay.setBackgroundResource(R.mipmap.bakc_abtn);
                        holder1.bt_go_alipay.setOnClickListener(new click(drive));
                        holder1.bt_go_alipay.setVisibility(View.VISIBLE);
                        holder1.tv_duoshao_jifen.setVisibility(View.VISIBLE);
                    } else {
                        // is_customer "0" with a shop-paid order: prefixed "代付" order number and a
                        // reward text chosen by point and audit flags.
                        String drder = drive.getOrder_id();
                        String substr = drder.substring(drder.length() - 10);
                        holder1.tv_dingdanhao.setText("代付订单号：" + substr);
                        long date = drive.getCreate_time();
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Calendar c = Calendar.getInstance();
                        c.setTimeInMillis(date);
                        Date date1 = c.getTime();// 转换为时间
                        System.out.println(sdf.format(date1));
                        holder1.tv_dingdan_date.setText("时间：" + sdf.format(date1));
                        holder1.tv_shopping_name.setText(drive.getHardwareType());
                        if (drive.getApp_show_price()==1){
                            holder1.tv_money_jia.setText("¥" + drive.getTotal_fee());
                        }else{
                            holder1.tv_money_jia.setText("¥ ****");
                        }

                        // Reward text precedence: any point_maintain_value_status other than "0"
                        // shows the fixed growth-plan text. Otherwise foundation_anarchy "0" shows
                        // the awaiting-review text. Otherwise allot_point_status "0" shows
                        // shop_allowance points, and any other value shows shop_points with their
                        // frozen value.
                        if (!"0".equals(drive.getPoint_maintain_value_status()))
                        {
                            holder1.tv_duoshao_jifen.setText("奖励：线下点成长计划");
                        }else {
                            if (drive.getFoundation_anarchy().equals("0")){
                                holder1.tv_duoshao_jifen.setText("奖励：代付订单等待审核");
                            }else {
                                if (drive.getAllot_point_status().equals("0")) {
                                    holder1.tv_duoshao_jifen.setText("奖励：" + drive.getShop_allowance() + "么哒积分！");
                                }else {
                                    holder1.tv_duoshao_jifen.setText("奖励：" + drive.getShop_points() + "冻结点量约" + drive.getShop_point_value() + "元");
                                }
                            }
                        }


                        // When the total fee equals the price difference, the normal pay button is
                        // used and the difference panel is hidden. Otherwise the panel shows the
                        // difference: confirm_receive_refundment "1" means money was returned and
                        // offers a refund-confirmation button posting 11015; any other value asks
                        // for the extra amount and offers a second pay button.
                        if (drive.getTotal_fee() == drive.getPrice_difference()) {
                            holder1.bt_go_alipay.setText("去支付");
                            holder1.bt_go_alipay.setBackgroundResource(R.mipmap.bakc_abtn);
                            holder1.bt_go_alipay.setOnClickListener(new click(drive));
                            holder1.bt_go_alipay.setVisibility(View.VISIBLE);
                            holder1.bt_go_alipay_a.setVisibility(View.GONE);
                            holder1.order_app.setVisibility(View.GONE);
                        } else {
                            if (drive.getConfirm_receive_refundment().equals("1")) {
                                holder1.order_app.setVisibility(View.VISIBLE);
                                holder1.order_test.setText("订单信息更改," + drive.getPrice_difference() + "元已退回到原支付账户，如为\n线下付款则退到相应4S店");
                                holder1.bt_go_alipay.setVisibility(View.GONE);
                                holder1.bt_go_alipay_a.setVisibility(View.VISIBLE);
                                holder1.bt_go_alipay_a.setText("确认收到退款");
                                holder1.bt_go_alipay_a.setBackgroundResource(R.mipmap.bakc_abtn);
                                // Refund confirmation posts what 11015 with this record.
                                holder1.bt_go_alipay_a.setOnClickListener(new click3(drive));
                            } else {
                                holder1.order_app.setVisibility(View.VISIBLE);
                                holder1.order_test.setText("订单信息更改，您需要额外支付" + drive.getPrice_difference() + "元");
                                holder1.bt_go_alipay_a.setVisibility(View.VISIBLE);
                                holder1.bt_go_alipay_a.setText("去支付");
                                holder1.bt_go_alipay_a.setBackgroundResource(R.mipmap.bakc_abtn);
                                // The extra-amount button uses the same click class as the main
                                // pay button, so both post 1115 and the handler cannot tell them
                                // apart by code.
                                holder1.bt_go_alipay_a.setOnClickListener(new click(drive));
                            }
                        }

                    }
                } else {
                    // Rows whose is_customer is not "0". A non-shop-paid order gets the "订单号"
                    // prefix and the same pay or difference logic as above, but with the reward
                    // line hidden.
                    if ("0".equals(drive.getShop_pay_order())) {
                        String drder = drive.getOrder_id();
                        String substr = drder.substring(drder.length() - 10, drder.length());
                        holder1.tv_dingdanhao.setText("订单号：" + substr);
                        long date = drive.getCreate_time();
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Calendar c = Calendar.getInstance();
                        c.setTimeInMillis(date);
                        Date date1 = c.getTime();// 转换为时间
                        System.out.println(sdf.format(date1));
                        holder1.tv_dingdan_date.setText("时间：" + sdf.format(date1));

                        holder1.tv_shopping_name.setText(drive.getHardwareType());

                        if (drive.getApp_show_price()==1){
                            holder1.tv_money_jia.setText("¥" + drive.getTotal_fee());
                        }else{
                            holder1.tv_money_jia.setText("¥ ****");
                        }
                        holder1.tv_duoshao_jifen.setText("奖励：" + drive.getAllowance() + "么哒积分！");
                        // The reward text is set and then hidden, so for this variant it never
                        // shows.
                        holder1.tv_duoshao_jifen.setVisibility(View.GONE);
                        if (drive.getTotal_fee() == drive.getPrice_difference()) {
                            holder1.bt_go_alipay.setText("去支付");
                            holder1.bt_go_alipay.setBackgroundResource(R.mipmap.bakc_abtn);
                            holder1.bt_go_alipay.setOnClickListener(new click(drive));
                            holder1.bt_go_alipay.setVisibility(View.VISIBLE);
                            holder1.bt_go_alipay_a.setVisibility(View.GONE);
                            holder1.order_app.setVisibility(View.GONE);
                        } else {
                            if (drive.getConfirm_receive_refundment().equals("1")) {
                                holder1.order_app.setVisibility(View.VISIBLE);
                                holder1.order_test.setText("订单信息更改," + drive.getPrice_difference() + "元已退回到原支付账户，如为\n线下付款则退到相应4S店");
                                holder1.bt_go_alipay.setVisibility(View.GONE);
                                holder1.bt_go_alipay_a.setVisibility(View.VISIBLE);
                                holder1.bt_go_alipay_a.setText("确认收到退款");
                                holder1.bt_go_alipay_a.setBackgroundResource(R.mipmap.bakc_abtn);
                                holder1.bt_go_alipay_a.setOnClickListener(new click3(drive));
                            } else {
                                holder1.order_app.setVisibility(View.VISIBLE);
                                holder1.order_test.setText("订单信息更改，您需要额外支付" + drive.getPrice_difference() + "元");
                                holder1.bt_go_alipay_a.setVisibility(View.VISIBLE);
                                holder1.bt_go_alipay_a.setText("去支付");
                                holder1.bt_go_alipay_a.setBackgroundResource(R.mipmap.bakc_abtn);
                                holder1.bt_go_alipay_a.setOnClickListener(new click(drive));
                            }
                        }
                    } else {
                        // Shop-paid order for a customer row: no pay control is offered; the pay
                        // button and reward are hidden and a waiting-for-the-4S-shop note is shown
                        // instead.
                        String drder = drive.getOrder_id();
                        String substr = drder.substring(drder.length() - 10, drder.length());
                        holder1.tv_dingdanhao.setText("代付订单号：" + substr);
                        long date = drive.getCreate_time();
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Calendar c = Calendar.getInstance();
                        c.setTimeInMillis(date);
                        Date date1 = c.getTime();// 转换为时间
                        System.out.println(sdf.format(date1));
                        holder1.tv_dingdan_date.setText("时间：" + sdf.format(date1));
                        holder1.tv_shopping_name.setText(drive.getHardwareType());
                        if (drive.getApp_show_price()==1){
                            holder1.tv_money_jia.setText("¥" + drive.getTotal_fee());
                        }else{
                            holder1.tv_money_jia.setText("¥ ****");
                        }
                        holder1.bt_go_alipay.setVisibility(View.GONE);
                        holder1.tv_duoshao_jifen.setVisibility(View.GONE);
                        holder1.tv_dianzhifu1.setVisibility(View.VISIBLE);
                        holder1.tv_dianzhifu1.setText("等待4S店进行支付");
                    }
                }

                //已完成订单
            } else {
                // Completed rows: invoice status "2" hides the invoice button. "-1" labels it as
                // an application and any other value as viewing, matching the branches in its
                // click listener.
                holder.btn_view_invoice.setVisibility("2".equals(drive.getInvoice_status()) ? View.GONE : View.VISIBLE);
                holder.btn_view_invoice.setText("-1".equals(drive.getInvoice_status()) ? "申请发票" : "查看发票");
                // Contract status "2" hides the contract button; every other value keeps it
                // tappable.
                holder.btn_view_contract.setVisibility("2".equals(drive.getContract_status()) ? View.GONE : View.VISIBLE);
                // Completed rows split first on is_customer "0", then on shop_pay_order "0" or
                // "1". Other shop_pay_order values under is_customer "0" fill nothing further and
                // keep the layout defaults.
                if ("0".equals(drive.getIs_customer())) {
                    if (("0".equals(drive.getShop_pay_order()))) {
                        //动态取后10位
                        String drder = drive.getOrder_id();
                        String substr = drder.substring(drder.length() - 10, drder.length());
                        holder.tv_dingdan_hao.setText(substr);
                        holder.shopppinmg_name.setText(drive.getHardwareType());
                        if (drive.getApp_show_price()==1){
                            holder.tv_jiage_meonry.setText("¥" + drive.getTotal_fee());
                        }else{
                            holder.tv_jiage_meonry.setText("¥ ****");
                        }
                        holder.tv_jingxiaosb.setVisibility(View.VISIBLE);

                        // Reward-text precedence for this variant: growth plan, then old_order "1"
                        // showing score_rest with score_type, then allot_point_status "0" or "1".
                        // Any other allot status leaves the layout's default text.
                        if (!"0".equals(drive.getPoint_maintain_value_status()))
                        {
                            holder.jiangli_smal.setText("奖励：线下点成长计划");
                            holder.message_order.setVisibility(View.VISIBLE);
                    }else {
                            holder.message_order.setVisibility(View.VISIBLE);
                            if (drive.getOld_order().equals("1")) {
                                holder.jiangli_smal.setText("奖励：" + drive.getScore_rest() + drive.getScore_type());
                            } else {
                                if (drive.getAllot_point_status().equals("0")) {
                                    holder.message_order.setVisibility(View.VISIBLE);
                                    holder.jiangli_smal.setText("奖励：价值约" + drive.getAllowance() + "元的点量");
                                } else if (drive.getAllot_point_status().equals("1")) {
                                    holder.message_order.setVisibility(View.VISIBLE);
                                    holder.jiangli_smal.setText("奖励：" + drive.getCust_points() + "冻结点量约" + drive.getCust_point_value() + "元");
                                }
                            }
                        }

                        long date = drive.getCreate_time();

                        Date date1 = new Date(date);// 转换为时间
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Calendar c = Calendar.getInstance();
                        c.setTimeInMillis(date);
                        Date date2 = c.getTime();// 转换为时间
                        holder.tv_diang_date1.setText(sdf.format(date2));

                        // The confirm-receipt listener (what 1116) and the active background are
                        // set first, so the confirmed-order block below can override them by
                        // disabling and whitening the button.
                        holder.bt_queren.setOnClickListener(new click1(drive));
                        holder.bt_queren.setBackgroundResource(R.mipmap.bakc_abtn);
                        // Both step icons start in the not-done state; each flag check below may
                        // switch one of them to done.
                        holder.ig_xuan_shuju.setImageResource(R.mipmap.wwcorder);
                        holder.ig_bent.setImageResource(R.mipmap.wwcorder);
                        int count = 0;
                        // isDataUpload 1 marks the device-data step done; any other value shows it
                        // as not synced.
                        if (drive.getIsDataUpload() == 1) {
                            count++;
                            holder.tv_yitongbu.setText("设备数据同步");
                            holder.tv_yitongbub.setText("已同步");
                            holder.ig_xuan_shuju.setImageResource(R.mipmap.ywcorder);
                        } else {
                            holder.tv_yitongbu.setText("设备数据同步");
                            holder.tv_yitongbub.setText("未同步");
                            holder.ig_xuan_shuju.setImageResource(R.mipmap.wwcorder);

                        }
                        // A confirmed order always disables the confirm button. The second step's
                        // icon turns to done only when refundable is also "0".
                        if (drive.getIs_order_confirmed().equals("1")) {

                            if (drive.getRefundable().equals("0")) {
                                holder.ig_bent.setImageResource(R.mipmap.ywcorder);
                                count++;
                            }
                            holder.tv_querenshouh.setText("确认收货7天后");
                            holder.bt_queren.setText("已确认收货");
                            holder.tv_yitongqueren.setVisibility(View.GONE);
                            holder.bt_queren.setTextColor(Color.BLACK);
                            holder.bt_queren.setBackgroundResource(R.color.white);
                            holder.bt_queren.setEnabled(false);
                        }

                    } else if ("1".equals(drive.getShop_pay_order())) {

                        // Shop-paid order under is_customer "0": status "5" and "7" both grey out
                        // and disable the confirm button and set the status text. Under "5" the
                        // return button's listener posts 1118 with this record.
                        if (drive.getOrder_status().equals("5")) {
                            holder.tb_status_order.setVisibility(View.VISIBLE);
                            holder.tb_status_order.setVisibility(View.GONE);
                            holder.tb_status_order.setOnClickListener(new click2(drive));
                            holder.tv_status.setText("退货中");
                            holder.bt_queren.setEnabled(false);
                            holder.bt_queren.setBackgroundResource(R.color.font_hui);
                        } else if (drive.getOrder_status().equals("7")) {
                            holder.tb_status_order.setVisibility(View.GONE);
                            holder.tv_status.setText("退货成功");
                            holder.bt_queren.setEnabled(false);
                            holder.bt_queren.setBackgroundResource(R.color.font_hui);
                        }

                        // The fill shown next is the same as the non-shop-paid path, except that
                        // the order number gets the "代付" prefix and the dealer strip is hidden.
                        holder.le_beijingrtu.setBackgroundResource(R.color.white);
                        holder.tv_jingxiaosb.setVisibility(View.GONE);
                        //动态取后10位
                        String drder = drive.getOrder_id();
                        String substr = drder.substring(drder.length() - 10, drder.length());
                        holder.tv_dingdan_hao.setText("代付订单号：" + substr);
                        holder.shopppinmg_name.setText(drive.getHardwareType());
                        if (drive.getApp_show_price()==1){
                            holder.tv_jiage_meonry.setText("¥" + drive.getTotal_fee());
                        }else{
                            holder.tv_jiage_meonry.setText("¥ ****");
                        }


                        long date = drive.getCreate_time();

                        Date date1 = new Date(date);// 转换为时间
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Calendar c = Calendar.getInstance();
                        c.setTimeInMillis(date);
                        Date date2 = c.getTime();// 转换为时间
                        holder.tv_diang_date1.setText(sdf.format(date2));
                        // Shop-paid rows hide the reward block and write the reward into both
                        // reward text views, so the text is ready wherever the layout exposes it.
                        holder.jiangli_lin.setVisibility(View.GONE);
                        if (!"0".equals(drive.getPoint_maintain_value_status()))
                        {
                            holder.tv_duos_haojifenne.setText("奖励：线下点成长计划");
                            holder.jiangli_smal.setText("奖励：线下点成长计划");

                            holder.message_order.setVisibility(View.VISIBLE);
                        } else {
                            holder.message_order.setVisibility(View.GONE);
                            if (drive.getOld_order().equals("1")) {
                                holder.jiangli_smal.setText("奖励：" + drive.getScore_rest() + drive.getScore_type());
                                holder.tv_duos_haojifenne.setText("奖励：" + drive.getScore_rest() + drive.getScore_type());
                            } else {
                                // For shop-paid orders the points are shown only once
                                // foundation_anarchy is "1"; any other value shows the
                                // awaiting-review text instead.
                                if (drive.getFoundation_anarchy().equals("1")) {
                                    if (drive.getAllot_point_status().equals("0")) {
                                        holder.message_order.setVisibility(View.VISIBLE);
                                        holder.jiangli_smal.setText("奖励：价值约" + drive.getShop_allowance() + "元的点量");
                                        holder.tv_duos_haojifenne.setText("奖励：价值约" + drive.getShop_allowance() + "元的点量");
                                    } else if (drive.getAllot_point_status().equals("1")) {
                                        holder.message_order.setVisibility(View.VISIBLE);
                                        holder.jiangli_smal.setText("奖励：" + drive.getCust_points() + "冻结点量约" + drive.getCust_point_value() + "元");
                                        holder.tv_duos_haojifenne.setText("奖励：" + drive.getCust_points() + "冻结点量约" + drive.getCust_point_value() + "元");
                                    }
                                } else {
                                    holder.jiangli_smal.setText("奖励：代付订单等待审核");
                                    holder.tv_duos_haojifenne.setText("奖励：代付订单等待审核");
                                }
                            }


                        }

                        // A confirmed refund replaces the dealer strip with the difference panel
                        // and a refund-confirmation button posting 11015; otherwise the strip is
                        // hidden anyway.
                        if (drive.getConfirm_receive_refundment().equals("1")) {
                            holder.order_pack.setText("订单信息更改," + drive.getPrice_difference() + "元已退回到原支付账户，如为\n线下付款则退到相应4S店");
                            holder.tv_jingxiaosb.setVisibility(View.GONE);
                            holder.order_app_a.setVisibility(View.VISIBLE);

                            holder.bt_go_alipay_at.setVisibility(View.VISIBLE);
                            holder.bt_go_alipay_at.setText("确认收到退款");
                            holder.bt_go_alipay_at.setBackgroundResource(R.mipmap.bakc_abtn);
                            holder.bt_go_alipay_at.setOnClickListener(new click3(drive));

                        } else {
                            holder.tv_jingxiaosb.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // is_customer not "0": the dealer strip starts visible, the order number is
                    // computed once, and only the prefix and reward text depend on shop_pay_order.
                    holder.tv_jingxiaosb.setVisibility(View.VISIBLE);
                    String drder = drive.getOrder_id();
                    String substr = drder.substring(drder.length() - 10, drder.length());
                    if ("1".equals(drive.getShop_pay_order())) {
                        holder.tv_dingdan_hao.setText("代付订单号：" + substr);
                        if (!"0".equals(drive.getPoint_maintain_value_status()))
                        {
                            // Under the growth plan the secondary reward text view is hidden and
                            // only jiangli_smal carries the text.
                            holder.tv_duos_haojifenne.setVisibility(View.GONE);
                            holder.jiangli_smal.setText("奖励：线下点成长计划");
                            holder.message_order.setVisibility(View.VISIBLE);
                        } else {
                            holder.message_order.setVisibility(View.VISIBLE);
                            if (drive.getOld_order().equals("1")) {
                                holder.jiangli_smal.setText("奖励：" + drive.getScore_rest() + drive.getScore_type());
                            } else {
                                if (drive.getFoundation_anarchy().equals("1")) {
                                    if (drive.getAllot_point_status().equals("0")) {
                                        holder.message_order.setVisibility(View.VISIBLE);
                                        holder.jiangli_smal.setText("奖励：价值约" + drive.getAllowance() + "元的点量");
                                    } else if (drive.getAllot_point_status().equals("1")) {
                                        holder.message_order.setVisibility(View.VISIBLE);
                                        holder.jiangli_smal.setText("奖励：" + drive.getCust_points() + "冻结点量约" + drive.getCust_point_value() + "元");
                                    }
                                } else {
                                    holder.jiangli_smal.setText("奖励：代付订单等待审核");
                                }
                            }

                        }
                    } else {
                        // Non-shop-paid customer orders: the dealer strip stays hidden unless the
                        // refund check below restores it.
                        holder.tv_jingxiaosb.setVisibility(View.GONE);
                        holder.tv_dingdan_hao.setText("订单号：" + substr);
                        if (!"0".equals(drive.getPoint_maintain_value_status()))
                        {
                            holder.tv_duos_haojifenne.setVisibility(View.GONE);
                            holder.jiangli_smal.setText("奖励：线下点成长计划");
                            holder.message_order.setVisibility(View.VISIBLE);
                        } else {
                            holder.message_order.setVisibility(View.VISIBLE);
                            if (drive.getOld_order().equals("1")) {
                                holder.jiangli_smal.setText("奖励：" + drive.getScore_rest() + drive.getScore_type());
                            } else {
                                if (drive.getAllot_point_status().equals("0")) {
                                    holder.message_order.setVisibility(View.VISIBLE);
                                    holder.jiangli_smal.setText("奖励：价值约" + drive.getAllowance() + "元的点量");
                                } else if (drive.getAllot_point_status().equals("1")) {
                                    holder.message_order.setVisibility(View.VISIBLE);
                                    holder.jiangli_smal.setText("奖励：" + drive.getCust_points() + "冻结点量约" + drive.getCust_point_value() + "元");
                                }
                            }


                        }
                        // A refund already sent replaces the dealer strip with the difference
                        // panel and a refund-confirmation button. With any other value the strip
                        // is shown again, undoing the hide above.
                        if (drive.getConfirm_receive_refundment().equals("1")) {
                            holder.order_pack.setText("订单信息更改," + drive.getPrice_difference() + "元已退回到原支付账户，如为\n线下付款则退到相应4S店");
                            holder.tv_jingxiaosb.setVisibility(View.GONE);
                            holder.order_app_a.setVisibility(View.VISIBLE);

                            holder.bt_go_alipay_at.setVisibility(View.VISIBLE);
                            holder.bt_go_alipay_at.setText("确认收到退款");
                            holder.bt_go_alipay_at.setBackgroundResource(R.mipmap.bakc_abtn);
                            holder.bt_go_alipay_at.setOnClickListener(new click3(drive));
                        } else {
                            holder.tv_jingxiaosb.setVisibility(View.VISIBLE);
                        }

                    }
                    holder.shopppinmg_name.setText(drive.getHardwareType());
                    if (drive.getApp_show_price()==1){
                        holder.tv_jiage_meonry.setText("¥" + drive.getTotal_fee());
                    }else{
                        holder.tv_jiage_meonry.setText("¥ ****");
                    }


                    long date = drive.getCreate_time();

                    Date date1 = new Date(date);// 转换为时间
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Calendar c = Calendar.getInstance();
                    c.setTimeInMillis(date);
                    Date date2 = c.getTime();// 转换为时间
                    holder.tv_diang_date1.setText(sdf.format(date2));
                    // Listener and icons are reset to their defaults before the status checks, so
                    // later checks only need to override them.
                    holder.bt_queren.setOnClickListener(new click1(drive));
                    holder.bt_queren.setBackgroundResource(R.mipmap.bakc_abtn);
                    holder.ig_xuan_shuju.setImageResource(R.mipmap.wwcorder);
                    holder.ig_bent.setImageResource(R.mipmap.wwcorder);
                    int count = 0;


                    // Both old_order branches apply the same order_status rules (0: may request a
                    // return, 5: return in progress with an undo button, 7: returned). They differ
                    // only in the refund block at the end, where the old_order "0" branch also
                    // clears the status text.
                    if (drive.getOld_order().equals("0")) {

                        // Status "0" offers the return request, which opens EmCarSafetyActivity
                        // with the order's details.
                        if (drive.getOrder_status().equals("0")) {
                            holder.tb_status_order.setVisibility(View.VISIBLE);
                            holder.tb_status_order.setText("申请退货");
                            holder.tb_status_order.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Reads the record from mList by position at tap time instead
                                    // of using the captured drive, so the extras come from
                                    // whatever is at that index when tapped.
                                    long date = mList.get(position).getCreate_time();
                                    //Unix时间戳转Date类型

                                    Date date1 = new Date(date);// 转换为时间
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    //Unix时间戳转成时间带时间
                                    Calendar c = Calendar.getInstance();
                                    c.setTimeInMillis(date);

                                    Date date2 = c.getTime();// 转换为时间

                                    Intent intent = new Intent(mContext, EmCarSafetyActivity.class);
                                    intent.putExtra("hardwaretype", mList.get(position).getHardwareType());
                                    intent.putExtra("order", mList.get(position).getOrder_id());
                                    intent.putExtra("allowance", mList.get(position).getAllowance());
                                    // The creation time is sent already formatted as "yyyy-MM-dd
                                    // HH:mm:ss" text, and the total fee below as a string, not as
                                    // numbers.
                                    intent.putExtra("createtime", sdf.format(date2));
                                    intent.putExtra("totalfee", String.valueOf(mList.get(position).getTotal_fee()));
                                    mContext.startActivity(intent);
                                }
                            });


                            // A non-empty audit message means an earlier return request was turned
                            // down: the reason panel and the failed-return status are shown.
                            // Otherwise the panel is hidden.
                            if (!TextUtils.isEmpty(drive.getAudit_message())) {

                                holder.lr_xuanshi_tuihuo.setVisibility(View.VISIBLE);
                                holder.tv_tuihuome.setText(drive.getAudit_message());
                                holder.tv_status.setText("退货失败");
                            } else {
                                holder.lr_xuanshi_tuihuo.setVisibility(View.GONE);
                            }
                        } else if (drive.getOrder_status().equals("5")) {
                            // Status "5" turns the same button into an undo-return action posting
                            // 1118 and locks the confirm button while the return is pending.
                            holder.tb_status_order.setVisibility(View.VISIBLE);
                            holder.tb_status_order.setText("撤销退货");
                            holder.tb_status_order.setOnClickListener(new click2(drive));
                            holder.tv_status.setText("退货中");
                            holder.bt_queren.setEnabled(false);
                            holder.bt_queren.setBackgroundResource(R.color.font_hui);
                        } else if (drive.getOrder_status().equals("7")) {

                            holder.tb_status_order.setVisibility(View.GONE);
                            holder.tv_status.setText("已退货");
                            holder.bt_queren.setEnabled(false);
                            holder.bt_queren.setBackgroundResource(R.color.font_hui);
                        }
                        // Only a customer row ("1") for a shop-paid order with a refund already
                        // sent shows the order-changed label; it hides the dealer strip and the
                        // return button, overriding the status branch above.
                        if (drive.getConfirm_receive_refundment().equals("1") && drive.getIs_customer().equals("1") && drive.getShop_pay_order().equals("1")) {
                            holder.tv_jingxiaosb.setVisibility(View.GONE);
                            holder.tv_status_updata.setText("订单信息修改");
                            holder.tv_status_updata.setVisibility(View.VISIBLE);
                            holder.tb_status_order.setVisibility(View.GONE);
                            holder.tv_status.setText("");
                        }

                    } else {
                        // Old orders (old_order not "0") follow the same status rules.
                        if (drive.getOrder_status().equals("0")) {
                            holder.tb_status_order.setVisibility(View.VISIBLE);
                            holder.tb_status_order.setText("申请退货");
                            holder.tb_status_order.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    long date = mList.get(position).getCreate_time();
                                    //Unix时间戳转Date类型

                                    Date date1 = new Date(date);// 转换为时间
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    //Unix时间戳转成时间带时间
                                    Calendar c = Calendar.getInstance();
                                    c.setTimeInMillis(date);

                                    Date date2 = c.getTime();// 转换为时间

                                    Intent intent = new Intent(mContext, EmCarSafetyActivity.class);
                                    intent.putExtra("hardwaretype", mList.get(position).getHardwareType());
                                    intent.putExtra("order", mList.get(position).getOrder_id());
                                    intent.putExtra("allowance", mList.get(position).getAllowance());
                                    intent.putExtra("createtime", sdf.format(date2));
                                    intent.putExtra("totalfee", String.valueOf(mList.get(position).getTotal_fee()));
                                    mContext.startActivity(intent);
                                }
                            });

                            if (!TextUtils.isEmpty(drive.getAudit_message())) {

                                holder.lr_xuanshi_tuihuo.setVisibility(View.VISIBLE);
                                holder.tv_tuihuome.setText(drive.getAudit_message());
                                holder.tv_status.setText("退货失败");
                            } else {
                                holder.lr_xuanshi_tuihuo.setVisibility(View.GONE);
                            }
                        } else if (drive.getOrder_status().equals("5")) {
                            holder.tb_status_order.setVisibility(View.VISIBLE);
                            holder.tb_status_order.setText("撤销退货");
                            holder.tb_status_order.setOnClickListener(new click2(drive));
                            holder.tv_status.setText("退货中");
                            holder.bt_queren.setEnabled(false);
                            holder.bt_queren.setBackgroundResource(R.color.font_hui);
                        } else if (drive.getOrder_status().equals("7")) {

                            holder.tb_status_order.setVisibility(View.GONE);
                            holder.tv_status.setText("已退货");
                            holder.bt_queren.setEnabled(false);
                            holder.bt_queren.setBackgroundResource(R.color.font_hui);
                        }
                        // Same refund override, but here the status text set by the branch above
                        // stays visible.
                        if (drive.getConfirm_receive_refundment().equals("1") && drive.getIs_customer().equals("1") && drive.getShop_pay_order().equals("1")) {
                            holder.tv_jingxiaosb.setVisibility(View.GONE);
                            holder.tv_status_updata.setText("订单信息修改");
                            holder.tv_status_updata.setVisibility(View.VISIBLE);
                            holder.tb_status_order.setVisibility(View.GONE);
                        }

                    }

                    if (drive.getIsDataUpload() == 1) {
                        count++;
                        holder.tv_yitongbu.setText("设备数据同步");
                        holder.tv_yitongbub.setText("已同步");
                        holder.ig_xuan_shuju.setImageResource(R.mipmap.ywcorder);
                    } else {
                        holder.tv_yitongbu.setText("设备数据同步");
                        holder.tv_yitongbub.setText("未同步");
                        holder.ig_xuan_shuju.setImageResource(R.mipmap.wwcorder);

                    }
                    // Same confirmed-order handling as the is_customer "0" path: confirmed locks
                    // the button, and refundable "0" also completes the second step icon.
                    if (drive.getIs_order_confirmed().equals("1")) {

                        if (drive.getRefundable().equals("0")) {
                            holder.ig_bent.setImageResource(R.mipmap.ywcorder);
                            count++;
                        }
                        holder.tv_querenshouh.setText("确认收货7天后");
                        holder.bt_queren.setText("已确认收货");
                        holder.tv_yitongqueren.setVisibility(View.GONE);
                        holder.bt_queren.setTextColor(Color.BLACK);
                        holder.bt_queren.setBackgroundResource(R.color.white);
                        holder.bt_queren.setEnabled(false);
                    }

                    // Placed last so it overrides the order_status branches: once refundable is
                    // "0", no return or undo-return button is shown.
                    if (drive.getRefundable().equals("0")) {
                        holder.tb_status_order.setVisibility(View.GONE);
                    }


                }

            }

            return view;

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached only after an exception in the fill; the row is returned as far as it was
        // filled, so the list still gets a view for this position.
        return view;
    }


    /**
     * View references for the pending-payment layout, filled once per inflated row. bt_go_alipay_a
     * is declared as TextView; the Button assigned to it fits because Button extends TextView.
     */
    class ViewHolder1 {
        private TextView tv_dingdanhao;
        private RelativeLayout order_app;
        private LinearLayout jiangli_all;
        LinearLayout order_backgruod;
        private TextView tv_shopping_name;
        private TextView tv_dingdan_date;
        private TextView tv_duoshao_jifen;
        private TextView tv_money_jia;
        private TextView tv_dianzhifu1;
        private Button bt_go_alipay;
        private TextView bt_go_alipay_a;
        private TextView oroder_pay;
        private TextView order_test;
    }

    /**
     * View references for the completed-order layout, filled once per inflated row and read by the
     * completed-order fill branches.
     */
    class ViewHolder {
        private TextView tv_dingdan_hao;
        private TextView tv_diang_date1;
        private TextView shopppinmg_name;
        private TextView tv_jiage_meonry;
        private TextView tv_duos_haojifenne;
        private TextView tv_status;
        private TextView tv_status_updata;
        private ImageView ig_bent;
        private ImageView ig_xuan_shuju;
        private TextView tv_yitongbu;
        private TextView tv_querenshouh;
        private TextView tv_yitongbub;
        private TextView tv_yitongqueren;
        private Button bt_zhidian_phoent;
        private LinearLayout le_beijingrtu;
        private LinearLayout le_beijingrtul;
        private Button bt_queren;
        private LinearLayout lr_xuanshi_tuihuo;
        private TextView tv_tuihuome;
        private LinearLayout tv_jingxiaosb;
        private RelativeLayout jiangli_lin;
        private TextView jiangli_smal;
        private Button tb_status_order;
        private ImageView message_order;
        private TextView oroder_pay_all;
        private TextView order_pack;
        private Button btn_view_invoice;
        private Button btn_view_contract;
        private RelativeLayout order_app_a;
        private Button bt_go_alipay_at;
    }

    /**
     * Consumes back-key events whose repeat count is 0, so an ordinary back press does not close
     * the disclaimer dialog. Other keys and repeated back events return false and get the dialog's
     * default handling.
     */
    public DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {
                        return true;
                    }
                    break;
            }
            return false;
        }

    };

    /**
     * Builds a new disclaimer dialog on each tap and replaces the field, so the shared listener
     * dismisses the latest one. Outside touches and the back key are blocked, leaving the dialog's
     * button as the way to close it.
     */
    private void showDialog_shop() {
        dialogs = new VersionUpdate_Dialogs(mContext, R.style.MyDialog,
                "请您知晓：示例科技仅对您的驾驶行为提供评价，并为您提供基于大数据的增值服务，您与第三方公司签订其他不涉及示例科技服务的任何协议，示例科技不作出任何担保，也不承担与之相关的任何责任与义务。",
                "", "我知道了", MustToVersionUpdate_Listener);
        dialogs.setCanceledOnTouchOutside(false);
        dialogs.setOnKeyListener(keylistener);
        dialogs.show();
    }

    /**
     * Created once with the adapter. It dismisses whatever dialog the dialogs field holds when the
     * cancel-id button is tapped and ignores every other view id.
     */
    public VersionUpdate_Dialogs.LeaveVsDialogListener MustToVersionUpdate_Listener = new VersionUpdate_Dialogs.LeaveVsDialogListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.dialog_version_cancel:
                    dialogs.dismiss();
                    break;

                default:
                    break;
            }
        }
    };

    //确认收货
    class click1 implements View.OnClickListener {

        /**
         * Record captured at bind time. Tapping posts what 1116 with this record, and the hosting
         * handler decides what confirming receipt does.
         */
        private Drive2 drive;

        public click1(Drive2 drive) {
            this.drive = drive;
        }

        @Override
        public void onClick(View v) {
            // Message.obtain takes a message from the shared pool; sendMessage queues it on the
            // handler's looper, so the host reacts after this click returns.
            Message msg = Message.obtain();
            msg.what = 1116;
            msg.obj = drive;
            handler.sendMessage(msg);
        }
    }

    //撤销退货
    class click2 implements View.OnClickListener {

        /**
         * Record captured at bind time; tapping posts what 1118 with it to the handler.
         */
        private Drive2 drive;

        public click2(Drive2 drive) {
            this.drive = drive;
        }

        @Override
        public void onClick(View v) {
            Message msg = Message.obtain();
            msg.what = 1118;
            msg.obj = drive;
            handler.sendMessage(msg);
        }
    }


    //确认收到退款
    class click3 implements View.OnClickListener {

        /**
         * Record captured at bind time; tapping posts what 11015 with it to the handler.
         */
        private Drive2 drive;

        public click3(Drive2 drive) {
            this.drive = drive;
        }

        @Override
        public void onClick(View v) {
            Message msg = Message.obtain();
            msg.what = 11015;
            msg.obj = drive;
            handler.sendMessage(msg);
        }
    }

    /**
     * Card-level listener: it posts nothing and only writes the point status and order id to the
     * error log.
     */
    class clickitem implements View.OnClickListener {

        private Drive2 drive;

        public clickitem(Drive2 drive) {
            this.drive = drive;
        }

        @Override
        public void onClick(View v) {
            String stastus = drive.getPoint_maintain_value_status();
            String orderId = drive.getOrder_id();
            Log.e("tag",stastus+"+++++++"+orderId);
        }
    }

    /**
     * Used by every pay button, including the extra-amount one; it posts what 1115 with the
     * captured record.
     */
    class click implements View.OnClickListener {

        private Drive2 drive;

        public click(Drive2 drive) {
            this.drive = drive;
        }

        @Override
        public void onClick(View v) {

            Message msg = Message.obtain();
            msg.what = 1115;
            msg.obj = drive;
            handler.sendMessage(msg);
        }
    }

    /**
     * Left empty, so presenter requests to show or hide progress, and error toasts, have no
     * visible effect from this adapter.
     */
    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog(int caseValue) {

    }

    @Override
    public void toastMessage(String error) {

    }

    /**
     * Called by the presenter once getOrder4SContract has produced the order's contracts; it
     * forwards them to showContractDialog.
     */
    @Override
    public void resetView(OrderContractsBean contractsBean) {
        showContractDialog(contractsBean);
    }

    /**
     * Converts each contract into a web entry with name, link and status. Exactly one contract is
     * handled directly by its status; zero or several go to the chooser dialog, so an empty result
     * still opens it, with no entries.
     */
    private void showContractDialog(OrderContractsBean contractsBean) {
        // Cleared first so entries from an earlier order do not mix with this response.
        newList.clear();
        for (int i = 0; i < contractsBean.getData().size(); i++) {
            WebDataDto.DetailBean detailBean = new WebDataDto.DetailBean();
            detailBean.setName(contractsBean.getData().get(i).getContractName());
            // The electronic file URL is preferred; when it is null or empty, the paper contract
            // path is used instead.
            detailBean.setUrl(contractsBean.getData().get(i).getFileUrl());//电子合同
            if (TextUtils.isEmpty(contractsBean.getData().get(i).getFileUrl())) {
                detailBean.setUrl(contractsBean.getData().get(i).getContractPath());//纸质合同
            }
            detailBean.setStatus(contractsBean.getData().get(i).getStatus());//合同状态
            newList.add(detailBean);
        }
        // Exactly one contract skips the chooser and is handled by its status.
        if (1 == newList.size()) {
            String status = newList.get(0).getStatus();
            //status为空则是纸质合同
            if (TextUtils.isEmpty(status) || "2".equals(status)) {
                // Only a null link stops here; an empty string is still passed to the PDF page.
                if (newList.get(0).getUrl()==null) {
                    return;
                }
                // Opens the contract as a PDF through the web view with a fixed title rather than
                // the page's own title.
                IntentToActivity.skipActivity((Activity) mContext,
                        MHDWebViewActivity.class,
                        new Object[][]{
                                {"isTitleFromNet", false},//不从网页获取标题
                                {"MWEBVIWCONTROL", PdfWebViewControl.class.getName()},
                                {"url", newList.get(0).getUrl()},
                                {"title", "合同详情"}
                        });
            }
            // Status "1" only shows a toast saying the contract is under review; nothing opens.
            if("1".equals(status)){
                ToastUtils.showShort("合同审核中，请稍后查看");
            }
            // Status "3" opens the invalid-contract screen. Status values other than empty, "1",
            // "2" or "3" do nothing.
            if("3".equals(status)){
                IntentToActivity.skipActivity((Activity) mContext, ContractInvalidActivity.class);
            }

        } else {
            // Needs mContext to be a FragmentActivity to show the dialog; the dialog gets the same
            // newList instance that the next response will clear and refill.
            CheckContractDialog checkContractDialog = new CheckContractDialog();
            checkContractDialog.setData(newList);
            checkContractDialog.showDialog((FragmentActivity) mContext);
        }
    }
}
