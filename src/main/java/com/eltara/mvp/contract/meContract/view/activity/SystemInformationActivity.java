/*
 * Lists messages page by page in a pull-to-refresh list, with a button that opens
 * ZhinengJIajuActivity or starts a device binding thread. onCreatInit sets up the title, adapter
 * and listeners, then asks MessageListPresenterImpl for page 1. resetView takes each loaded page
 * and merges it into dataBeanList. A pull down resets pageNo to 1, and a pull up increments it
 * before requesting again. The button checks Common.user and the "isBindingTan" flag in the
 * "eltara" preferences, and otherwise starts BangdingShebeiThread, whose outcome arrives at the
 * anonymous handler.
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
import com.eltara.databinding.SysteminformationactivityBinding;
import com.eltara.mvp.base.BaseDBActivity;
import com.eltara.mvp.contract.homepageContract.view.activity.Market_WebView_Activity2;
import com.eltara.mvp.contract.intelligentContract.view.activity.WebViewDevviceActivity;
import com.eltara.mvp.contract.intelligentContract.view.activity.ZhinengJIajuActivity;
import com.eltara.mvp.contract.meContract.iContract.MessageListContract;
import com.eltara.mvp.contract.meContract.model.LogisDto;
import com.eltara.mvp.contract.meContract.presenter.MessageListPresenterImpl;
import com.eltara.mvp.muhedakit.adapter.SystemInformationAdapter;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;
import com.eltara.mvp.muhedakit.util.UILApplication;
import com.eltara.thread.BangdingShebeiThread;
import com.eltara.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心 设备绑定指南
 */
public class SystemInformationActivity extends BaseDBActivity<SysteminformationactivityBinding> implements MessageListContract.View, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {
    SystemInformationAdapter systemInformationAdapter;

    /**
     * Built once from Common.url when the class is initialised; a later change to Common.url does
     * not alter this address.
     */
    private static final String MESSAGE_CENTER_LIST = Common.url + "/message/getAllMessage.html";
    /**
     * The current page, starting at 1; resetView uses pageNo == 1 to decide whether to clear the
     * list before adding.
     */
    private int pageNo = 1;


    /**
     * Shared with the adapter by reference, so it is cleared and extended in place and never
     * reassigned.
     */
    List<LogisDto> dataBeanList = new ArrayList<>();
    private MessageListContract.MessageReadAllCapital messageReadAllCapital;
    private BangdingShebeiThread bangdingshebei;

    @Override
    protected int getLayoutId() {
        return R.layout.systeminformationactivity;
    }

    @Override
    protected void onCreatInit() {
        inint();
        initConnet();
    }

    private void initConnet() {
        messageReadAllCapital = new MessageListPresenterImpl(this);
        // The fourth argument is the page number as text, matching the initial pageNo of 1; the
        // refresh methods below pass pageNo there.
        messageReadAllCapital.getMessageListDrawData(MESSAGE_CENTER_LIST, Common.user.getUuid(), "5", "1");
    }

    private void inint() {
        mBinding.titleInclude.backLin.setVisibility(View.VISIBLE);
        mBinding.titleInclude.titleText.setText("智能插座");
        mBinding.titleInclude.backLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The footer starts removed, and resetView adds it back only for a full enough page.
        mBinding.ptrDataRefreshView.removeFooter();
        systemInformationAdapter = new SystemInformationAdapter(SystemInformationActivity.this, dataBeanList);
        mBinding.pushMessageActicty.setAdapter(systemInformationAdapter);
        mBinding.pushMessageActicty.setSelection(130);
        mBinding.ptrDataRefreshView.setOnFooterRefreshListener(this);
        mBinding.ptrDataRefreshView.setOnHeaderRefreshListener(this);
        mBinding.settingPag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no logged-in user, the button goes straight to ZhinengJIajuActivity with
                // empty lat and lng extras.
                if (Common.user == null) {
                    Intent intent = new Intent(SystemInformationActivity.this, ZhinengJIajuActivity.class);
                    intent.putExtra("lat", "");
                    intent.putExtra("lng", "");
                    startActivity(intent);
                } else {
                    SharedPreferences share = getSharedPreferences("eltara", MODE_PRIVATE);

                    // Defaults to false and is set true only by the 101080 case of the handler
                    // below; once set, later clicks skip binding and open ZhinengJIajuActivity
                    // directly.
                    boolean isBindingTan = share.getBoolean("isBindingTan", false);
                    if (isBindingTan == true) {
                        Intent intent = new Intent(SystemInformationActivity.this, ZhinengJIajuActivity.class);
                        intent.putExtra("lat", "");
                        intent.putExtra("lng", "");
                        startActivity(intent);
                    } else {
                        if (NetWorkUtils.isNetworkConnected(SystemInformationActivity.this)) {
                            // The thread is given the handler for its result; no loading dialog is
                            // opened here, though both handler cases dismiss one.
                            bangdingshebei = new BangdingShebeiThread(handler);
                            bangdingshebei.start();

                        } else {
                            CommonUtil.toast(UILApplication.getInstance().getContext(), "未检测到可用网络");
                        }

                    }
                }
            }


        });
        mBinding.pushMessageActicty.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int postion, long l) {
                Intent intent = new Intent(SystemInformationActivity.this, WebViewDevviceActivity.class);
                // Uses the clicked position as an index into dataBeanList and passes that item's
                // content URL as "url_server".
                intent.putExtra("url_server", dataBeanList.get(postion).getContent().getDmUrl());
                startActivity(intent);

            }
        });
    }

    // 设备绑定结果处理
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // On this code the dialog is closed and ZhinengJIajuActivity opens with no extras.
                case 10108:// 设备绑定成功返回信息
                    CommonUtil.dismissLoadding();
                    Intent intent = new Intent(SystemInformationActivity.this, ZhinengJIajuActivity.class);
                    startActivity(intent);
                    break;
                // After repeated binding failures the flag is saved in the "eltara" preferences.
                // The same file and key are read in the click handler above.
                case 101080:// 设备绑定多次失败
                    CommonUtil.dismissLoadding();
                    SharedPreferences share = getSharedPreferences("eltara", MODE_PRIVATE);
                    SharedPreferences.Editor edi = share.edit();
                    edi.putBoolean("isBindingTan", true);
                    edi.commit();
                    Intent intents = new Intent(SystemInformationActivity.this, Market_WebView_Activity2.class);
                    intents.putExtra("shebei", "8");
                    startActivity(intents);
                    break;

            }
        }
    };

    @Override
    public void showProgressDialog() {
        // Shows a loading dialog that is not tied to a thread, unlike the thread-bound dialog used
        // for device binding.
        CommonUtil.showLoaddingWithoutThread(this);
    }

    @Override
    public void hideProgressDialog(int type) {
        // The type argument is not used; every call simply dismisses the dialog.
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
        // A page of 10 or more items may have more after it, so the load-more footer is shown.
        // Smaller pages leave the footer removed.
        mBinding.ptrDataRefreshView.removeFooter();
        if (logisDtos.size() >= 10) {
            mBinding.ptrDataRefreshView.addFooterView();
        }
        // Both refresh indicators are completed whichever gesture started the load.
        mBinding.ptrDataRefreshView.onFooterRefreshComplete();
        mBinding.ptrDataRefreshView.onHeaderRefreshComplete();
        // On page 1 the button is hidden if the page is empty, shown otherwise, and old items are
        // dropped before the new page is added; later pages are only appended. Example: after
        // pages 1 and 2 with 10 items each, a pull down resets pageNo to 1 and the list shrinks
        // back to that page's items.
        if (pageNo == 1) {
            if (logisDtos.size() == 0) {
                mBinding.settingPag.setVisibility(View.INVISIBLE);
            } else{
                mBinding.settingPag.setVisibility(View.VISIBLE);
            }
            dataBeanList.clear();
        }
        dataBeanList.addAll(logisDtos);
        systemInformationAdapter.notifyDataSetChanged();


    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Raised before the request, so the call asks for the next page, for example going from 1
        // to 2.
        pageNo++;
        messageReadAllCapital.getMessageListDrawData(MESSAGE_CENTER_LIST, Common.user.getUuid(), "5", pageNo + "");

    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Resetting to 1 makes resetView clear the list when this page arrives.
        pageNo = 1;
        messageReadAllCapital.getMessageListDrawData(MESSAGE_CENTER_LIST, Common.user.getUuid(), "5", pageNo + "");

    }


}
