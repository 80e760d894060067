/*
 * Shows the user's vehicles as a paged list fetched from the server ten at a time, and returns the
 * chosen vehicle's details to the calling screen with result code 3. onCreate reads the intent
 * extras and requests page 1. getUserCarInfo parses the JSON reply: a first page replaces listData
 * and calls inint to build the adapter and listeners, and later pages are appended. Load-more,
 * pull-down refresh and the failure paths all share the pageNo field. isMainOrder picks which of a
 * vehicle's orders supplies the returned id and order_id.
 */
package com.eltara.mvp.contract.meContract.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtil;
import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;
import com.eltara.mvp.contract.intelligentContract.model.NewUserCarInfo;
import com.eltara.mvp.muhedakit.adapter.HomepageChooseCarAdapter;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.view.LoadMoreListView;
import com.eltara.view.PullDownElasticImp;
import com.eltara.view.PullDownScrollView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class UploadDriverImgBaseActivity extends BaseActivity implements PullDownScrollView.RefreshListener {

    String Url2 = Common.carUrl5 + "/upLoadDriveLicence.html";
    String carno;
    /**
     * Next page to request: load-more increments it, refresh resets it to 1, and a failed later
     * page rolls it back by one.
     */
    private int pageNo = 1;//页码
    private NewUserCarInfo User = new NewUserCarInfo();
    /**
     * Replaced first by the "carInfo" extra, then by the first vehicle of each successful page 1.
     */
    private NewUserCarInfo.DataBean.FrameNosBean data = new NewUserCarInfo.DataBean.FrameNosBean();
    private int index = 0;
    String id;
    String postion;
    private int type = 0;

    @ViewInject(R.id.sv_huadong)
    private PullDownScrollView mPullDownScrollView;
    private HomepageChooseCarAdapter adapter;
    /**
     * Backing list shared with the adapter; it is cleared only when page 1 comes back with at
     * least one row.
     */
    private List<NewUserCarInfo.DataBean.FrameNosBean> listData = new ArrayList<>();
    String carnosFrame;
    private LoadMoreListView lv;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uploaddriver);
        x.view().inject(this);
        setCenterTitle("选择车辆");
        // Any exception while reading extras is only logged, and onCreate goes on with whatever
        // fields were already set.
        try {
            data = getIntent().getParcelableExtra("carInfo");
            type = getIntent().getIntExtra("type", 0);
            id = getIntent().getStringExtra("id");
            postion = getIntent().getStringExtra("postion");
            carno = getIntent().getStringExtra("carno");
            carnosFrame = getIntent().getStringExtra("carnosFrame");
        } catch (Exception e) {
            e.printStackTrace();
        }

        setLeftBlack();


        // listData is still empty in a new instance, so this always issues the page 1 request; the
        // reply arrives later through the callback.
        if (listData.size() == 0) {
            getUserCarInfo(pageNo);
        }

        // inintdata assigns lv, which inint and the load-more branches of the callback rely on.
        inintdata();
    }



    private void inintdata() {
        mPullDownScrollView.setRefreshListener(this);
        mPullDownScrollView.setPullDownElastic(new PullDownElasticImp(this));
        // Re-allows the list's parent to intercept touches, and returning false leaves the event
        // unconsumed so the pull-down view still sees the drag.
        mPullDownScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                lv.getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
        });
        lv = (LoadMoreListView) findViewById(R.id.cars_listview);


    }

    /**
     * Runs on every successful page 1, so a refresh builds a fresh adapter over the cleared and
     * refilled listData.
     */
    private void inint() {
        adapter = new HomepageChooseCarAdapter(this, listData, postion, carno, carnosFrame);
        lv.setAdapter(adapter);
        lv.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // 加载更多
                pageNo++;
                getUserCarInfo(pageNo);
            }
        });

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int postion,
                                    long arg3) {
                // The result takes id and order_id from the main-device order and the plate,
                // model, frame number and name from the vehicle row itself.
                index = postion;

                Intent mIntent = new Intent();
                mIntent.putExtra("id", isMainOrder(listData.get(postion)).getId());
                mIntent.putExtra("framee", listData.get(postion).getFrame_no());
                mIntent.putExtra("car_no", listData.get(postion).getCar_card_no()); // 车牌号
                mIntent.putExtra("car_type", listData.get(postion).getCar_type()); // 车辆型号
                mIntent.putExtra("pinpa_name", listData.get(postion).getCar_name());//车牌名称
                mIntent.putExtra("order_id", isMainOrder(listData.get(postion)).getOrder_id());
                setResult(3, mIntent);
                finish();

            }
        });
        // The footer is added only when the first page is full, since the page size is 10; the
        // load-more listener set here behaves the same as the one set above.
        if (listData.size() >= 10) {

            lv.setFootViewAdd();
            lv.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // 加载更多
                    pageNo++;
                    getUserCarInfo(pageNo);
                }
            });
        }
    }


    /**
     * 获取用户数据
     */

    private void getUserCarInfo(int pageNo) {

        CommonUtil.showLoaddingWithoutThread(this);
        // The uuid comes from the logged-in user and pageSize is fixed at 10, so page 2 ends in
        // "&pageNo=2&pageSize=10".
        String Url1 = new String(Common.carUrl5 + "/app/getCarOrderInfoByUuid.html?uuid=" + Common.user.getUuid()) + "&pageNo=" + pageNo + "&pageSize=10";
        RequestParams params = new RequestParams(Url1);
        HttpUtil.sendGet(this, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                CommonUtil.dismissLoadding();

                Gson gson = new Gson();
                User = new NewUserCarInfo();
                try {
                    User = gson.fromJson(result.toString(), NewUserCarInfo.class);
                    // Rows are used only when the code is the string "200" and isSuccess is true;
                    // any other code just dismisses the loading dialog.
                    if ("200".equals(User.getCode())) {
                        CommonUtil.dismissLoadding();
                        if (User.isSuccess()) {
                            if (User.getData().getFrame_nos().size() > 0) {
                                // This pageNo is the method parameter captured by the callback,
                                // not the field, so it names the page that was actually requested.
                                if (pageNo == 1) {
                                    listData.clear();
                                    data = User.getData().getFrame_nos().get(0);
                                    listData.addAll(User.getData().getFrame_nos());
                                    inint();
                                } else {

                                    listData.addAll(User.getData().getFrame_nos());
                                    adapter.notifyDataSetChanged();
                                    lv.onLoadMoreComplete();
                                    // A page shorter than 10 is the last one, so the footer is
                                    // removed; after a full page load-more goes on.
                                    if (User.getData().getFrame_nos().size() < 10) {
                                        lv.removeFooter();
                                    }
                                    lv.onLoadMoreComplete();
                                }
                            } else {
                                // An empty page adds nothing; if rows are already shown, only the
                                // load-more spinner is stopped.
                                if (listData.size() > 0) {

                                    lv.onLoadMoreComplete();
                                }
                            }
                        } else {
                            CommonUtil.toast(UploadDriverImgBaseActivity.this, User.getMessage());
                        }
                        if (CommonUtil.isShow()) {

                            CommonUtil.dismissLoadding();
                        }
                    } else {
                        CommonUtil.dismissLoadding();

                        if (CommonUtil.isShow()) {
                            CommonUtil.dismissLoadding();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    CommonUtil.toast(UploadDriverImgBaseActivity.this, "数据解析失败");
                    // Rolling the field back makes the next load-more ask for the same page again:
                    // a failed page 3 sets it to 2, and onLoadMore raises it to 3 once more.
                    if (pageNo > 1) {
                        UploadDriverImgBaseActivity.this.pageNo = pageNo - 1;
                        lv.onLoadMoreComplete();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                CommonUtil.dismissLoadding();
                CommonUtil.toast(UploadDriverImgBaseActivity.this, "连接超时-行车数据");
                // A network error on a later page rolls pageNo back the same way; a failed page 1
                // only shows the toast.
                if (pageNo > 1) {
                    UploadDriverImgBaseActivity.this.pageNo = pageNo - 1;
                    lv.onLoadMoreComplete();
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }


    @Override
    public void onRefresh(PullDownScrollView view) {
        // Waits 1000 ms and then restarts from page 1; finishRefresh is called as soon as the
        // request is sent, not when the reply arrives.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                pageNo = 1;
                getUserCarInfo(pageNo);
                mPullDownScrollView.finishRefresh("");
            }
        }, 1000);
    }

    /**
     * Scans every order, so the last one whose is_main_device is "1" wins; with no match it
     * returns a new empty OrdersBean rather than null, so the getId and getOrder_id calls still
     * have an object.
     */
    public NewUserCarInfo.DataBean.FrameNosBean.OrdersBean isMainOrder(NewUserCarInfo.DataBean.FrameNosBean data) {
        NewUserCarInfo.DataBean.FrameNosBean.OrdersBean ordersBean = null;
        for (NewUserCarInfo.DataBean.FrameNosBean.OrdersBean order : data.getOrders()) {
            if ("1".equals(order.getIs_main_device())) {
                ordersBean = order;
            }
        }
        if (ordersBean == null) {
            ordersBean = new NewUserCarInfo.DataBean.FrameNosBean.OrdersBean();
        }
        return ordersBean;
    }
}
