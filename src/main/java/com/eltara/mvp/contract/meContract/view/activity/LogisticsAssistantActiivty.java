/*
 * Shows the logistics message list (message type "2") with pull-to-refresh paging, fed by
 * MessageListPresenterImpl through the MessageListContract.View callbacks. onCreatInit builds the
 * views, then requests page 1 and registers a ReplaceInterface that reloads page 1 when the base
 * activity calls it. resetView replaces or extends dataBeanList according to pageNo. A click opens
 * the entry's URL in Market_WebView_Activity, with query parameters chosen by the entry's type and
 * host.
 */
package com.eltara.mvp.contract.meContract.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.oldUtil.SPUtil;
import com.eltara.R;
import com.eltara.databinding.LogisticsassistantBinding;
import com.eltara.mvp.base.BaseDBActivity;
import com.eltara.mvp.contract.homepageContract.view.activity.Market_WebView_Activity;
import com.eltara.mvp.contract.meContract.iContract.MessageListContract;
import com.eltara.mvp.contract.meContract.model.LogisDto;
import com.eltara.mvp.contract.meContract.presenter.MessageListPresenterImpl;
import com.eltara.mvp.muhedakit.adapter.LogisticsAssistantAdapter;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.util.MD5Util;
import com.eltara.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class LogisticsAssistantActiivty extends BaseDBActivity <LogisticsassistantBinding> implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener, MessageListContract.View{

    private MessageListContract.MessageReadAllCapital messageReadAllCapital;

    private static final String MESSAGE_CENTER_LIST = Common.url + "/message/getAllMessage.html";

    List<LogisDto> dataBeanList = new ArrayList<>();
    LogisticsAssistantAdapter logisticsAssistantAdapter;
    /**
     * A 1-based page number; page 1 replaces the list and higher pages add to it.
     */
    private int pageNo = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.logisticsassistant;
    }

    @Override
    protected void onCreatInit() {
        inint();
        initConnet();
    }
    private void initConnet() {
        messageReadAllCapital = new MessageListPresenterImpl(this);
        messageReadAllCapital.getMessageListDrawData(MESSAGE_CENTER_LIST, Common.user.getUuid(), "2","1");

        // The base activity keeps this callback; when it calls replace, the list is reloaded from
        // page 1.
        setReplaceInterface(new ReplaceInterface() {
            @Override
            public void replace() {
                replaceShow();
                messageReadAllCapital.getMessageListDrawData(MESSAGE_CENTER_LIST,Common.user.getUuid(), "2","1");
            }
        });
    }

    private void inint() {
        mBinding.titleInclude.backLin.setVisibility(View.VISIBLE);
        mBinding.titleInclude.backLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogisticsAssistantActiivty.this.finish();
            }
        });
        mBinding.titleInclude.titleText.setText("物流助手");
        logisticsAssistantAdapter = new LogisticsAssistantAdapter(this, dataBeanList);
        mBinding.pushMessageActicty.setAdapter(logisticsAssistantAdapter);
        mBinding.pushMessageActicty.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int postion, long l) {
                Intent intent = new Intent(LogisticsAssistantActiivty.this, Market_WebView_Activity.class);
                String url_dm=dataBeanList.get(postion).getContent().getRediectUrl();
                String url_type=dataBeanList.get(postion).getTypeStatus();
                String password = SPUtil.getString("password", "");
                String md5 = MD5Util.getMD5String(password);
                // For type "2" entries the stored path is resolved against Common.mallurl.
                // Otherwise the URL is used as it is, and isOwnHost decides whether the account
                // query parameters are added. Every branch ends with newVersion=true.
                if ("2".equals(url_type)){
                    intent.putExtra("type",Common.mallurl+ "/"+url_dm+"&userName="+  Common.user.getMobile()+"&password="+md5+"&newVersion=true");

                }else if (isOwnHost(url_dm)) {
                    intent.putExtra("type",url_dm+ "&userName="+  Common.user.getMobile()+"&password="+md5+"&newVersion=true");
                }else {
                    intent.putExtra("type",url_dm+ "&newVersion=true");
                }
                intent.putExtra("code",2);
                startActivity(intent);
            }
        });
        // The footer stays hidden until resetView sees a full page of at least 10 items.
        mBinding.ptrDataRefreshView.removeFooter();
        mBinding.ptrDataRefreshView.setOnFooterRefreshListener(this);
        mBinding.ptrDataRefreshView.setOnHeaderRefreshListener(this);
    }

    /**
     * Returns true only when the URL's host equals, ignoring case, the host of Common.mallurl or
     * Common.url. A null URL, or one without a host such as a relative path like orders?id=1,
     * returns false, so that entry gets only the newVersion flag.
     */
    private static boolean isOwnHost(String url) {
        if (url == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        return host.equalsIgnoreCase(Uri.parse(Common.mallurl).getHost())
                || host.equalsIgnoreCase(Uri.parse(Common.url).getHost());
    }
    @Override
    public void showProgressDialog() {
           // Progress display is handed to the base activity, and dismiss receives the type the
           // presenter reports.
           show();
    }

    @Override
    public void hideProgressDialog(int type) {
        dismiss(type);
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
        // For example, a page of 10 items shows the footer for loading more, while a page of 4
        // leaves it off and paging ends there.
        if(logisDtos.size()>=10){
            mBinding.ptrDataRefreshView.addFooterView();
        }
        mBinding.ptrDataRefreshView.onFooterRefreshComplete();
        mBinding.ptrDataRefreshView.onHeaderRefreshComplete();
        if (pageNo == 1) {
            dataBeanList.clear();
        }
        dataBeanList.addAll(logisDtos);
        logisticsAssistantAdapter.notifyDataSetChanged();
    }
    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // pageNo is incremented before the request so the next page number is sent; resetView adds
        // the answer to the list.
        pageNo++;
        messageReadAllCapital.getMessageListDrawData(MESSAGE_CENTER_LIST, Common.user.getUuid(), "2", pageNo + "");
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        pageNo = 1;
        messageReadAllCapital.getMessageListDrawData(MESSAGE_CENTER_LIST, Common.user.getUuid(), "2", pageNo + "");
    }
}
