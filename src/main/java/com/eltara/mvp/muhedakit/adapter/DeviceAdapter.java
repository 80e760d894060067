/*
 * Feeds a list of service entries to an AdapterView and adds one extra row after the last entry,
 * which opens the full service page. A tap on a service row calls reffs. It asks the hosting
 * JIaShiDriveingActivity for the main order of the fragment's current vehicle, then picks a screen
 * from that order's flags and the entry's server URL. The extra row calls reff, which hands the
 * same order and vehicle fields to CarWithNetActivity. Both handlers cast the context to that
 * activity and read the fragment's fields, so those must be set before any tap.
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
import com.eltara.mvp.contract.intelligentContract.view.activity.CarWithNetActivity;
import com.eltara.mvp.contract.intelligentContract.view.activity.DailyRewardAcitivity;
import com.eltara.mvp.contract.intelligentContract.view.activity.DriveGuildActivity;
import com.eltara.mvp.contract.intelligentContract.view.activity.JIaShiDriveingActivity;
import com.eltara.mvp.contract.intelligentContract.view.activity.WebViewDevviceActivity;
import com.eltara.mvp.contract.intelligentContract.view.fragment.JIaShiDriveingStoreFtagment;
import com.eltara.mvp.contract.meContract.view.activity.AliRechargeActivity;
import com.eltara.mvp.contract.meContract.view.activity.AllDate_Reward_Activity;
import com.eltara.mvp.contract.meContract.view.activity.UploadDriverImgActivity;
import com.eltara.mvp.muhedakit.util.CommonUtil;

import java.util.List;

/**
 * 服务设备
 */
public class DeviceAdapter extends BaseAdapter {
    /**
     * View type codes: 0 is a service row and 1 is the trailing all-services row. They are exposed
     * below as FIRST_LETTER_ITEM and WORD_ITEM.
     */
    private static final int DEFAULT_ITEM = 0;
    private static final int MORE_ITEM = 1;
    private Context context;
    /**
     * The caller's list is kept by reference, so edits to it appear after notifyDataSetChanged.
     */
    private List<DevicesEntity> list;

    private LayoutInflater inflater;

    /**
     * Supplies the current vehicle data, the service list that reffs reads titles, URLs and codes
     * from, and the coordinates sent to the web and all-services screens.
     */
    private JIaShiDriveingStoreFtagment fragment;

    /**
     * The context must be a JIaShiDriveingActivity, because both click handlers cast it to that
     * type.
     */
    public DeviceAdapter(Context context, JIaShiDriveingStoreFtagment fragment, List<DevicesEntity> list) {
        this.context = context;
        this.list = list;
        this.fragment = fragment;
        this.inflater = LayoutInflater.from(context);
    }

    public static final int FIRST_LETTER_ITEM = DEFAULT_ITEM;
    public static final int WORD_ITEM = MORE_ITEM;

    @Override
    public int getItemViewType(int position) {
        // Only the position one past the last entry is the extra row. With 4 entries, positions 0
        // to 3 are services and position 4 is the extra row.
        return position == list.size() ? WORD_ITEM : FIRST_LETTER_ITEM;
    }

    @Override
    public int getViewTypeCount() {
        // With two types, service rows and the extra row are recycled apart, so convertView
        // arrives with the layout that matches its position's type.
        return 2;
    }

    @Override
    public boolean isEnabled(int position) {
        // The position is ignored. With exactly one entry, every row reports as disabled, the
        // extra row included; with any other size, all rows are enabled.
        return list.size() != 1;
    }

    @Override
    public int getCount() {
//功能：添加一个全部服务的item
        return list.size() + 1;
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

        // vh is filled only for service rows. vhs lives only while the extra row is first inflated
        // and is not stored as a tag.
        ViewHolder vh = null;

        ViewHolders vhs = null;
        if (convertView == null) {
            // The layout is chosen by position, and this agrees with getItemViewType because the
            // extra row sits exactly at list.size().
            if (position < list.size()) {
                vh = new ViewHolder();

                convertView = inflater.inflate(R.layout.item_devices, null);
                vh.icon_devcie = (ImageView) convertView.findViewById(R.id.icon_devcie);
                vh.deivcei_ic = (TextView) convertView.findViewById(R.id.deivcei_ic);
                vh.vb_ser = (LinearLayout) convertView.findViewById(R.id.vb_ser);
                convertView.setTag(vh);
            } else {
                vhs = new ViewHolders();
                // The extra row does not depend on its position, so its click listener is wired
                // once at inflation.
                convertView = inflater.inflate(R.layout.word_item, parent, false);
                vhs.all_fuwu = (LinearLayout) convertView.findViewById(R.id.all_fuwu);
                vhs.all_fuwu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reff();
                    }
                });
            }


            convertView.setTag(vh);
        } else {
            // A recycled service row carries its ViewHolder as its tag. For the extra row the tag
            // is null, and the position check below skips binding.
            vh = (ViewHolder) convertView.getTag();

        }
        if (position < list.size()) {
            // Text and icon are bound on every call, from the entity at this position.
            String ict = list.get(position).getServer_name();
            vh.deivcei_ic.setText(ict);
            vh.icon_devcie.setScaleType(ImageView.ScaleType.FIT_XY);
            String imagepath = list.get(position).getServer_icon();
            // The image request is skipped when the view's tag already equals this path; otherwise
            // the loader fetches the image into the view.
            if (!imagepath.equals(vh.icon_devcie.getTag())){
                ImageLoader.loadImageView(context,imagepath,vh.icon_devcie);
            }


            // A new listener is set on each bind, so a recycled row reports its current position
            // and not the one it was built for.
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
     * Every check calls isMainOrder again on the fragment's current vehicle data. When
     * foundation_anarchy is "0", the guide screen opens whatever the URL is. Otherwise the URL
     * chooses between monthly reward, licence upload, order list and the generic web view. The URL
     * comes from the devices argument, but titles, URLs and codes sent onward come from
     * fragment.Devices_Ffridz at the same index, so the two lists must line up.
     */
    public void reffs(int postion, List<DevicesEntity> devices) {
        JIaShiDriveingActivity jIaShiDriveingActivity = (JIaShiDriveingActivity) context;
        String server_url = devices.get(postion).getServer_url();

        NewUserCarInfo.DataBean.FrameNosBean frame_nosBeanList = fragment.data;

        // For example, foundation_anarchy "0" with hardware "4" shows the order-under-review toast
        // and still opens DriveGuildActivity. With hardware "2", no toast appears but the same
        // screen opens.
        if ("0".equals(jIaShiDriveingActivity.isMainOrder(frame_nosBeanList).getFoundation_anarchy())) {
            if (!"1".equals(jIaShiDriveingActivity.isMainOrder(frame_nosBeanList).getHardware())
                    && !"2".equals(jIaShiDriveingActivity.isMainOrder(frame_nosBeanList).getHardware())
                    && !"3".equals(jIaShiDriveingActivity.isMainOrder(frame_nosBeanList).getHardware())
                    && !"5".equals(jIaShiDriveingActivity.isMainOrder(frame_nosBeanList).getHardware())
                    && !"9".equals(jIaShiDriveingActivity.isMainOrder(frame_nosBeanList).getHardware())) {

                Toast.makeText(jIaShiDriveingActivity, "订单审核中服务暂不可用", Toast.LENGTH_SHORT).show();
            }
            Intent intentFree = new Intent(jIaShiDriveingActivity, DriveGuildActivity.class);
            intentFree.putExtra("title", fragment.Devices_Ffridz.get(postion).getServer_name());
            jIaShiDriveingActivity.startActivity(intentFree);
        } else {
            // The daily screen opens only when point_maintain_value_status is "1" and
            // shop_pay_order is "0". Any other pair, such as "1" and "1", goes to the all-dates
            // screen with the old order added.
            if ("upload_native_monthly_reward".equals(server_url)) {
                try {
                    if ("1".equals(jIaShiDriveingActivity.isMainOrder(frame_nosBeanList).getPoint_maintain_value_status())&&"0".equals(jIaShiDriveingActivity.isMainOrder(frame_nosBeanList).getShop_pay_order())) {
                        Intent intent = new Intent(jIaShiDriveingActivity, DailyRewardAcitivity.class);
                        intent.putExtra("relatedId", jIaShiDriveingActivity.isMainOrder(frame_nosBeanList).getOrder_id());
                        intent.putExtra("frame_no", frame_nosBeanList.getFrame_no());
                        jIaShiDriveingActivity.startActivity(intent);
                    } else {
                        Intent intent = new Intent(jIaShiDriveingActivity, AllDate_Reward_Activity.class);
                        intent.putExtra("relatedId", jIaShiDriveingActivity.isMainOrder(frame_nosBeanList).getOrder_id());
                        intent.putExtra("oldOrder", jIaShiDriveingActivity.isMainOrder(frame_nosBeanList).getOld_order());
                        intent.putExtra("frame_no", frame_nosBeanList.getFrame_no());
                        jIaShiDriveingActivity.startActivity(intent);
                    }
                } catch (Exception e) {
                    // Any exception thrown by the check falls back to the all-dates screen with
                    // the same extras.
                    e.printStackTrace();
                    Intent intent = new Intent(jIaShiDriveingActivity, AllDate_Reward_Activity.class);
                    intent.putExtra("relatedId", jIaShiDriveingActivity.isMainOrder(frame_nosBeanList).getOrder_id());
                    intent.putExtra("oldOrder", jIaShiDriveingActivity.isMainOrder(frame_nosBeanList).getOld_order());
                    intent.putExtra("frame_no", frame_nosBeanList.getFrame_no());
                    jIaShiDriveingActivity.startActivity(intent);
                }

            } else if ("upload_native_drivingLicense".equals(server_url)) {
                try {
                    //行驶证照片上传
                    if ("0".equals(jIaShiDriveingActivity.isMainOrder(frame_nosBeanList).getFrom4s())) {
                        // When from4s is "0", the user is told that package devices cannot upload
                        // the licence, and no screen opens.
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
                // This branch takes any URL containing queryOrderList.html. Hardware 4, 6, 7 or 8
                // opens the recharge screen keyed by the drive recorder id. Any other value shows
                // the review toast unless hardware is 1, 2, 3, 5 or 9, then opens the guide
                // screen.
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
                            Toast.makeText(jIaShiDriveingActivity, "订单审核中服务暂不可用", Toast.LENGTH_SHORT).show();
                        }
                        Intent intent = new Intent(jIaShiDriveingActivity, DriveGuildActivity.class);
                        intent.putExtra("title", fragment.Devices_Ffridz.get(postion).getServer_name());
                        jIaShiDriveingActivity.startActivity(intent);
                    }
                } else {
                    // Every other URL opens the generic web view with the order ids, hardware,
                    // drive recorder, the entry's URL and code, and the fragment's coordinates.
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


    }

    /**
     * Opens the all-services screen for the main order of the fragment's current vehicle. It
     * passes the order flags, plate and frame numbers, and coordinates.
     */
    public void reff() {
        JIaShiDriveingActivity context = (JIaShiDriveingActivity) this.context;
        NewUserCarInfo.DataBean.FrameNosBean frame_nosBeanList = fragment.data;


        NewUserCarInfo.DataBean.FrameNosBean.OrdersBean ordersBean = context.isMainOrder(frame_nosBeanList);
        Intent intent = new Intent(context, CarWithNetActivity.class);
        intent.putExtra("Hardware", ordersBean.getHardware());
        intent.putExtra("DriveRecorder", ordersBean.getDrive_recorder());
        // relatedId is filled from the old-order value, which is also the source of Old_order
        // below.
        intent.putExtra("relatedId", ordersBean.getOld_order());
        intent.putExtra("orderid", ordersBean.getId());
        intent.putExtra("pointMaintainvaluesta", ordersBean.getPoint_maintain_value_status());
        intent.putExtra("Shop_pay_order", ordersBean.getShop_pay_order());
        intent.putExtra("Old_order", ordersBean.getOld_order());
        intent.putExtra("From4s", ordersBean.getFrom4s());
        intent.putExtra("carno", fragment.data.getCar_card_no());
        intent.putExtra("carnosFrame", fragment.data.getFrame_no());
        intent.putExtra("foundation_anarchy",ordersBean.getFoundation_anarchy());
        intent.putExtra("lat", fragment.lat);
        intent.putExtra("lng", fragment.lng);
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
