/*
 * Feeds a ListView with one swipeable row per ZhinengJiajuEntity, followed by one last row that
 * opens Market_WebView_Activity2 with no extras. Each device row shows a name, a status label and
 * switch images taken from getIsOnline, with different codes for device type "350". Tapping the
 * row opens the web view for that device, and tapping the switch starts a worker thread chosen by
 * device type. Swiping the row reveals a delete button, which goes through MyDialog to a shared
 * listener that starts a cancel thread for the entity stored at tap time. The Handler given to the
 * constructor is passed to every thread started here, and the view field makes sure only one row
 * stays swiped open.
 */
package com.eltara.mvp.muhedakit.adapter;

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

import com.mhd.basekit.viewkit.util.Common;
import com.eltara.R;
import com.eltara.mvp.contract.homepageContract.view.activity.Market_WebView_Activity2;
import com.eltara.mvp.contract.intelligentContract.model.ZhinengJiajuEntity;
import com.eltara.mvp.muhedakit.util.AnimateFirstDisplayListener;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;
import com.eltara.mvp.muhedakit.util.UILApplication;
import com.eltara.mvp.muhedakit.widget.dialog.MyDialog;
import com.eltara.thread.CancleSellDevThread;
import com.eltara.thread.CancleSellScoreOrderThread;
import com.eltara.thread.CancleWaterPurifierThread;
import com.eltara.thread.ChaJIngHuqThread;
import com.eltara.thread.ChaZuoiThread;
import com.eltara.thread.JIanCeQiThread;
import com.eltara.thread.JIngHuaQiThread;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 设备适配器
 */
public class RecordAdapter extends BaseAdapter {

    /**
     * Backing list, read again by every getView call and every click; the constructor keeps the
     * caller's reference, so it holds whatever the caller puts in it.
     */
    private List<ZhinengJiajuEntity> list;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Passed unchanged to every worker thread this adapter starts, for both the switch and the
     * delete actions.
     */
    private Handler handler;
    private static String TAG = "RecordAdapter";
    /**
     * The HorizontalScrollView of the row last swiped fully open; it is shared by all rows, so
     * finishing a swipe on another row can close this one first.
     */
    private View view;
    private boolean onstaus = false;
    /**
     * The entity chosen by the last delete tap; the dialog listener reads it only when OK is
     * pressed, so it must be set before dialog.show().
     */
    private ZhinengJiajuEntity entity;
    /**
     * The dialog most recently shown; the listener dismisses this instance on either button.
     */
    private MyDialog dialog;
    private int mScreentWidth;

    public RecordAdapter(Handler handler, List<ZhinengJiajuEntity> list, Context context) {
        this.list = list;
        this.context = context;
        this.handler = handler;
        // With a null context no inflater is created, and getView then returns convertView
        // unchanged.
        if (context != null) {
            inflater = (LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
        }
    }

    @Override
    public int getCount() {
        // One extra slot for the add-device row at the end, so an empty list still shows that
        // single row.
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

    // Device rows and the trailing add-device row use different layouts, so a recycled view
    // always comes back to a row of its own kind.
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 to size-1 are device rows (type 0), and position size is the add-device row
        // (type 1); with 3 devices, position 3 gives type 1.
        return position < list.size() ? 0 : 1;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        if (inflater != null) {
            viewHolder2 holder = null;
            viewHolder1 holder1 = null;
            int type = getItemViewType(position);
            // Inflation and findViewById run only for a fresh view; a recycled view brings its
            // holder back through its tag, and the type split keeps that tag's class matching the
            // position.
            if (convertView == null) {
                if (position < list.size()) {
                    convertView = inflater.inflate(R.layout.activity_zhinengjiaju, parent, false);
                    holder = new viewHolder2();

                    holder.hSView = (HorizontalScrollView) convertView.findViewById(R.id.hsv);
                    holder.shebei = (LinearLayout) convertView.findViewById(R.id.shebei);
                    holder.tv_devices = (TextView) convertView.findViewById(R.id.tv_devices);
                    holder.tv_devices_pm = (TextView) convertView.findViewById(R.id.tv_devices_pm);
                    holder.zhineng_kaiguanbakc = (ImageView) convertView.findViewById(R.id.zhineng_kaiguanbakc);
                    holder.zhineng_kaiguan1 = (ImageView) convertView.findViewById(R.id.zhineng_kaiguan1);
                    holder.zhineng_kaiguan2 = (ImageView) convertView.findViewById(R.id.zhineng_kaiguan2);
                    holder.lixian = (TextView) convertView.findViewById(R.id.lixian);
                    holder.del_btn = (TextView) convertView.findViewById(R.id.del_btn);
                    holder.left = (RelativeLayout) convertView.findViewById(R.id.left);
                    // left_view and right_view point to the same views as left and del_btn; the
                    // width of right_view sets the swipe distance used on ACTION_UP.
                    holder.left_view = convertView.findViewById(R.id.left);
                    holder.right_view = convertView.findViewById(R.id.del_btn);
                    holder.iv_devices_cg = (ImageView) convertView.findViewById(R.id.iv_devices_cg);

                    // Setting the left part to the full screen width fills the visible area, which
                    // keeps del_btn just past the right edge until the row is scrolled.
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.left.getLayoutParams();
                    layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
                    holder.left.setLayoutParams(layoutParams);
                    convertView.setTag(holder);
                } else {
                    convertView = inflater.inflate(R.layout.activity_adddevice, parent, false);
                    holder1 = new viewHolder1();
                    holder1.onclidee = (LinearLayout) convertView.findViewById(R.id.onclidee);
                    convertView.setTag(holder1);
                }
            } else {
                if (position < list.size()) {
                    holder = (viewHolder2) convertView.getTag();
                } else {
                    holder1 = (viewHolder1) convertView.getTag();
                    holder = null;
                }
            }
            if (position < list.size()) {
                DecimalFormat df = new DecimalFormat(",###");
                holder.del_btn.setTag(position);
                ZhinengJiajuEntity adevice = list.get(position);
                holder.tv_devices.setText(adevice.getDeviceName());
                // Type 350 uses -1, 1 and 0 for offline, running and standby; other types use 0, 1
                // and 2 for offline, online and standby. Any other value sets no text here.
                if ("350".equals(list.get(position).getDeviceTypeId())) {
                    if ("-1".equals(adevice.getIsOnline())) {
                        holder.tv_devices_pm.setText("离线");
                    } else if ("1".equals(adevice.getIsOnline())) {
                        holder.tv_devices_pm.setText("运行中");
                    } else if ("0".equals(adevice.getIsOnline())) {
                        holder.tv_devices_pm.setText("待机");
                    }
                } else {
                    // For types other than 350, an empty status sets no text.
                    if (!"".equals(adevice.getIsOnline())) {
                        if ("0".equals(adevice.getIsOnline())) {
                            holder.tv_devices_pm.setText("离线");
                        } else if ("1".equals(adevice.getIsOnline())) {
                            holder.tv_devices_pm.setText("在线");
                        } else if ("2".equals(adevice.getIsOnline())) {
                            holder.tv_devices_pm.setText("待机");
                        }
                    }
                }


                String imagepath = adevice.getDevicePicUrl();//图片的URL地址
                // The URL is stored as the ImageView tag, so a recycled row already showing the
                // same URL is not loaded again. An empty URL clears the image.
                if (!Common.isEmpty(imagepath) && !imagepath.equals(holder.iv_devices_cg.getTag())) {
                    holder.iv_devices_cg.setTag(imagepath);
                    ImageLoader.getInstance().displayImage(imagepath, holder.iv_devices_cg, CommonUtil.options,
                            new AnimateFirstDisplayListener(holder.iv_devices_cg, null));

                } else if (Common.isEmpty(imagepath)) {
                    ImageLoader.getInstance().cancelDisplayTask(holder.iv_devices_cg);
                    holder.iv_devices_cg.setTag(null);
                    holder.iv_devices_cg.setImageDrawable(null);
                }
                // The listener reads list.get(position) when it fires, so it acts on whatever
                // entity is at that index at click time; "7" is a fixed value for the shebei
                // extra.
                holder.shebei.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String deviceis = list.get(position).getDeviceId();
                        String devicetypeid = list.get(position).getDeviceTypeId();
                        Intent intent = new Intent(context, Market_WebView_Activity2.class);
                        intent.putExtra("deviceType", devicetypeid);
                        intent.putExtra("deviceId", deviceis);
                        intent.putExtra("shebei", "7");
                        intent.putExtra("uuid", list.get(position).getUuid());
                        context.startActivity(intent);
                    }
                });

                //设置在线状态
                if (adevice.getIsOnline() != null) {
                    if ("350".equals(list.get(position).getDeviceTypeId())) {
                        if (!adevice.getIsOnline().equals("-1")) {
                            if (adevice.getIsOnline().equals("1")) {
                                onstaus = true;
                                holder.zhineng_kaiguanbakc.setImageResource(R.mipmap.zhinenghuakuai2);
                                holder.zhineng_kaiguan1.setImageDrawable(null);
                                holder.zhineng_kaiguan2.setImageResource(R.mipmap.zhinenghuakuai);
                            } else {
                                onstaus = false;
                                holder.zhineng_kaiguanbakc.setImageResource(R.mipmap.zhinenghuakuai1);
                                holder.zhineng_kaiguan1.setImageResource(R.mipmap.zhinenghuakuai);
                                holder.zhineng_kaiguan2.setImageDrawable(null);
                            }
                        }
                    } else {
                        if (!adevice.getIsOnline().equals("0")) {
                            if (adevice.getIsOnline().equals("1")) {
                                onstaus = true;
                                holder.zhineng_kaiguanbakc.setImageResource(R.mipmap.zhinenghuakuai2);
                                holder.zhineng_kaiguan1.setImageDrawable(null);
                                holder.zhineng_kaiguan2.setImageResource(R.mipmap.zhinenghuakuai);
                            } else {
                                onstaus = false;
                                holder.zhineng_kaiguanbakc.setImageResource(R.mipmap.zhinenghuakuai1);
                                holder.zhineng_kaiguan1.setImageResource(R.mipmap.zhinenghuakuai);
                                holder.zhineng_kaiguan2.setImageDrawable(null);

                            }
                        }
                    }
                }
                // Picks a thread class by device type 1, 2, 5 or 350 and sends the state opposite
                // to the current one. For types 1, 2 and 5 it sends "2" when the status is "1" and
                // "1" otherwise; for 350 it sends "0" or "1". Any other type does nothing. The
                // value passed as the first id is the device id, although the variable is named
                // devicetypeid.
                holder.zhineng_kaiguanbakc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String devicetypeid = list.get(position).getDeviceId();
                        String devicetype = list.get(position).getDeviceTypeId();
                        String isOnline = list.get(position).getIsOnline();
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
                        } else if ("350".equals(devicetype)) {
                            if ("1".equals(isOnline)) {
                                ChaJIngHuqThread chaZuoiThread = new ChaJIngHuqThread(handler, devicetypeid, "0");
                                chaZuoiThread.start();
                            } else {
                                ChaJIngHuqThread chaZuoiThread = new ChaJIngHuqThread(handler, devicetypeid, "1");
                                chaZuoiThread.start();
                            }
                        }
                    }
                });
                // The listener gets a final copy of the index, which it reads when the button is
                // clicked.
                final int pos = position;
                holder.del_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.del_btn:
                                entity = list.get(pos);
                                // Types 7 and 650 only show a toast. Any other type stores the
                                // entity in the field and opens the confirm dialog wired to
                                // listener.
                                if ("7".equals(entity.getDeviceTypeId()) || "650".equals(entity.getDeviceTypeId())){
                                    UILApplication.getInstance();
                                    CommonUtil.toast(UILApplication.getContext(),"该设备无法被删除");
                                }else{
                                    dialog = new MyDialog(context, R.style.MyDialog, "撤销", "删除设备后，么哒将停止发放积分您确定要删除此设备吗?", "确定", "取消", listener);
                                    dialog.show();
                                }
                                break;

                        }
                    }
                });

                final viewHolder2 finalHolder = holder;
                // On finger-up the row snaps to a fixed position. If it was scrolled less than
                // half the button width it closes to 0. Otherwise any other open row is closed
                // first, this row scrolls fully to the button width, and it becomes the new open
                // row. For example, with a 200 px button, scrollX 90 closes the row and scrollX
                // 120 opens it to 200. Returning true consumes ACTION_UP; every other action
                // returns false and scrolls as normal.
                holder.hSView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_UP:
                                int scrollX = finalHolder.hSView.getScrollX();
                                int actionW = finalHolder.right_view.getWidth();
                                if (scrollX < actionW / 2) {
                                    finalHolder.hSView.smoothScrollTo(0, 0);
                                } else {
                                    if ((view != null) && (view != v)) {
                                        ((HorizontalScrollView) view).smoothScrollTo(0, 0);
                                    }
                                    finalHolder.hSView.smoothScrollTo(actionW, 0);
                                    view = v;
                                }
                                return true;

                        }
                        return false;
                    }
                });
                // A recycled row may still be scrolled open from the position it showed before, so
                // it is reset to closed when bound.
                if (holder.hSView.getScrollX() != 0) {
                    holder.hSView.scrollTo(0, 0);
                }
            } else {
                // Add-device row: opens the web activity without device extras.
                holder1.onclidee.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, Market_WebView_Activity2.class);
                        context.startActivity(intent);
                    }
                });

            }
        }

        return convertView;
    }

    /**
     * One listener shared by every dialog this adapter creates. On OK it dismisses the dialog and
     * picks a thread by the stored entity's type: 350 starts CancleSellDevThread, 666 starts
     * CancleWaterPurifierThread, and anything else starts CancleSellScoreOrderThread. Each branch
     * first checks the network and only shows a toast when none is found; showLoadding receives
     * the thread before it is started.
     */
    MyDialog.LeaveMyDialogListener listener = new MyDialog.LeaveMyDialogListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.dialog_button_cancel:
                    dialog.dismiss();
                    break;
                case R.id.dialog_button_ok:
                    dialog.dismiss();
                    if ("350".equals(entity.getDeviceTypeId())) {
                        if (NetWorkUtils.isNetworkConnected(context)) {
                            CancleSellDevThread thread_dev = new CancleSellDevThread(handler, entity);
                            CommonUtil.showLoadding(context, thread_dev);
                            thread_dev.start();
                        } else {
                            CommonUtil.toast(context, "未检测到可用网络");
                        }
                    } else if ("666".equals(entity.getDeviceTypeId())) {
                        if (NetWorkUtils.isNetworkConnected(context)) {
                            CancleWaterPurifierThread thread_dev = new CancleWaterPurifierThread(handler, entity);
                            CommonUtil.showLoadding(context, thread_dev);
                            thread_dev.start();
                        } else {
                            CommonUtil.toast(context, "未检测到可用网络");
                        }
                    } else {
                        if (NetWorkUtils.isNetworkConnected(context)) {
                            CancleSellScoreOrderThread thread = new CancleSellScoreOrderThread(handler, entity);
                            CommonUtil.showLoadding(context, thread);
                            thread.start();
                        } else {
                            CommonUtil.toast(context, "未检测到可用网络");
                        }
                    }
                    break;
            }

        }
    };


    /**
     * Holder for the add-device row, which has only its clickable container.
     */
    class viewHolder1 {
        LinearLayout onclidee;
    }

    /**
     * Holder for a device row: the swipe container, the content and status views, the switch
     * images and the delete button.
     */
    class viewHolder2 {
        public HorizontalScrollView hSView;
        private LinearLayout shebei;
        private TextView tv_devices, tv_devices_pm, lixian;
        private RelativeLayout left;
        private ImageView zhineng_kaiguan1, zhineng_kaiguan2, zhineng_kaiguanbakc, iv_devices_cg;
        public TextView del_btn;
        public View left_view;
        public View right_view;
    }
}
