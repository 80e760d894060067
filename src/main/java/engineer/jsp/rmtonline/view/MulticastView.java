package engineer.jsp.rmtonline.view;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import engineer.jsp.multicast.MulticastManager;
import engineer.jsp.rmtonline.adapter.MulticastAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 局域网内扫描到的记录仪列表弹窗：一组设备（IMEI 和 IP），单选其一；下方有“扫码”和“停止扫描”两个按钮。
 * 选择和按钮都交给 OnMulticastListener。
 */
public final class MulticastView {

    public interface OnMulticastListener {
        void onItemClick(int position, MulticastManager.MultiCastIpItem item);

        void onQrcodeScan();

        void onStopScan();
    }

    private final Builder builder;
    private final Dialog dialog;
    private boolean showing = false;

    private MulticastView(Builder builder) {
        this.builder = builder;
        Context context = builder.context;
        dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        ExpandableListView listView = new ExpandableListView(context);
        listView.setAdapter(builder.adapter);
        listView.setOnGroupClickListener(new GroupClickListener(builder));
        listView.setOnChildClickListener(new ChildClickListener(builder));
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button scan = new Button(context);
        scan.setText("扫码");
        scan.setTag("rmt_live_saoma");
        scan.setOnClickListener(new ScanClickListener(builder));
        Button stop = new Button(context);
        stop.setText("停止扫描");
        stop.setTag("rmt_cancel_scan");
        stop.setOnClickListener(new ScanClickListener(builder));
        buttons.addView(scan, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(stop, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(buttons);

        dialog.setContentView(root);
        dialog.setOnDismissListener(new MulticastDismissListener(this));
        if (builder.ipItems.size() > 0) {
            listView.expandGroup(0);
        }
    }

    public void show() {
        dialog.show();
        setShowing(true);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * 换成新扫描到的设备列表
     */
    public void setItems(List<MulticastManager.MultiCastIpItem> items) {
        builder.ipItems = items != null ? items : new ArrayList<MulticastManager.MultiCastIpItem>();
        List<List<MulticastManager.MultiCastIpItem>> children = new ArrayList<List<MulticastManager.MultiCastIpItem>>();
        children.add(builder.ipItems);
        builder.adapter.setChildren(children);
    }

    void setShowing(boolean showing) {
        this.showing = showing;
    }

    public static final class Builder {
        final Context context;
        List<MulticastManager.MultiCastIpItem> ipItems = new ArrayList<MulticastManager.MultiCastIpItem>();
        MulticastAdapter adapter;
        OnMulticastListener listener;
        /** 上次点击分组时是否吞掉了点击（设备列表为空时吞掉，分组不展开） */
        boolean groupClickConsumed = false;
        private String groupName = "";

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setGroupName(String groupName) {
            this.groupName = groupName;
            return this;
        }

        public Builder setItems(List<MulticastManager.MultiCastIpItem> items) {
            if (items != null) {
                this.ipItems = items;
            }
            return this;
        }

        public Builder setListener(OnMulticastListener listener) {
            this.listener = listener;
            return this;
        }

        public MulticastView create() {
            List<String> groups = new ArrayList<String>();
            groups.add(groupName);
            List<List<MulticastManager.MultiCastIpItem>> children = new ArrayList<List<MulticastManager.MultiCastIpItem>>();
            children.add(ipItems);
            adapter = new MulticastAdapter(context, groups, children);
            return new MulticastView(this);
        }
    }
}
