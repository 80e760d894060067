/*
 * Shows a paged list of device messages of one type, fetched through MessageListPresenterImpl, and
 * sends the user on to device pages. onCreatInit reads the type from the intent, builds the views,
 * then requests page 1. The presenter answers through the MessageListContract.View callbacks, and
 * resetView either replaces or extends dataBeanList depending on pageNo. Pull-down resets pageNo
 * to 1 and pull-up increments it before each request. The settings button either opens
 * ZhinengJIajuActivity directly or starts BangdingShebeiThread with the handler field, whose
 * messages decide which page follows and may set the stored isBindingTan flag.
 */
package com.eltara.mvp.contract.meContract.view.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.mhd.basekit.viewkit.util.Common;
import com.eltara.R;
import com.eltara.databinding.IntelligentinformationactivityBinding;
import com.eltara.mvp.base.BaseDBActivity;
import com.eltara.mvp.contract.homepageContract.view.activity.Market_WebView_Activity2;
import com.eltara.mvp.contract.intelligentContract.view.activity.WebViewDevviceActivity;
import com.eltara.mvp.contract.intelligentContract.view.activity.ZhinengJIajuActivity;
import com.eltara.mvp.contract.meContract.iContract.MessageListContract;
import com.eltara.mvp.contract.meContract.model.LogisDto;
import com.eltara.mvp.contract.meContract.presenter.MessageListPresenterImpl;
import com.eltara.mvp.muhedakit.adapter.IntelligentInformationAdapter;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;
import com.eltara.mvp.muhedakit.util.UILApplication;
import com.eltara.thread.BangdingShebeiThread;
import com.eltara.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：智能冷链
 */
public class IntelligentColdChainActivity extends BaseDBActivity<IntelligentinformationactivityBinding> implements MessageListContract.View, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener{
    private MessageListContract.MessageReadAllCapital messageReadAllCapital;

    private static final String MESSAGE_CENTER_LIST = Common.url + "/message/getAllMessage.html";

    /**
     * onCreatInit overwrites this default with the intent extra, so it lasts only until then; when
     * the extra is absent the field becomes null.
     */
    private String messageType = "6";

    IntelligentInformationAdapter systemInformationAdapter;

    /**
     * A 1-based page counter sent with every request; resetView uses it to tell a fresh load from
     * an appended page.
     */
    private int pageNo = 1;

    List<LogisDto> dataBeanList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.intelligentinformationactivity;
    }

    @Override
    protected void onCreatInit() {
        messageType = getIntent().getStringExtra("messageType");
        inint();
        // inint must run first, because it creates systemInformationAdapter, which resetView uses
        // when the presenter answers.
        initConnet();
    }

    private void initConnet() {
        messageReadAllCapital = new MessageListPresenterImpl(this);
        messageReadAllCapital.getMessageListDrawData(MESSAGE_CENTER_LIST, Common.user.getUuid(), messageType,"1");
    }

    private void inint() {
        mBinding.titleInclude.backLin.setVisibility(View.VISIBLE);
        // The literal is on the left, so a null messageType falls through to the cold chain title
        // instead of throwing.
        if("7".equalsIgnoreCase(messageType)){
            mBinding.titleInclude.titleText.setText("智能净水器");
        }else{
            mBinding.titleInclude.titleText.setText("智能冷链");
        }


        mBinding.titleInclude.backLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntelligentColdChainActivity.this.finish();
            }
        });
        // There is no footer until a page turns out full; resetView adds it back when at least 10
        // items arrive.
        mBinding.ptrDataRefreshView.removeFooter();
        systemInformationAdapter = new IntelligentInformationAdapter(this, dataBeanList,messageType);
        mBinding.pushMessageActicty.setAdapter(systemInformationAdapter);
        mBinding.pushMessageActicty.setSelection(130);
        mBinding.ptrDataRefreshView.setOnFooterRefreshListener(this);
        mBinding.ptrDataRefreshView.setOnHeaderRefreshListener(this);
        mBinding.settingPag.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Without a logged-in user the binding check is skipped and the device page opens
                // directly.
                if (Common.user == null) {

                    Intent intent = new Intent(IntelligentColdChainActivity.this, ZhinengJIajuActivity.class);
                    intent.putExtra("lat", "");
                    intent.putExtra("lng", "");
                    startActivity(intent);
                } else {
                    SharedPreferences share = IntelligentColdChainActivity.this.getSharedPreferences("eltara", 0);
                    // The 101080 branch of handler sets this flag to true; after that, clicks open
                    // the device page without starting the binding thread again.
                    boolean isbinding = share.getBoolean("isBindingTan", false);
                    if (isbinding) {
                        Intent intent = new Intent(IntelligentColdChainActivity.this, ZhinengJIajuActivity.class);
                        intent.putExtra("lat", "");
                        intent.putExtra("lng", "");
                        startActivity(intent);
                    } else {
                        if (NetWorkUtils.isNetworkConnected(IntelligentColdChainActivity.this)) {

                            // The thread receives handler, so its outcome comes back through
                            // handleMessage; without a network connection only a toast is shown.
                            bangdingshebei = new BangdingShebeiThread(handler);
                            bangdingshebei.start();
                        } else {

                            CommonUtil.toast(UILApplication.getInstance(), "未检测到可用网络");
                        }
                    }
                }
            }
        });
        mBinding.pushMessageActicty.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int postion, long l) {
                Intent intent = new Intent(IntelligentColdChainActivity.this, WebViewDevviceActivity.class);
                // postion indexes dataBeanList, so the list must stay in the same order as the
                // rows the adapter shows.
                intent.putExtra("url_server", dataBeanList.get(postion).getContent().getDmUrl());
                startActivity(intent);
            }
        });
    }


    @Override
    public void showProgressDialog() {
        CommonUtil.showLoaddingWithoutThread(this);
    }

    @Override
    public void hideProgressDialog(int type) {
        CommonUtil.dismissLoadding();
    }

    @Override
    public void error() {
        CommonUtil.toast(this, "连接超时");
    }

    @Override
    public void toastMessage(String message) {
        CommonUtil.toast(this, message);
    }

    @Override
    public void resetView(List<LogisDto> logisDtos) {
        mBinding.ptrDataRefreshView.removeFooter();
        // A page of 10 or more items means more may exist, so the footer for loading the next page
        // is offered; for example, 10 items show the footer and 7 items leave it off.
        if(logisDtos.size()>=10){
            mBinding.ptrDataRefreshView.addFooterView();
        }
        mBinding.ptrDataRefreshView.onFooterRefreshComplete();
        mBinding.ptrDataRefreshView.onHeaderRefreshComplete();
        // Page 1 replaces the list and toggles the settings button (INVISIBLE keeps its space in
        // the layout); later pages are added after what is already shown.
        if (pageNo == 1) {
            if(logisDtos.size()==0){
                mBinding.settingPag.setVisibility(View.INVISIBLE);
            }else{
                mBinding.settingPag.setVisibility(View.VISIBLE);
            }
            dataBeanList.clear();
        }
        dataBeanList.addAll(logisDtos);
        systemInformationAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // pageNo advances before the request, so the number sent is the page being asked for.
        pageNo++;
        messageReadAllCapital.getMessageListDrawData(MESSAGE_CENTER_LIST, Common.user.getUuid(), messageType, pageNo + "");
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        pageNo = 1;
        messageReadAllCapital.getMessageListDrawData(MESSAGE_CENTER_LIST, Common.user.getUuid(),messageType, pageNo + "");
    }

    private BangdingShebeiThread bangdingshebei;
    /**
     * The handler is created in a field initializer on the main thread, so handleMessage runs on
     * the UI thread; any code other than the two below is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 10108: {// 用户没有绑定设备

                    CommonUtil.dismissLoadding();
                    startActivity(new Intent(IntelligentColdChainActivity.this, ZhinengJIajuActivity.class));
                    break;
                }
                case 101080: {//用户第一次绑定设备

                    CommonUtil.dismissLoadding();
                    SharedPreferences share = IntelligentColdChainActivity.this.getSharedPreferences("eltara", 0);
                    SharedPreferences.Editor edi = share.edit();
                    edi.putBoolean("isBindingTan", true);
                    // commit writes synchronously, so the flag is stored before the next screen
                    // opens.
                    edi.commit();
                    Intent intent = new Intent(IntelligentColdChainActivity.this, Market_WebView_Activity2.class);
                    intent.putExtra("shebei", "8");
                    startActivity(intent);
                    break;
                }

                default:
                    break;
            }

        }
    };


}
