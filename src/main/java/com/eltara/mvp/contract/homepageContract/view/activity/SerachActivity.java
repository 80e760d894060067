/*
 * Runs a paged product search shown in a GridView. Pressing the keyboard's search key strips
 * whitespace from the query, resets the list and the page to 1, and calls onfresh, which starts a
 * JifenGoodSerThread behind a loading dialog. Results come back through SearchHandler to
 * searchMessageDispose, which appends each page to the shared list behind JifenSerachAdapter. When
 * scrolling stops on the last item, the next page is requested with the same query, lat, lng and
 * area. currentPage, isLoadFinished, lastFooterStatus and search_shopd are shared between the
 * scroll listener and the result handler.
 */
package com.eltara.mvp.contract.homepageContract.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mhd.basekit.viewkit.util.oldUtil.SPUtil;
import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;
import com.eltara.mvp.contract.homepageContract.model.MarkcetEntity;
import com.eltara.mvp.muhedakit.adapter.JifenSerachAdapter;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.util.NetWorkUtils;
import com.eltara.thread.JifenGoodSerThread;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SerachActivity extends BaseActivity implements View.OnClickListener {


    @ViewInject(R.id.setachr)
    private TextView setachr;


    @ViewInject(R.id.tv_serach_se)
    private LinearLayout tv_serach_se;

    @ViewInject(R.id.gridserach)
    private GridView gv_serach;
    /**
     * Set true when a page returns fewer than pageSize items, which stops the scroll listener from
     * asking for more; a full page sets it back to false.
     */
    private boolean isLoadFinished = false;
    /**
     * Footer status saved just before a scroll request sets it to 2, so a failed request can
     * restore it.
     */
    private int lastFooterStatus;
    /**
     * Backing list handed to the adapter in inint. After a full page it ends with a null
     * placeholder for the footer, which the next result removes before appending.
     */
    private List<MarkcetEntity> list;

    private int pageSize = 20;
    /**
     * 1-based page number sent with each request. It is advanced before a scroll request and
     * stepped back if that request fails.
     */
    private int currentPage = 1;
    private JifenSerachAdapter adapter;
    private SearchHandler handler = new SearchHandler(this);
    @ViewInject(R.id.search_shop)
    private EditText search_shop;

    /**
     * Last submitted query with all whitespace removed; every later page request reuses it, so
     * scrolling continues the same search.
     */
    private String search_shopd;

    /**
     * These three values are read from intent extras in onCreate and passed unchanged to every
     * request.
     */
    private String lat;
    private String lng;
    private String area;

    /**
     * Holds the activity only weakly, so a request thread keeping the handler does not keep a
     * closed screen alive; messages that arrive after the activity is collected are dropped.
     */
    private static class SearchHandler extends Handler {
        WeakReference<SerachActivity> serachActivityWeakReference;

        public SearchHandler(SerachActivity serachActivity) {
            serachActivityWeakReference = new WeakReference<>(serachActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            SerachActivity serachActivity = serachActivityWeakReference.get();
            if (serachActivity != null) {
                serachActivity.searchMessageDispose(msg);
            }
        }
    }

    private void searchMessageDispose(Message msg) {
        switch (msg.what) {
            case 10121:
                try {
                    CommonUtil.dismissLoadding();
                    // Removes the trailing null footer slot first, so the new page follows the
                    // real items rather than the placeholder.
                    if (list.size() != 0 && adapter.isFooterViewEnable()) {
                        list.remove(list.get(list.size() - 1));
                    }
                    List<MarkcetEntity> addList = (List<MarkcetEntity>) msg.obj;
                    //isLoadFinished  true 最后一页 fales 不是最后一页
                    if (currentPage == 1 && addList.size() == 0) {
                        tv_serach_se.setVisibility(View.VISIBLE);
                        list.clear();
                        adapter.notifyDataSetChanged();
                    } else {
                        tv_serach_se.setVisibility(View.GONE);
                    }
                    if (currentPage != 1 && addList.size() == 0) {
                        CommonUtil.toast(SerachActivity.this, "没有更多的数据");

                        list.addAll(addList);
                        adapter.setFootreViewEnable(false);
                        adapter.notifyDataSetChanged();
                    } else if (addList.size() < pageSize) {

                        isLoadFinished = true;
                        list.addAll(addList);

                        adapter.setFootreViewEnable(false);
                        adapter.notifyDataSetChanged();
                    } else {
                        isLoadFinished = false;
                        list.addAll(addList);
                        list.add(null);
                        adapter.setFootreViewEnable(true);
                        adapter.notifyDataSetChanged();
                    }
                    // Listeners are registered again after each result, replacing the ones set in
                    // onCreate.
                    oncliocl();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 10122:
                CommonUtil.dismissLoadding();
                // Only pages after the first are rolled back. A failed first load leaves
                // currentPage at 1 and does not touch the footer.
                if (currentPage > 1) {
                    currentPage--;
                    adapter.setFooterViewStatus(lastFooterStatus);
                }
                CommonUtil.toast(SerachActivity.this, msg.obj.toString());
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setach);
        x.view().inject(this);

        lat=getIntent().getStringExtra("lat");
       lng=getIntent().getStringExtra("lng");
        area=getIntent().getStringExtra("areaName");


        // The list must exist before inint, which hands this same object to the adapter.
        list = new ArrayList<>();
        oncliocl();
        inint();

    }

    //触屏的时候隐藏软键盘
    @SuppressWarnings({"deprecation", "unchecked"})
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Checked only on finger-down. The event is still passed on through super, so the touched
        // view handles it as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View，一般情况下就是EditText
            View v = getCurrentFocus();
            if (isShouldHideSoftKeyBoard(v, ev)) {
                hideSoftKeyBoard(v.getWindowToken());
            }

        }

        return super.dispatchTouchEvent(ev);
    }


    private boolean isShouldHideSoftKeyBoard(View v, MotionEvent event) {
        boolean flag = false;

        // With no focused view, or a focused view that is not an EditText, the keyboard is left
        // alone.
        if (v != null && v instanceof EditText) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            // Bounds use strict comparisons, so a touch exactly on the edge counts as outside.
            // Example: left 40, top 100, width 600, height 80 gives right 640 and bottom 180; a
            // touch at (300,150) keeps the keyboard, and (300,200) hides it.
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                // 点击EditText的事件，忽略它。
                flag = false;
            } else {
                flag = true;
            }
        }

        return flag;
    }

    private void hideSoftKeyBoard(IBinder token) {
        // A null token, for a view not attached to a window, skips hiding.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    @Override
    public void onClick(View v) {

    }

    private void oncliocl() {
        setachr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                hideSoftKeyBoard(v.getWindowToken());
                finish();
            }
        });
        // Only the IME search action starts a new search. Any earlier pages are cleared, so
        // results always start from page 1.
        search_shop.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ((InputMethodManager) search_shop.getContext().getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(SerachActivity.this.getCurrentFocus()
                            .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    flag = true;
                    // All whitespace is removed, not just the ends: "red  tea " becomes "redtea".
                    search_shopd = search_shop.getText().toString().replaceAll("\\s", "");
                    list.clear();
                    currentPage = 1;
                    onfresh(search_shopd);
                }
                // Returning false for other actions leaves them to the default editor handling.
                return flag;
            }
        });
    }

    private void inint() {

        adapter = new JifenSerachAdapter(this, list);

        gv_serach.setAdapter(adapter);
        gv_serach.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {


                // Scroll state 0 is SCROLL_STATE_IDLE, so loading starts only once scrolling has
                // stopped with the last item, the footer slot, in view.
                if (scrollState == 0 && view.getLastVisiblePosition() == view.getCount() - 1) {
                    // Each request sets the footer status to 2 first, so this check blocks a
                    // second request while one is still pending.
                    if (!isLoadFinished && adapter.getFooterView().getStatus() != 2) {
                        lastFooterStatus = adapter.getFooterView().getStatus();
                        currentPage++;
                        if (adapter != null) {
                            adapter.setFooterViewStatus(2);
                        }
                        // This path shows no loading dialog and does not check the network, unlike
                        // onfresh.
                        new JifenGoodSerThread(handler, "" + currentPage, "" + pageSize, lat, lng,area,search_shopd).start();
                    }
                }


            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        gv_serach.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(SerachActivity.this, ShoppingDetailActivity.class);
                intent.putExtra("code", 0);
                intent.putExtra("type", "");
                // The detail screen receives the tapped item's id and the password string stored
                // under "password".
                intent.putExtra("id", list.get(position).getId() + "");
                intent.putExtra("password", SPUtil.getString("password", ""));
                startActivity(intent);
            }
        });

    }

    /**
     * Requests whatever page currentPage holds and does not reset the list or the page; the search
     * action does that before calling it.
     */
    public void onfresh(String search_shopd) {
        if (NetWorkUtils.isNetworkConnected(this)) {
            if (adapter != null) {
                adapter.setFooterViewStatus(2);
            }
            Thread thread = new JifenGoodSerThread(handler, "" + currentPage, "" + pageSize,lat, lng,area, search_shopd);
            CommonUtil.showLoadding(this, thread);
            thread.start();

        } else {
            // Without a network connection only a toast is shown, and the footer status and page
            // are left as they were.
            CommonUtil.toast(SerachActivity.this, "未检测到可用网络");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
