/*
 * Feeds service entries to an AdapterView, showing at most seven of them followed by one row that
 * opens the full service page. A tap on a service row calls reffs. If the fragment's deviceBind
 * flag is not "1", reffs sends the user to device binding; otherwise it picks a screen from the
 * main order's flags and the entry's server URL. The last row calls reff, which passes the main
 * order, vehicle data, coordinates and bind flag to CarWithNetActivity with a shop marker. The
 * context must be a JIaShiDriveingActivity, and the fragment's data must be loaded before any tap.
 */
package com.eltara.mvp.muhedakit.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eltara.R;
import com.eltara.imageloader.ImageLoader;
import com.eltara.mvp.contract.intelligentContract.model.DevicesEntity;
import com.eltara.mvp.contract.intelligentContract.model.NewUserCarInfo;
import com.eltara.mvp.contract.intelligentContract.view.activity.BondeDevicesScanActivty;
import com.eltara.mvp.contract.intelligentContract.view.activity.CarWithNetActivity;
import com.eltara.mvp.contract.intelligentContract.view.activity.DailyRewardMallAcitivity;
import com.eltara.mvp.contract.intelligentContract.view.activity.DriveGuildActivity;
import com.eltara.mvp.contract.intelligentContract.view.activity.JIaShiDriveingActivity;
import com.eltara.mvp.contract.intelligentContract.view.activity.WebViewDevviceActivity;
import com.eltara.mvp.contract.intelligentContract.view.fragment.JIaShiDriveingFtagment;
import com.eltara.mvp.contract.meContract.view.activity.AliRechargeActivity;
import com.eltara.mvp.contract.meContract.view.activity.AllDateRewardMallActivity;
import com.eltara.mvp.contract.meContract.view.activity.UploadDriverImgActivity;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.util.IntentToActivity;

import java.util.HashMap;
import java.util.List;

/**
 * 服务设备
 */
public class DeviceStoreAdapter extends BaseAdapter {
    /**
     * View type codes: 0 is a service row and 1 is the trailing all-services row. They are exposed
     * below as FIRST_LETTER_ITEM and WORD_ITEM.
     */
    private static final int DEFAULT_ITEM = 0;
    private static final int MORE_ITEM = 1;
    private Context context;
    private List<DevicesEntity> list;

    private LayoutInflater inflater;
    /**
     * Supplies the vehicle data, the bind flag, the service list used for titles, URLs and codes,
     * and the coordinates.
     */
    private JIaShiDriveingFtagment fragment;

    /**
     * The context must be a JIaShiDriveingActivity, because both click handlers cast it to that
     * type.
     */
    public DeviceStoreAdapter(Context context, JIaShiDriveingFtagment fragment, List<DevicesEntity> list) {
        this.context = context;
        this.list = list;
        this.fragment = fragment;
        this.inflater = LayoutInflater.from(context);
    }

    public static final int FIRST_LETTER_ITEM = DEFAULT_ITEM;
    public static final int WORD_ITEM = MORE_ITEM;

    @Override
    public int getItemViewType(int position) {
        // The extra row sits at list.size() for short lists and at 7 for long ones. With 10
        // entries, positions 0 to 6 are services and 7 is the extra row. With 3 entries, position
        // 3 is the extra row.
        return position == list.size() || position == 7 ? WORD_ITEM : FIRST_LETTER_ITEM;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public boolean isEnabled(int position) {
        // The position is ignored. With exactly one entry, every row reports as disabled; with any
        // other size, all rows are enabled.
        return list.size() != 1;
    }

    /**
     * Caps the count at eight rows. For example, 12 entries give 8 rows (seven services plus the
     * extra row), 5 entries give 6, and an empty list gives 1.
     */
    @Override
    public int getCount() {
//功能：添加一个全部服务的item
        return list.size() > 7 ? 8 : list.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder vh = null;

        ViewHolders vhs = null;
        if (convertView == null) {
            // Uses the same two bounds as getItemViewType, so the inflated layout matches the row
            // type.
            if (position < list.size() && position < 7) {
                vh = new ViewHolder();

                convertView = inflater.inflate(R.layout.item_devices, null);
                vh.icon_devcie = (ImageView) convertView.findViewById(R.id.icon_devcie);
                vh.deivcei_ic = (TextView) convertView.findViewById(R.id.deivcei_ic);
                vh.vb_ser = (LinearLayout) convertView.findViewById(R.id.vb_ser);
                convertView.setTag(vh);
            } else {
                vhs = new ViewHolders();
                convertView = inflater.inflate(R.layout.word_item, parent, false);
                vhs.all_fuwu = (LinearLayout) convertView.findViewById(R.id.all_fuwu);
                // The extra row does not depend on its position, so its click listener is wired
                // once at inflation.
                vhs.all_fuwu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reff();
                    }
                });
            }


            convertView.setTag(vh);
        } else {
            // A recycled service row carries its ViewHolder as its tag, while the extra row's tag
            // is null.
            vh = (ViewHolder) convertView.getTag();

        }
        // Binding depends on vh and not on the position. Only service rows have a holder, so the
        // extra row at position 7 never reads list.get(7).
        if (vh != null) {
            String ict = list.get(position).getServer_name();
            vh.deivcei_ic.setText(ict);
            vh.icon_devcie.setScaleType(ImageView.ScaleType.FIT_XY);
            String imagepath = list.get(position).getServer_icon();
            // The image request is skipped when the view's tag already equals this path; otherwise
            // the loader fetches the image into the view.
            if (!imagepath.equals(vh.icon_devcie.getTag())){
                ImageLoader.loadImageView(context,imagepath,vh.icon_devcie);
            }


            // A new listener is set on each bind, so a recycled row reports its current position.
            vh.vb_ser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reffs(position, list);
                }
            });
        }


        return convertView;
    }

    /**
     * Every check calls isMainOrder again on the fragment's current vehicle data. The URL comes
     * from the devices argument, but titles, URLs and codes sent onward come from
     * fragment.Devices_Ffridz at the same index, so the two lists must line up.
     */
    public void reffs(int postion, List<DevicesEntity> devices) {
        JIaShiDriveingActivity jIaShiDriveingActivity = (JIaShiDriveingActivity) context;
        String server_url = devices.get(postion).getServer_url();

        NewUserCarInfo.DataBean.FrameNosBean frame_nosBeanList = fragment.data;

        //判断有没有绑定设备
        if(!"1".equalsIgnoreCase(fragment.deviceBind)) {
            // This runs for any deviceBind other than "1", null included, because the constant is
            // the receiver. The scan screen opens with type "mall" and the main order id, and no
            // service screen is reached.
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("type", "mall");
            hashMap.put("orderId",jIaShiDriveingActivity.isMainOrder(frame_nosBeanList).getOrder_id());
            IntentToActivity.skipActivityAndValue(jIaShiDriveingActivity, BondeDevicesScanActivty.class, hashMap);
            return;
        }
        // Once the device is bound, routing goes by the server URL alone.
        if ("upload_native_monthly_reward".equals(server_url)) {
            try {
                // The daily mall screen opens only when point_maintain_value_status is "1" and
                // shop_pay_order is "0". Any other pair goes to the all-dates mall screen with the
                // old order added.
                if ("1".equals(jIaShiDriveingActivity.isMainOrder(frame_nosBeanList).getPoint_maintain_value_status())&&"0".equals(jIaShiDriveingActivity.isMainOrder(frame_nosBeanList).getShop_pay_order())) {
                    Intent intent = new Intent(jIaShiDriveingActivity, DailyRewardMallAcitivity.class);
                    intent.putExtra("relatedId", jIaShiDriveingActivity.isMainOrder(frame_nosBeanList).getOrder_id());
                    intent.putExtra("frame_no", frame_nosBeanList.getFrame_no());
                    jIaShiDriveingActivity.startActivity(intent);
                } else {
                    Intent intent = new Intent(jIaShiDriveingActivity, AllDateRewardMallActivity.class);
                    intent.putExtra("relatedId", jIaShiDriveingActivity.isMainOrder(frame_nosBeanList).getOrder_id());
                    intent.putExtra("oldOrder", jIaShiDriveingActivity.isMainOrder(frame_nosBeanList).getOld_order());
                    intent.putExtra("frame_no", frame_nosBeanList.getFrame_no());
                    jIaShiDriveingActivity.startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // An exception falls back to the daily mall screen, and the old order id is still
                // added.
                Intent intent = new Intent(jIaShiDriveingActivity, DailyRewardMallAcitivity.class);
                intent.putExtra("relatedId", jIaShiDriveingActivity.isMainOrder(frame_nosBeanList).getOrder_id());
                intent.putExtra("oldOrder", jIaShiDriveingActivity.isMainOrder(frame_nosBeanList).getOld_order());
                intent.putExtra("frame_no", frame_nosBeanList.getFrame_no());
                jIaShiDriveingActivity.startActivity(intent);
            }

        } else if ("upload_native_drivingLicense".equals(server_url)) {
            try {
                //行驶证照片上传
                if ("0".equals(jIaShiDriveingActivity.isMainOrder(frame_nosBeanList).getFrom4s())) {
                    // When from4s is "0", the user is told that package devices cannot upload the
                    // licence, and no screen opens.
                    CommonUtil.toast(jIaShiDriveingActivity, "服务套餐设备不支持上传行驶证");
                } else {
                    Intent intent = new Intent(jIaShiDriveingActivity, UploadDriverImgActivity.class);
                    intent.putExtra("id", jIaShiDriveingActivity.isMainOrder(frame_nosBeanList).getId());
                    intent.putExtra("type", 1);
                    intent.putExtra("car_order_id", jIaShiDriveingActivity.isMainOrder(frame_nosBeanList).getOrder_id());
                    intent.putExtra("carno", frame_nosBeanList.getCar_card_no());
                    intent.putExtra("carnosFrame", frame_nosBeanList.getFrame_no());
                    intent.putExtra("frame_no", frame_nosBeanList.getFrame_no());
                    // Request code 0 separates this result from the all-services screen, which
                    // uses 1.
                    jIaShiDriveingActivity.startActivityForResult(intent, 0);
                }

            } catch (Exception e) {
                // Failures here are only logged, and no screen opens.
                e.printStackTrace();
            }
        } else {
            // Hardware 4, 6, 7 or 8 opens the recharge screen keyed by the drive recorder id. Any
            // other value shows the review toast unless hardware is 1, 2, 3, 5 or 9, then opens
            // the guide screen.
            if (server_url.indexOf("queryOrderList.html") != -1) {
                if ("4".equals(jIaShiDriveingActivity.isMainOrder(frame_nosBeanList).getHardware()) ||
                        "6".equals(jIaShiDriveingActivity.isMainOrder(frame_nosBeanList).getHardware())
                        || "7".equals(jIaShiDriveingActivity.isMainOrder(frame_nosBeanList).getHardware()) || "8".equals(jIaShiDriveingActivity.isMainOrder(frame_nosBeanList).getHardware())) {
                    Intent intent2 = new Intent(jIaShiDriveingActivity, AliRechargeActivity.class);
                    intent2.putExtra("deviceid", jIaShiDriveingActivity.isMainOrder(frame_nosBeanList).getDrive_recorder());
                    jIaShiDriveingActivity.startActivity(intent2);
                } else {
                    if (!"1".equals(jIaShiDriveingActivity.isMainOrder(frame_nosBeanList).getHardware())
                            && !"2".equals(jIaShiDriveingActivity.isMainOrder(frame_nosBeanList).getHardware())
                            && !"3".equals(jIaShiDriveingActivity.isMainOrder(frame_nosBeanList).getHardware())
                            && !"5".equals(jIaShiDriveingActivity.isMainOrder(frame_nosBeanList).getHardware())
                            && !"9".equals(jIaShiDriveingActivity.isMainOrder(frame_nosBeanList).getHardware())) {
                        // The toast only informs the user; navigation still goes on below.
                        Toast.makeText(jIaShiDriveingActivity, "订单审核中服务暂不可用", Toast.LENGTH_SHORT).show();
                    }
                    Intent intent = new Intent(jIaShiDriveingActivity, DriveGuildActivity.class);
                    intent.putExtra("title", fragment.Devices_Ffridz.get(postion).getServer_name());
                    jIaShiDriveingActivity.startActivity(intent);
                }
            } else {
                // Every other URL opens the generic web view with the order ids, hardware, drive
                // recorder, the entry's URL and code, and coordinates.
                Intent intent = new Intent(jIaShiDriveingActivity, WebViewDevviceActivity.class);
                intent.putExtra("Hardware", jIaShiDriveingActivity.isMainOrder(frame_nosBeanList).getHardware());
                intent.putExtra("DriveRecorder", jIaShiDriveingActivity.isMainOrder(frame_nosBeanList).getDrive_recorder());
                intent.putExtra("relatedId", jIaShiDriveingActivity.isMainOrder(frame_nosBeanList).getOrder_id());
                intent.putExtra("relateorder", jIaShiDriveingActivity.isMainOrder(frame_nosBeanList).getOld_order());
                intent.putExtra("url_server", fragment.Devices_Ffridz.get(postion).getServer_url());
                intent.putExtra("server_code", fragment.Devices_Ffridz.get(postion).getServer_code());
                intent.putExtra("lat", fragment.lat);
                intent.putExtra("lng", fragment.lng);
                jIaShiDriveingActivity.startActivity(intent);
            }


        }


    }

    /**
     * Opens the all-services screen with the main order's fields, plus a fromShop marker, the
     * order id as relatedIdd and orderNumber, and the bind flag.
     */
    public void reff() {
        JIaShiDriveingActivity context = (JIaShiDriveingActivity) this.context;
        NewUserCarInfo.DataBean.FrameNosBean.OrdersBean ordersBean = context.isMainOrder(fragment.data);

        Intent intent = new Intent(context, CarWithNetActivity.class);
        intent.putExtra("fromShop", "fromShop");
        intent.putExtra("Hardware", ordersBean.getHardware());
        intent.putExtra("DriveRecorder", ordersBean.getDrive_recorder());
        // relatedId carries the old-order value, while relatedIdd carries the order id.
        intent.putExtra("relatedId", ordersBean.getOld_order());

        intent.putExtra("relatedIdd", ordersBean.getOrder_id());

        intent.putExtra("orderid", ordersBean.getId());
        intent.putExtra("pointMaintainvaluesta", ordersBean.getPoint_maintain_value_status());
        intent.putExtra("Shop_pay_order", ordersBean.getShop_pay_order());
        intent.putExtra("Old_order", ordersBean.getOld_order());
        intent.putExtra("From4s", ordersBean.getFrom4s());
        intent.putExtra("carno", fragment.data.getCar_card_no());
        intent.putExtra("carnosFrame", fragment.data.getFrame_no());
        intent.putExtra("foundation_anarchy", ordersBean.getFoundation_anarchy());

        intent.putExtra("lat", fragment.lat);
        intent.putExtra("lng", fragment.lng);

        intent.putExtra("orderNumber", context.isMainOrder(fragment.data).getOrder_id());//订单号
        intent.putExtra("deviceBind",fragment.deviceBind);//1表示绑定设备
        // Request code 1 keeps this result apart from the licence upload's code 0.
        context.startActivityForResult(intent, 1);

    }

    /**
     * Caches the views of a service row: the icon, the name text and the clickable container.
     */
    class ViewHolder {
        ImageView icon_devcie;
        TextView deivcei_ic;
        LinearLayout vb_ser;


    }

    class ViewHolders {


        LinearLayout all_fuwu;

    }
}
