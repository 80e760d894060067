/*
 * Shows paged recharge records for a device. onCreate reads deviceid and code from the Intent and
 * starts an AliRecharRechersThread for page 1. Each further page is started by the list's
 * load-more callback. Each thread reports back through MoneyHandler, which forwards the message to
 * moneyMessageDispose on the main thread. The first page rebuilds the adapter over list, later
 * pages append to it, and tapping a record opens the payment detail screen with its order id.
 */
package com.eltara.mvp.contract.meContract.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mhd.basekit.viewkit.util.Common;
import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;
import com.eltara.mvp.contract.homepageContract.view.activity.AliPAYTSucessActivity;
import com.eltara.mvp.contract.meContract.model.AlieceRecherEntity;
import com.eltara.mvp.muhedakit.adapter.ASlicabnAdapter;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;
import com.eltara.thread.AliRecharRechersThread;
import com.eltara.view.LoadMoreListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@Route(path = "/main/AliRechargeActivity")
public class AliRechargeActivity extends BaseActivity {
    @ViewInject(R.id.listview_v)
    private LoadMoreListView listview_v;
    ASlicabnAdapter scabnAdapter;
    AliRecharRechersThread threads;
    private String deviceid;
    private String code;
    @ViewInject(R.id.wujilu_c)
    private LinearLayout wujilu_c;
    /**
     * Backs the adapter; page 1 results replace its contents and later pages append to it.
     */
    private List<AlieceRecherEntity>list = new ArrayList<>();
    /**
     * Starts at 1 and is raised by one on each load-more, but only when a network is present.
     */
    private int pageNo=1;
    private MoneyHandler  handlers=new MoneyHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alirechargeactivity);
        setCenterTitle("充值记录");
        setLeftBlack();
        x.view().inject(this);
        deviceid=getIntent().getStringExtra("deviceid");
        code=getIntent().getStringExtra("code");
        // A deviceid of "1" is replaced by the logged-in user's uuid before any request.
        if(deviceid.equals("1")) deviceid= Common.user.getUuid();
        inint();
        inintTheard(pageNo);
    }

    private void inintTheard(int pageNo) {
        if (NetWorkUtils.isNetworkConnected(this)) {
            threads=new AliRecharRechersThread(handlers,deviceid,pageNo+"",code);
            // Only the first page shows the loading dialog; later pages are fetched while the
            // list's footer handles the wait.
            if(pageNo==1)CommonUtil.showLoadding(this,threads);
            threads.start();
        } else {
            CommonUtil.toast(this, "未检测到可用网络");
        }
    }

    private void inint() {
        listview_v.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // pageNo advances only when there is a network to send the request over.
                if (!NetWorkUtils.isNetworkConnected(AliRechargeActivity.this)) {
                    CommonUtil.toast(AliRechargeActivity.this, "未检测到可用网络");
                    listview_v.onLoadMoreComplete();
                    return;
                }
                pageNo=pageNo+1;
                inintTheard(pageNo);
            }
        });

    }
    /**
     * Static, with a weak reference, so a pending message does not keep a finished activity alive;
     * messages that arrive after the activity is collected are dropped.
     */
    private static class MoneyHandler extends Handler {
        WeakReference<com.eltara.mvp.contract.meContract.view.activity.AliRechargeActivity>aliRechargeActivityWeakReference;
        public MoneyHandler(com.eltara.mvp.contract.meContract.view.activity.AliRechargeActivity aliRechargeActivity){
            aliRechargeActivityWeakReference=new WeakReference<AliRechargeActivity>(aliRechargeActivity);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AliRechargeActivity aliRechargeActivity=aliRechargeActivityWeakReference.get();
            if (aliRechargeActivity!=null){
                aliRechargeActivity.moneyMessageDispose(msg);
            }
        }

    }

    private void moneyMessageDispose(Message msg) {
        switch (msg.what){
            // The case that carries the record list in msg.obj, which is cast to a List of
            // AlieceRecherEntity.
            case 10171:
                CommonUtil.dismissLoadding();
                int returnDataSize=((List) msg.obj).size();
                // An empty first page shows the no-records view instead of the list.
                if(returnDataSize==0 &&pageNo==1){
                    listview_v.onLoadMoreCompletes();
                    wujilu_c.setVisibility(View.VISIBLE);
                }else{
                    wujilu_c.setVisibility(View.GONE);
                    // On page 1 the list is cleared and a new adapter is set, so a reload from
                    // page 1 shows no old rows.
                    if(1==pageNo){
                        listview_v.setFootViewAdd();
                        list.clear();
                        list.addAll((Collection<? extends AlieceRecherEntity>) msg.obj);
                        scabnAdapter =new ASlicabnAdapter(this,list);
                        listview_v.setAdapter(scabnAdapter);
                        listview_v.onLoadMoreCompletet();
                        listview_v.onLoadMoreComplete();
                    }else {
                        list.addAll((Collection<? extends AlieceRecherEntity>) msg.obj);
                        scabnAdapter.notifyDataSetChanged();
                        listview_v.onLoadMoreComplete();
                        // An empty later page leaves list unchanged and calls onLoadMoreCompletet,
                        // as the first-page path also does.
                        if (returnDataSize==0) listview_v.onLoadMoreCompletet();
                    }
                }

        // Set again on each result, replacing the previous listener; the size check ignores
        // positions past the records, such as the footer row.
        listview_v.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int postion, long l) {
                if(postion<list.size()){
                    String orcder_iod=    list.get(postion).getOrder_id();
                    Intent intent=   new Intent(AliRechargeActivity.this, AliPAYTSucessActivity.class);
                    intent.putExtra("orderId",orcder_iod);
                    startActivity(intent);
                }
            }
        });

                break;
            default:
                break;
        }
    }
}
