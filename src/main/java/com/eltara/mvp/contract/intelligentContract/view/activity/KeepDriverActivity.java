/*
 * Lists items in pages and lets the user agree to or refuse each one. KeepDriverThread fetches a
 * page and reports through the static handler to keepDriverMessageDispose, which replaces or
 * extends list2 and updates the list view. onResume always reloads from page 0. Reaching the list
 * end advances pageNo and calls initData for the next page. Each row's buttons send a GET to
 * modifyOrderStatusAndReason with agreeStatus 1 or 2. Agreeing reloads the list, while refusing
 * opens DicTionaryActivity with the order id.
 */
package com.eltara.mvp.contract.intelligentContract.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtil;
import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;
import com.eltara.mvp.contract.intelligentContract.model.Drive;
import com.eltara.mvp.contract.intelligentContract.model.KeepDriverEntity;
import com.eltara.mvp.contract.meContract.view.activity.DicTionaryActivity;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;
import com.eltara.thread.KeepDriverThread;
import com.eltara.view.LoadMoreListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class KeepDriverActivity  extends BaseActivity{
    private       LoadMoreListView listview;  //ListView控件
    /**
     * Page number sent to the server; 0 is the first page, and load-more raises it one page at a
     * time.
     */
    private  int pageNo=0;
    private  int pageSize=10;  //每页展示数据数
    private LinearLayout  no_data;
    private TextView tv_tevidmes;
    /**
     * A new thread is made for every request and also handed to showLoadding along with the
     * loading dialog.
     */
    private KeepDriverThread noticeListThread;//开启线程请求接口
    private  int returnDataSize;
    private KeepDriverAadpter taskredpacketsAdapter;
    /**
     * Backing list shared with the adapter, which keeps this same reference, so addAll followed by
     * notifyDataSetChanged shows appended rows.
     */
    private  List<KeepDriverEntity> list2=new ArrayList();
    /**
     * Static and holding the activity only weakly, so a queued message does not keep a finished
     * activity alive; messages that arrive after it is collected are dropped.
     */
    private static class KeepDriverHandler extends Handler {
        WeakReference<KeepDriverActivity> keepDriverActivityWeakReference;
        public KeepDriverHandler(KeepDriverActivity keepDriverActivity) {
            keepDriverActivityWeakReference =new  WeakReference<KeepDriverActivity>(keepDriverActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            KeepDriverActivity keepDriverActivity = keepDriverActivityWeakReference.get();
            if (keepDriverActivity != null) {
                keepDriverActivity.keepDriverMessageDispose(msg);
            }
        }
    }
    /**
     * Created while the activity is being built on the main thread, so messages sent from
     * KeepDriverThread are handled on the UI thread.
     */
    private KeepDriverHandler handler = new KeepDriverHandler(this);
    private void keepDriverMessageDispose(Message msg) {
        // 11102 carries a List<KeepDriverEntity> in obj. 10110 closes the loading dialog and steps
        // back a load-more page. 111402 swaps the list for tv_tevidmes.
        switch (msg.what) {
            case 11102:
                CommonUtil.dismissLoadding();
                // Page 0 replaces the contents and sets a fresh adapter, and later pages append.
                // For example, 10 rows from page 0 plus 10 from page 1 give 20 rows.
                if(pageNo==0){
                    no_data.setVisibility(View.GONE);
                    listview.setVisibility(View.VISIBLE);
                    list2.clear();
                    list2.addAll((List<KeepDriverEntity>) msg.obj);
                    taskredpacketsAdapter =new KeepDriverAadpter(list2,this);
                    listview.setAdapter(taskredpacketsAdapter);
                }else {
                    list2.addAll((List<KeepDriverEntity>) msg.obj);
                    taskredpacketsAdapter.notifyDataSetChanged();
                    listview.onLoadMoreComplete();
                }
                break;
            case 10110:  //从网络获取加载排除错误
                CommonUtil.dismissLoadding();
                if(pageNo>0){
                    // Rolls back the failed page so the next load-more asks for it again: a
                    // failure at page 2 leaves pageNo at 1, and the next scroll requests 2.
                    pageNo -= 1;
                    listview.onLoadMoreComplete();
                }
                break;
            case 111402:
                CommonUtil.dismissLoadding();
                // no_data is not touched here, so only the message view replaces the list.
                tv_tevidmes.setVisibility(View.VISIBLE);
                listview.setVisibility(View.GONE);
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keep_driver);
        title();
        no_data=(LinearLayout)findViewById(R.id.no_data) ;
        listview=(LoadMoreListView)findViewById(R.id.listviews) ;
        tv_tevidmes=(TextView) findViewById(R.id.tv_tevidmes) ;
        //加载更多监听
        listview.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // pageNo advances before the request; initData steps it back if there is no network.
                pageNo += 1;
                initData();
            }
        });
    }
    private void title() {
        setLeftBlack();
        setCenterTitle("积分转让协议");
    }

    /**
     * Used only for load-more, so pageNo is at least 1 here, and only page 1 shows the loading
     * dialog. Without a network it shows a toast and undoes the page step made in onLoadMore.
     */
    public void initData(){
        if (NetWorkUtils.isNetworkConnected(this)) {
            noticeListThread = new KeepDriverThread(handler,""+pageNo,""+pageSize);
            if(pageNo==1){
                CommonUtil.showLoadding(this, noticeListThread);
            }
            noticeListThread.start();
        } else {
            CommonUtil.toast(this, "未检测到可用网络");
            if(pageNo>0){
                pageNo -= 1;
                listview.onLoadMoreComplete();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the screen, including after DicTionaryActivity or a successful agree,
        // reloads from page 0 with a loading dialog. Without a network nothing is requested and
        // the current rows stay.
        pageNo=0;
        if (NetWorkUtils.isNetworkConnected(this)) {
            noticeListThread = new KeepDriverThread(handler,""+pageNo,""+pageSize);
            CommonUtil.showLoadding(this, noticeListThread);
            if(pageNo==1){
                CommonUtil.showLoadding(this, noticeListThread);
            }
            noticeListThread.start();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * 车辆适配器
     */
    private class KeepDriverAadpter extends BaseAdapter {
        private Context mContext;
        private List<KeepDriverEntity> mList;
        public KeepDriverAadpter(List<KeepDriverEntity> mList, Context context) {
            this.mList = mList;
            this.mContext = context;
        }
        @Override
        public int getCount() {
            // A null or empty list gives 0 rows.
            if(mList!=null && mList.size()!=0){
                return mList.size();
            }
            return 0;
        }
        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
        private Handler handler;
        private ViewHolder holder;
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // Rows are recycled through the holder in the view tag, so the views are looked up
            // only when a row is first inflated.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_keep_driver_adapter, null);
                holder.tv_keep_messah = (TextView)convertView.findViewById(R.id.tv_keep_messah);
                holder.tv_keep_messaf = (TextView)convertView.findViewById(R.id.tv_keep_messaf);
                holder.bt_keep_cance = (Button)convertView.findViewById(R.id.bt_keep_cance);
                holder.bt_keep_btn = (Button)convertView.findViewById(R.id.bt_keep_btn);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_keep_messah.setText(mList.get(position).getCarName());
            holder.tv_keep_messaf.setText("车架号:"+mList.get(position).getFrame());
            // Listeners are set again on every bind, so a recycled row's buttons act on the item
            // now at that position.
            holder.bt_keep_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    inint(position);
                }
            });
            holder.bt_keep_cance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    inints(position);
                }
            });
            return convertView;
        }
        // 暂存列表项的控件
        private class ViewHolder {
            TextView tv_keep_messah;
            TextView  tv_keep_messaf;
            Button bt_keep_cance;
            Button bt_keep_btn;

        }
        /**
         * 同意接口
         */
        private void inint(int position) {
            // The order id comes from the row's item, and agreeStatus 1 marks agreement.
            String url = Common.url+"/app/userProtocolOrder/modifyOrderStatusAndReason.html"+ "?uuid=" + Common.user.getUuid()+"&orderId="+mList.get(position).getOrderId()+"&agreeStatus="+1;
            RequestParams params = new RequestParams(url);
            HttpUtil.sendGet(KeepDriverActivity.this, params, new org.xutils.common.Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    JSONObject jsons;
                    try {
                        jsons = new JSONObject(result);
                        String resultCode = Common.getJsonValue(jsons, "code");
                        String message = Common.getJsonValue(jsons, "message");
                        if("200".equals(resultCode)){
                            // Reloads the list from page 0 by running the resume path. Any code
                            // other than "200" shows the server message.
                            onResume();
                        }else {
                            CommonUtil.toast(mContext,message);
                        }
                    } catch (JSONException e) {
                        // A response that is not valid JSON shows a generic failure toast.
                        e.printStackTrace();
                        CommonUtil.toast(mContext,"操作失败");
                    }
                }
                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Any transport failure, not only a timeout, shows the same toast.
                    CommonUtil.toast(mContext,"连接超时");
                }
                @Override
                public void onCancelled(CancelledException cex) {

                }
                @Override
                public void onFinished() {

                }
            });
        }
        /**
         * 拒绝接口
         */
        private void inints(int position) {
            // Same request as inint but with agreeStatus 2. Success opens DicTionaryActivity with
            // the order id instead of reloading, and the reload happens in onResume when the user
            // comes back.
            String url = Common.url+"/app/userProtocolOrder/modifyOrderStatusAndReason.html"+ "?uuid=" + Common.user.getUuid()+"&orderId="+mList.get(position).getOrderId()+"&agreeStatus="+2;
            RequestParams params = new RequestParams(url);
            HttpUtil.sendGet(KeepDriverActivity.this, params, new org.xutils.common.Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    JSONObject jsons;
                    try {
                        jsons = new JSONObject(result);
                        String resultCode = Common.getJsonValue(jsons, "code");
                        String message = Common.getJsonValue(jsons, "message");
                        if("200".equals(resultCode)){
                            Intent  intent=new Intent(mContext, DicTionaryActivity.class);
                            intent.putExtra("orderId",mList.get(position).getOrderId());
                            startActivity(intent);
                        }else {
                            CommonUtil.toast(mContext,message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        CommonUtil.toast(mContext,"操作失败");
                    }
                }
                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    CommonUtil.toast(mContext,"连接超时");
                }
                @Override
                public void onCancelled(CancelledException cex) {

                }
                @Override
                public void onFinished() {

                }
            });
        }
        class click implements View.OnClickListener{
            private  Drive drive;
            public click(Drive drive){
                this.drive=drive;
            }
            @Override
            public void onClick(View arg0) {
                Message msg = Message.obtain();
                msg.what=1115;
                msg.obj=drive;
                handler.sendMessage(msg);
            }
        }
    }
}
