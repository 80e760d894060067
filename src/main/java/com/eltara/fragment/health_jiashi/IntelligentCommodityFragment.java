/*
 * Shows the logged-in user's device list and opens a device page when a row is tapped. On each
 * resume with a user set, initData starts a ZhinengJIajuhread that reports back through the
 * fragment's handler. Message 10003 carries the loaded list, which fills ListDatas and a
 * RecordAdapter; other codes show the empty panel, reload, or schedule a retry. The button and row
 * taps open Market_WebView_Activity2, passing the tapped device's ids for a row, or open
 * LoginActivity when nobody is logged in.
 */
package com.eltara.fragment.health_jiashi;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.eltara.R;
import com.eltara.activity.LoginActivity;
import com.eltara.activity.Market_WebView_Activity2;
import com.eltara.adapter.RecordAdapter;
import com.eltara.common.Common;
import com.eltara.entity.ZhinengJiajuEntity;
import com.eltara.thread.ZhinengJIajuhread;
import com.eltara.utils.NetWorkUtils;
import com.eltara.utils.UILApplication;
import com.eltara.view.LoadMoreListView;

import java.util.ArrayList;
import java.util.List;

public class IntelligentCommodityFragment extends Fragment implements View.OnClickListener {
    /**
     * Page being shown: when it is 1, the 10003 case replaces ListDatas and rebuilds the adapter;
     * any other value appends to the existing adapter's rows.
     */
    private int pageNo=1;
    View view;
    /**
     * Rows behind the RecordAdapter; the row click handler looks up the tapped device in this list
     * by position.
     */
    private List<ZhinengJiajuEntity> ListDatas = new ArrayList<>();
    private LayoutInflater mInflater;

    private ZhinengJIajuhread Thread;

    //下拉更多操作
    private LoadMoreListView mlist;
    private RecordAdapter adapter;
    /**
     * Size of the last list delivered by message 10003; zero on the first page switches to the
     * empty view.
     */
    private int returnDataSize;

    //相关的控件
    @ViewInject(R.id.bt_tianjiashebei)
    private Button bt_tianjiashebei;

    @ViewInject(R.id.shebeixinx)
    private LinearLayout shebeixinx;
    @ViewInject(R.id.shebeixinx)
    private LinearLayout lv_zanwumessage;

    private boolean hasHead = false;

    private static final int SCANNIN_GREQUEST_CODE = 1;

    private Button vPager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in a field, so when the fragment comes back the view is reused
        // and injection and setup run only once.
        if (view == null) {
            view = inflater.inflate(R.layout.activity_mydriver, null);
            // Binds the @ViewInject fields; initView dereferences them, so it must run after this
            // call.
            ViewUtils.inject(this, view);
            initView();
            innit();
        }
        return view;
    }
    private void innit() {
        mlist = (LoadMoreListView) view.findViewById(R.id.gold_list);
    }
    @Override
    public void onResume() {
        super.onResume();

        //判断用户是否登录了
        if (Common.user == null) {
            // Without a logged-in user nothing is loaded and the empty panel is shown, because
            // initData dereferences Common.user.
            shebeixinx.setVisibility(View.VISIBLE);
        } else {
            initData();
        }
    }

    private void initView() {
        shebeixinx.setVisibility(View.GONE);
        bt_tianjiashebei.setOnClickListener(this);
    }

    /**
     * Sets the list's height to the sum of its rows so it shows every row instead of scrolling.
     * Each row is built and measured, and one divider height is added per gap: 3 rows of 120 px
     * with a 2 px divider give 360 + 2 × 2 = 364 px.
     */
    public void setListViewHeightBasedOnChildren(LoadMoreListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }

        int totalHeight = 0;
        int len = listAdapter.getCount();
        for (int i = 0; i < len; i++) {
            View listItem = listAdapter.getView(i, null, listView);
            // measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural height.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }
    /**
     * Created with no Looper argument, so it runs on the thread that builds the fragment; results
     * from the loader thread arrive here, where the views can be changed.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                //获取设备列表
                case 10003:
                    Common.dismissLoadding();
                    // msg.obj holds a List<ZhinengJiajuEntity>; the unchecked casts here and below
                    // depend on the loader sending that type with code 10003.
                    returnDataSize = ((List<ZhinengJiajuEntity>) msg.obj).size();
                    if (1 == pageNo) {
                        if (returnDataSize == 0) {
                            lv_zanwumessage.setVisibility(View.VISIBLE);
                            shebeixinx.setVisibility(View.VISIBLE);
                            mlist.setVisibility(View.GONE);
                        } else {
                            lv_zanwumessage.setVisibility(View.GONE);
                            mlist.setVisibility(View.VISIBLE);
                            // The first page replaces earlier rows, so reloading on every resume
                            // does not duplicate them.
                            ListDatas.clear();
                            ListDatas.addAll((List<ZhinengJiajuEntity>) msg.obj);
                            // A new adapter is built for each first-page result, and it gets the
                            // handler so it can post messages into this same switch.
                            adapter = new RecordAdapter(handler, ListDatas, getActivity());
                            mlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int postion, long l) {
                                    // The adapter's last row is the add-device row, with no device.
                                    if (postion >= ListDatas.size()) {
                                        return;
                                    }
                                    Intent intent = new Intent(getActivity(), Market_WebView_Activity2.class);
                                    intent.putExtra("deviceId",ListDatas.get(postion).getDeviceId());
                                    intent.putExtra("deviceType",ListDatas.get(postion).getDeviceTypeId());
                                    intent.putExtra("shebei","7");
                                    getActivity().startActivity(intent);
                                }
                            });
                            mlist.setAdapter(adapter);
                            // Sizing comes after setAdapter because the height is measured from
                            // the adapter's rows.
                            setListViewHeightBasedOnChildren(mlist);
                        }

                    } else {
                        // Later pages append to the current rows and reuse the adapter built by an
                        // earlier first-page result.
                        ListDatas.addAll((List<ZhinengJiajuEntity>) msg.obj);
                        adapter.notifyDataSetChanged();
                    }
                    break;
                // Code 10004 hides the loading indicator and shows the empty panel; the current
                // list is left as it is.
                case 10004:
                    Common.dismissLoadding();
                    shebeixinx.setVisibility(View.VISIBLE);
                    break;
                // Code 10108 reloads at once, without the login check that the delayed retries
                // make.
                case 10108:
                    Common.dismissLoadding();
                    initData();
                    break;
                // These three codes all retry the load after 3 seconds. Each message schedules its
                // own retry, which loads only if the screen is still in front with a user logged
                // in, as onResume asks; once it has left, onResume loads again.
                case 100030:
                    Common.dismissLoadding();
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            if (isResumed() && Common.user != null) {
                                initData();
                            }
                        }
                    }, 3000);
                    break;
                case 100038:
                    Common.dismissLoadding();
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            if (isResumed() && Common.user != null) {
                                initData();
                            }
                        }
                    }, 3000);
                    break;
                case 1000388:
                    Common.dismissLoadding();
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            if (isResumed() && Common.user != null) {
                                initData();
                            }
                        }
                    }, 3000);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Starts a background load whose result comes back to handler as one of the codes above. It
     * dereferences Common.user, so callers must check that first, as onResume and the retries do.
     * With no uuid or no network nothing is loaded and no message reaches handler.
     */
    public void initData() {
        if(Common.user.getUuid() !=null){
            //判断是否有网络
            if (NetWorkUtils.isNetworkConnected(getActivity())) {
                Thread = new ZhinengJIajuhread(handler);
                Thread.start();
            } else {
                Common.toast(UILApplication.getInstance(), "未检测到可用网络");
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_tianjiashebei:
                //判断用户是否登录了
                if (Common.user == null) {
                    Intent loginintent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(loginintent);
                } else {
                    // Opens the page with no extras, unlike a row tap, which passes the device
                    // ids.
                    Intent intent=new Intent(getActivity(),Market_WebView_Activity2.class);
                    getActivity().startActivity(intent);
                }
                break;
        }
    }
}
