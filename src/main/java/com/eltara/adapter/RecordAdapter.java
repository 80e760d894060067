/*
 * Shows the user's smart-home devices as a list with one extra add-device row at the end, and
 * handles each row's actions. Each device row shows name, status, picture and a switch graphic; it
 * opens a device page when tapped, starts a command thread when the switch is tapped, and hides a
 * delete button that is revealed by swiping the row sideways. Pressing delete stores the chosen
 * entity and a confirmation dialog in fields. The dialog's listener then reads those fields to
 * start a cancel thread that reports back through the shared Handler. The `view` field remembers
 * which row was last swiped open so that only one row stays open.
 */
package com.eltara.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.activity.Market_WebView_Activity2;
import com.eltara.common.Common;
import com.eltara.dialog.MyDialog;
import com.eltara.entity.ZhinengJiajuEntity;
import com.eltara.thread.CancleSellScoreOrderThread;
import com.eltara.thread.ChaZuoiThread;
import com.eltara.thread.JIanCeQiThread;
import com.eltara.thread.JIngHuaQiThread;
import com.eltara.utils.AnimateFirstDisplayListener;
import com.eltara.utils.NetWorkUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Adapter over the device list plus a trailing add-device entry.
 */
public class RecordAdapter extends BaseAdapter {

    private static String TAG = "RecordAdapter";
    private Context context;
    private List<ZhinengJiajuEntity> list;
    private LayoutInflater inflater;
    /**
     * Scroll view of the row last swiped open; opening another row closes this one first.
     */
    private View view;
    /**
     * Dialog and entity are set by the delete button and read later by the listener, so the most
     * recent delete tap decides which device is cancelled.
     */
    private MyDialog dialog;
    private ZhinengJiajuEntity entity;
    private boolean onstaus = false;
    private int mScreentWidth;
    private Handler handler;

    /**
     * Handles the confirmation dialog buttons: cancel only dismisses, while OK dismisses and then
     * starts the cancel thread if the network is available.
     */
    MyDialog.LeaveMyDialogListener listener = new MyDialog.LeaveMyDialogListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.dialog_button_cancel:
                    dialog.dismiss();
                    break;
                case R.id.dialog_button_ok:
                    dialog.dismiss();
                    if (NetWorkUtils.isNetworkConnected(context)) {
                        CancleSellScoreOrderThread thread = new CancleSellScoreOrderThread(handler, entity);
                        // The loading indicator is shown before start() and receives the thread.
                        Common.showLoadding(context, thread);
                        thread.start();
                    } else {
                        // Without a network connection no thread is started; the user only sees a
                        // toast saying no usable network was detected.
                        Common.toast(context, "未检测到可用网络");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The Handler is passed to every worker thread this adapter starts, so their results arrive
     * wherever that Handler is defined.
     */
    public RecordAdapter(Handler handler, List<ZhinengJiajuEntity> list, Context context) {
        this.list = list;
        this.context = context;
        this.handler = handler;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {

        // One more than the list size, for the add-device row; with 3 devices the count is 4 and
        // position 3 is the add row.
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

    // device rows and the trailing add-device row use different layouts
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 for a device row, type 1 for the last position; this keeps recycled views of one
        // layout from being handed to the other kind of row.
        return position < list.size() ? 0 : 1;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        viewHolder1 viewHolder1 = null;
        viewHolder2 viewHolder2 = null;

        getItemViewType(position);
        if (convertView == null) {
            // Device rows and the add row are told apart by position, matching getItemViewType, so
            // the tag cast below gets the holder type it expects.
            if (position < list.size()) {
                convertView = inflater.inflate(R.layout.activity_zhinengjiaju, parent, false);
                viewHolder2 = new viewHolder2();
                viewHolder2.hSView = (HorizontalScrollView) convertView.findViewById(R.id.hsv);
                viewHolder2.shebei = (LinearLayout) convertView.findViewById(R.id.shebei);
                viewHolder2.tv_devices = (TextView) convertView.findViewById(R.id.tv_devices);
                viewHolder2.tv_devices_pm = (TextView) convertView.findViewById(R.id.tv_devices_pm);
                viewHolder2.zhineng_kaiguanbakc = (ImageView) convertView.findViewById(R.id.zhineng_kaiguanbakc);
                viewHolder2.zhineng_kaiguan1 = (ImageView) convertView.findViewById(R.id.zhineng_kaiguan1);
                viewHolder2.zhineng_kaiguan2 = (ImageView) convertView.findViewById(R.id.zhineng_kaiguan2);
                viewHolder2.lixian = (TextView) convertView.findViewById(R.id.lixian);
                viewHolder2.del_btn = (TextView) convertView.findViewById(R.id.del_btn);
                viewHolder2.left = (RelativeLayout) convertView.findViewById(R.id.left);
                viewHolder2.left_view = convertView.findViewById(R.id.left);
                viewHolder2.right_view = convertView.findViewById(R.id.del_btn);
                viewHolder2.iv_devices_cg = (ImageView) convertView.findViewById(R.id.iv_devices_cg);
                // Makes the visible part of the row as wide as the screen, so the delete button
                // sits past the right edge until the row is scrolled.
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) viewHolder2.left.getLayoutParams();
                layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
                viewHolder2.left.setLayoutParams(layoutParams);
                convertView.setTag(viewHolder2);
            } else {
                convertView = inflater.inflate(R.layout.activity_adddevice, parent, false);
                viewHolder1 = new viewHolder1();
                viewHolder1.onclidee = (LinearLayout) convertView.findViewById(R.id.onclidee);
                convertView.setTag(viewHolder1);
            }

        } else {
            if (position < list.size()) {
                viewHolder2 = (viewHolder2) convertView.getTag();
            } else {
                viewHolder1 = (viewHolder1) convertView.getTag();
            }
        }

        if (position < list.size()) {
            DecimalFormat df = new DecimalFormat(",###");
            // The delete button's tag is updated with the current position on every bind,
            // including recycled rows.
            viewHolder2.del_btn.setTag(position);
            ZhinengJiajuEntity adevice = list.get(position);
            viewHolder2.tv_devices.setText(adevice.getDeviceName());
            // Status text: "0" shows offline, "1" shows running, and any other non-empty value
            // shows standby; an empty string leaves the text as it is.
            if (!"".equals(adevice.getIsOnline())) {
                if ("0".equals(adevice.getIsOnline())) {
                    viewHolder2.tv_devices_pm.setText("离线");
                } else if ("1".equals(adevice.getIsOnline())) {
                    viewHolder2.tv_devices_pm.setText("运行中");
                } else {
                    viewHolder2.tv_devices_pm.setText("待机");
                }

            }
            String imagepath = adevice.getDevicePicUrl();
            if (!Common.isEmpty(imagepath)) {
                // The URL is kept as the image view's tag so that rebinding the same device does
                // not load the picture again.
                if (!imagepath.equals(viewHolder2.iv_devices_cg.getTag())) {
                    viewHolder2.iv_devices_cg.setTag(imagepath);
                    ImageLoader.getInstance().displayImage(imagepath, viewHolder2.iv_devices_cg, Common.options,
                            new AnimateFirstDisplayListener(viewHolder2.iv_devices_cg, null));
                }

            } else {
                // With no picture URL, any pending load is cancelled and the image cleared, so a
                // recycled row does not show another device's picture.
                ImageLoader.getInstance().cancelDisplayTask(viewHolder2.iv_devices_cg);
                viewHolder2.iv_devices_cg.setTag(null);
                viewHolder2.iv_devices_cg.setImageDrawable(null);
            }

            viewHolder2.shebei.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the entity at click time through the captured position.
                    String deviceis = list.get(position).getDeviceId();
                    String devicetypeid = list.get(position).getDeviceTypeId();
                    Intent intent = new Intent(context, Market_WebView_Activity2.class);
                    intent.putExtra("deviceType", devicetypeid);
                    intent.putExtra("deviceId", deviceis);
                    intent.putExtra("shebei", "7");
                    context.startActivity(intent);
                }
            });
            // Null check is needed because equals is called on the value itself; for a null value
            // the switch images keep whatever the recycled row had.
            if (adevice.getIsOnline() != null) {
                if (adevice.getIsOnline().equals("0")) {
                    viewHolder2.lixian.setText("离线");
                } else if (adevice.getIsOnline().equals("1")) {
                    onstaus = true;
                    viewHolder2.lixian.setText("");
                    // When the value is "1" the knob is drawn in the second slot on the
                    // zhinenghuakuai2 background; any other value puts it in the first slot on
                    // zhinenghuakuai1.
                    viewHolder2.zhineng_kaiguanbakc.setImageResource(R.mipmap.zhinenghuakuai2);
                    viewHolder2.zhineng_kaiguan1.setImageDrawable(null);
                    viewHolder2.zhineng_kaiguan2.setImageResource(R.mipmap.zhinenghuakuai);
                } else {
                    onstaus = false;
                    viewHolder2.lixian.setText("");
                    viewHolder2.zhineng_kaiguanbakc.setImageResource(R.mipmap.zhinenghuakuai1);
                    viewHolder2.zhineng_kaiguan1.setImageResource(R.mipmap.zhinenghuakuai);
                    viewHolder2.zhineng_kaiguan2.setImageDrawable(null);
                }
            }
            viewHolder2.zhineng_kaiguanbakc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Despite its name, devicetypeid holds the device id, while devicetype holds
                    // the type id.
                    String devicetypeid = list.get(position).getDeviceId();
                    String devicetype = list.get(position).getDeviceTypeId();
                    String isOnline = list.get(position).getIsOnline();
                    // Type ids "1", "2" and "5" each choose a thread class, and any other type
                    // does nothing; every thread gets "2" when isOnline is "1" and "1" otherwise.
                    if ("1".equals(devicetype)) {
                        if ("1".equals(isOnline)) {
                            JIngHuaQiThread jIngHuaQiThread = new JIngHuaQiThread(handler, devicetypeid, "2");
                            jIngHuaQiThread.start();
                        } else {
                            JIngHuaQiThread jIngHuaQiThread = new JIngHuaQiThread(handler, devicetypeid, "1");
                            jIngHuaQiThread.start();
                        }
                    } else if ("2".equals(devicetype)) {
                        if ("1".equals(isOnline)) {
                            JIanCeQiThread jIanCeQiThread = new JIanCeQiThread(handler, devicetypeid, "2");
                            jIanCeQiThread.start();
                        } else {
                            JIanCeQiThread jIanCeQiThread = new JIanCeQiThread(handler, devicetypeid, "1");
                            jIanCeQiThread.start();
                        }
                    } else if ("5".equals(devicetype)) {
                        if ("1".equals(isOnline)) {
                            ChaZuoiThread chaZuoiThread = new ChaZuoiThread(handler, devicetypeid, "2");
                            chaZuoiThread.start();
                        } else {
                            ChaZuoiThread chaZuoiThread = new ChaZuoiThread(handler, devicetypeid, "1");
                            chaZuoiThread.start();
                        }
                    }
                }
            });
            viewHolder2.del_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.del_btn:
                            // Saves the tapped entity in the field the dialog listener reads when
                            // OK is pressed.
                            entity = list.get(position);
                            dialog = new MyDialog(context,
                                    R.style.MyDialog, "撤销", "删除设备后，么哒将停止发放积分您确定要删除此设备吗?", "确定", "取消", listener);
                            dialog.show();
                            break;
                        default:
                            break;
                    }

                }
            });
            final viewHolder2 finalHolder = viewHolder2;
            viewHolder2.hSView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    boolean isDown = false;
                    // Only the release matters. Released under half the delete button's width, the
                    // row snaps closed, otherwise it snaps fully open; with a 200px button,
                    // releasing at 90 closes it and releasing at 120 scrolls to 200.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            break;
                        case MotionEvent.ACTION_UP:
                            int scrollX = finalHolder.hSView.getScrollX();
                            int actionW = finalHolder.right_view.getWidth();
                            if (scrollX < actionW / 2) {
                                finalHolder.hSView.smoothScrollTo(0, 0);
                            } else {
                                // Closes the row that was open before, so at most one row shows
                                // its delete button.
                                if (view != null && view != v) {
                                    ((HorizontalScrollView) view).smoothScrollTo(0, 0);
                                }
                                finalHolder.hSView.smoothScrollTo(actionW, 0);
                                view = v;
                            }
                            isDown = true;
                            break;
                    }
                    // True only on ACTION_UP, so the scroll view's own touch handling does not run
                    // for the release and the snap set here takes effect.
                    return isDown;
                }
            });
            // A recycled row may still be scrolled open, so it is reset to closed on every bind.
            if (viewHolder2.hSView.getScrollX() != 0) {
                viewHolder2.hSView.scrollTo(0, 0);
            }
        } else {
            viewHolder1.onclidee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The add row opens the same web page activity as a device row, but without
                    // device extras.
                    Intent intent = new Intent(context, Market_WebView_Activity2.class);
                    context.startActivity(intent);
                }
            });
        }
        return convertView;
    }

    /**
     * Holds the views of a device row; left and left_view both refer to the same view.
     */
    class viewHolder2 {
        public TextView del_btn;
        public View left_view;
        public View right_view;
        public HorizontalScrollView hSView;
        private LinearLayout shebei;
        private TextView tv_devices;
        private TextView tv_devices_pm;
        private ImageView zhineng_kaiguanbakc;
        private ImageView zhineng_kaiguan1;
        private ImageView zhineng_kaiguan2;
        private TextView lixian;
        private ImageView iv_devices_cg;
        public RelativeLayout left;
    }

    /**
     * Holds the add-device row's clickable container.
     */
    class viewHolder1 {

        LinearLayout onclidee;
    }

}
