/*
 * Shows a paged grid of goods for the location, city and flag extras in the intent, loading more
 * as the user scrolls to the end. Each page is fetched by a JifenGoodsThread, and its result
 * reaches moreMessageDispose through MoreGoodsHandler on the main thread. That method appends the
 * items and decides whether more pages can follow. While they can, the list ends with a null entry
 * standing for the footer cell, which is removed before each append and added again after a full
 * page. The scroll listener and the result handler share currentPage, isLoadFinished and
 * footerStatus.
 */
package com.eltara.mvp.contract.intelligentContract.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;

import com.mhd.basekit.viewkit.util.oldUtil.SPUtil;
import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;
import com.eltara.mvp.contract.homepageContract.model.MarkcetEntity;
import com.eltara.mvp.contract.homepageContract.view.activity.ShoppingDetailActivity;
import com.eltara.mvp.muhedakit.adapter.JifenGoodsAdapter;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.util.MD5Util;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;
import com.eltara.thread.JifenGoodsThread;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SeeMoreActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.gridView)
    private GridView gv;
    private List<MarkcetEntity> list;
    private JifenGoodsAdapter adapter;
    /**
     * Becomes true once a page shorter than pageSize arrives; after that, scrolling to the end
     * sends no more requests.
     */
    private boolean isLoadFinished = false;
    private int pageSize = 20;
    private int currentPage = 1;
    private int count = 215;
    /**
     * The footer status saved just before a next-page request, restored if that request fails.
     */
    private int footerStatus;
    private MoreGoodsHandler handler = new MoreGoodsHandler(this);
    String lat;
    String lng;
    String citys;
    String paramFlag;
    String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chakan_geng);
        x.view().inject(this);
        lat = getIntent().getStringExtra("lat");
        lng = getIntent().getStringExtra("lng");
        citys = getIntent().getStringExtra("citys");
        paramFlag = getIntent().getStringExtra("paramFlag");
        title = getIntent().getStringExtra("title");
        if (title != null) {
            setCenterTitle(title);
        } else {
            setCenterTitle("补贴商品");
        }
        try {
            list = new ArrayList<>();
            inint();
            setLeftBlack();
            onfresh();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Fetches currentPage with the loading dialog tied to the thread; without a connection it only
     * shows a toast and sends no request.
     */
    public void onfresh() {
        if (NetWorkUtils.isNetworkConnected(this)) {
            if (adapter != null) adapter.setFooterViewStatus(2);//开始刷新时启动上拉加载更多
            Thread thread = new JifenGoodsThread(handler, "" + currentPage, "" + pageSize, lat
                    , lng, citys, paramFlag);
            CommonUtil.showLoadding(this, thread);
            thread.start();

        } else {
            CommonUtil.toast(this, "未检测到可用网络");
        }
    }
    private void inint() {
        adapter = new JifenGoodsAdapter(this, list);
        gv.setAdapter(adapter);
        gv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Fires only when scrolling stops with the last cell visible; for example, 20
                // goods plus the null footer make 21 cells, so seeing position 20 requests page 2.
                if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
                    // A footer status of 2 marks a request already in flight, so repeated idle
                    // events while it runs do not send duplicate page requests.
                    if (!isLoadFinished && adapter.getFooterView().getStatus() != 2) {
                        footerStatus = adapter.getFooterView().getStatus();
                        currentPage += 1;
                        if (adapter != null)
                            adapter.setFooterViewStatus(2);//开始刷新时启动上拉加载更多
                        new JifenGoodsThread(handler, "" + currentPage, "" + pageSize, lat, lng, citys,
                                paramFlag).start();

                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The footer cell stands on the null placeholder and opens nothing.
                if (list.get(position) == null) {
                    return;
                }
                Intent intent = new Intent(SeeMoreActivity.this, ShoppingDetailActivity.class);
                // The detail screen gets the item id as text along with the stored password
                // preference, which is read again on each click.
                String password = SPUtil.getString("password", "");
                MD5Util.getMD5String(password);
                intent.putExtra("code", 0);
                intent.putExtra("type", "");
                intent.putExtra("id", "" + list.get(position).getId());
                intent.putExtra("password", password);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_lin:
                finish();
                break;
        }
    }

    /**
     * Holds the activity only weakly so that a pending thread result does not keep a closed screen
     * alive; results that arrive after it is collected are dropped.
     */
    private static class MoreGoodsHandler extends Handler {
        WeakReference<SeeMoreActivity> chakanGengActivityWeakReference;

        public MoreGoodsHandler(SeeMoreActivity activity) {
            chakanGengActivityWeakReference = new WeakReference<>(activity);
        }


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SeeMoreActivity activity = chakanGengActivityWeakReference.get();
            if (activity != null) {
                activity.moreMessageDispose(msg);
            }
        }

    }

    private void moreMessageDispose(Message msg) {
        switch (msg.what) {
            case 10121://成功
                CommonUtil.dismissLoadding();
                // The trailing null placeholder is removed before new items are added, so the
                // footer cell never ends up in the middle of the list.
                if (list.size() != 0) {
                    if (adapter.isFooterViewEnable()) list.remove(list.get(list.size() - 1));//去掉底部的item
                }
                // The thread is expected to send a List of MarkcetEntity as msg.obj with this
                // code; the cast is unchecked.
                List<MarkcetEntity> addList = (List<MarkcetEntity>) msg.obj;
                if (currentPage != 1 && addList.size() == 0) {
                    CommonUtil.toast(this, "没有更多的数据");
                    isLoadFinished = true;
                    list.addAll(addList);
                    adapter.setFootreViewEnable(false);
                    adapter.notifyDataSetChanged();
                } else if (addList.size() < pageSize) {
                    isLoadFinished = true;
                    list.addAll(addList);
                    adapter.setFootreViewEnable(false);
                    adapter.notifyDataSetChanged();
                } else {
                    list.addAll(addList);
                    list.add(null);
                    adapter.setFootreViewEnable(true);
                    adapter.notifyDataSetChanged();
                }
                // This runs only for an empty first page.
                if (currentPage == 1 && addList.size() == 0) {
                    CommonUtil.toast(this, "很抱歉，当前城市未开通服务套餐");
                }
                break;

            case 10122://失败
                CommonUtil.dismissLoadding();

                // The text of a failed load is shown exactly as msg.obj renders it. A failed next
                // page steps the counter back and leaves the loading state, so scrolling asks for
                // it again.
                CommonUtil.toast(this, msg.obj.toString());
                // A failed first page leaves currentPage at 1 and the footer as it was.
                if (currentPage > 1) {
                    currentPage--;
                    adapter.setFooterViewStatus(footerStatus);
                }
                break;
        }
    }
}
