/*
 * Shows the signed-in user's service cards in an auto-scrolling pager with position dots and a
 * two-column grid of the selected card's service types, with buttons that open more about the
 * selected card number. onViewCreated wires the adapters to dataBeanList and typeListBeen. Each
 * onResume, if Common.user is set, clears the cards and runs ServiceCardThread; its reply reaches
 * handler, which fills the lists and, while resumed, starts a timer that runs
 * ServicePullDateThread every 30 seconds. A 50011 reply stops the timer and shows a dialog whose
 * buttons restart it, and onPause stops it too. The selected page is saved with SPUtil before the
 * detail screen opens and read back with the next card list.
 */
package com.eltara.fragment.cardsCenter;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eltara.R;
import com.eltara.activity.ServiceDetailActivity;
import com.eltara.activity.ServiceShowMoreActivity;
import com.eltara.adapter.CardsListAdapter;
import com.eltara.adapter.ServiceAsvpAdapter;
import com.eltara.adapter.ServiceUseHistoryAdapter;
import com.eltara.adapter.TimeLeftShowAdapter;
import com.eltara.common.Common;
import com.eltara.entity.CardEntity;
import com.eltara.entity.ServiceCardUserHistoryEntity;
import com.eltara.entity.serviceCardEntity.CardDetailEntity;
import com.eltara.entity.serviceCardEntity.CardPullDataEntity;
import com.eltara.entity.serviceCardEntity.CardSortEntity;
import com.eltara.thread.ServiceCardThread;
import com.eltara.thread.ServicePullDateThread;
import com.eltara.thread.ZxingPostCustomIdThread;
import com.eltara.utils.SPUtil;
import com.eltara.utils.ShowDialog;
import com.eltara.view.AutoScrollViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * 服务卡片
 */
public class ServiceCardFragment extends Fragment implements View.OnClickListener {
    private AutoScrollViewPager autoScrollViewPager;//viewpager控件
    private ImageView showMore, dotImage;//服务卡显示图片
    private TextView explainWords, useWay, address, phoneNum, shopName, price, clock, frozen, openViews, closeViews;//右侧说明文字
    private static final String TAG = "ServiceCardFragment";
    private ServiceUseHistoryAdapter customHistoryAdapter;//使用记录滚动适配器
    private CardsListAdapter adapter;
    private RecyclerView userHistoryRecy, recyclerView, showCaseItemsRecy;//使用记录滚动view
    private TimeLeftShowAdapter timeLeftShowAdapter;
    private ServiceAsvpAdapter serviceAsvpAdapter;
    private LinearLayout linearLayoutShowMore, detalisViews, totalViewss, llDots, hasDatas;
    private List<ServiceCardUserHistoryEntity> list = new ArrayList<>();
    private List<CardEntity> cardList = new ArrayList<>();
    private boolean mShouldScroll = true;//定义是不是可以滚动
    private int mToPosition;//定义要滚动的位置
    private int lastPosition;//定义viewpager 滚动的位置
    /**
     * Last card list received; getCardDetailDate copies its data into dataBeanList.
     */
    private CardSortEntity cardSortEntity;
    private CardDetailEntity.DataBean cardDetailBean;
    /**
     * Both lists are handed to adapters in initData, so they are cleared and refilled in place,
     * never reassigned, and each change is followed by notifyDataSetChanged.
     */
    private List<CardSortEntity.DataBean> dataBeanList = new ArrayList<>();
    private List<CardSortEntity.DataBean.ServeCardServiceTypeListBean> typeListBeen = new ArrayList<>();
    public static ServiceCardFragment newInstance() {
        ServiceCardFragment fragment = new ServiceCardFragment();
        return fragment;
    }
    private CardDetailEntity cardDetailEntity;
    private TimerTask mTimerTask = null;
    private Timer mTimer = null;
    private CardPullDataEntity cardPullDataEntity;
    private CardPullDataEntity.DataBean pullDataBean;
    private Dialog mDialog;
    /**
     * Milliseconds: the first poll runs after delay, then one every period * 30 = 1000 * 30 =
     * 30,000 ms.
     */
    private static int delay = 1000;
    private static int period = 1000;
    /**
     * -1 until a page is selected; only onPageSelected changes it, so a user who never swipes
     * sends -1 to SPUtil and gets no override on return.
     */
    private int selectPosition = -1;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(TAG, "onCreate: ");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e(TAG, "onCreateView: ");
        View view = inflater.inflate(R.layout.fragment_service_card, container, false);
        autoScrollViewPager = (AutoScrollViewPager) view.findViewById(R.id.asvp_service_cards_show);
        showMore = (ImageView) view.findViewById(R.id.iv_service_show_more);
        userHistoryRecy = (RecyclerView) view.findViewById(R.id.recy_service_use_history);
        explainWords = (TextView) view.findViewById(R.id.tv_service_shop_explain);
        useWay = (TextView) view.findViewById(R.id.tv_service_shop_use);
        address = (TextView) view.findViewById(R.id.tv_service_shop_address);
        phoneNum = (TextView) view.findViewById(R.id.tv_service_shop_phone_num);
        price = (TextView) view.findViewById(R.id.tv_service_shop_price);
        shopName = (TextView) view.findViewById(R.id.tv_service_shop_name);
        detalisViews = (LinearLayout) view.findViewById(R.id.ll_show_details);
        totalViewss = (LinearLayout) view.findViewById(R.id.ll_show_total);
        openViews = (TextView) view.findViewById(R.id.tv_card_detail_open);

        showCaseItemsRecy = (RecyclerView) view.findViewById(R.id.recy_showcase_item);
        llDots = (LinearLayout) view.findViewById(R.id.ll_dots);
        linearLayoutShowMore = (LinearLayout) view.findViewById(R.id.ll_show_more_detail);

        frozen = (TextView) view.findViewById(R.id.tv_frozen);
        clock = (TextView) view.findViewById(R.id.tv_clock);
        hasDatas = (LinearLayout) view.findViewById(R.id.ll_has_datas);
        onClicks(openViews,showMore);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.e(TAG, "onViewCreated: ");
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "onResume: ");
        // Without a signed-in user nothing is requested and the cards already shown stay.
        if (Common.user != null) {
            getDataFromNet();
        }
    }

    private void getDataFromNet() {
        // Empties the pager before the request so the cards from the last load are not shown while
        // loading. It relies on initData having set the pager adapter, which onViewCreated does
        // before the first onResume.
        if (dataBeanList != null) {
            dataBeanList.clear();
            autoScrollViewPager.getAdapter().notifyDataSetChanged();
        }
        //请求网络
        Thread thread = new ServiceCardThread(handler);
        thread.start();
        Common.showLoadding(getActivity(), thread);
    }

    /**
     * Runs once per view: builds the adapters over the shared lists and, on each page selection,
     * moves the dots, card number and grid to that page.
     */
    private void initData() {
        //暂无数据显示
        if ((typeListBeen == null) && (dataBeanList == null)) {
            hasDatas.setVisibility(View.GONE);
        }
        //设置陈列项的列表 （第一个界面）
        showCaseItemsRecy.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        timeLeftShowAdapter = new TimeLeftShowAdapter(typeListBeen, getActivity());
        showCaseItemsRecy.setAdapter(timeLeftShowAdapter);
        //设置服务卡滚动
        serviceAsvpAdapter = new ServiceAsvpAdapter(dataBeanList, getActivity());
        autoScrollViewPager.setAdapter(serviceAsvpAdapter);
        //服务卡轮播条滚动监
        autoScrollViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectPosition = position;
                /*设置底部小标*/
                dataChange(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Copies all cards from cardSortEntity into dataBeanList, takes cardNum and the grid's service
     * types from card i, applies any saved position, then hides the loading indicator and
     * refreshes both adapters. i must be a valid index into the card list.
     */
    private void getCardDetailDate(int i) {
        /*拿到第一张轮播图*/
        if (dataBeanList != null) {
            dataBeanList.clear();
        }
        dataBeanList.addAll(cardSortEntity.getData());
        // A single card gets no dots.
        if (dataBeanList.size() > 1) {
            setDotSelected(i);
        }
        //设置卡号数据 用于请求
        cardNum = dataBeanList.get(i).getServiceCardNumber();
        if (typeListBeen != null) {
            typeListBeen.clear();
        }
        typeListBeen.addAll(dataBeanList.get(i).getServeCardServiceTypeList());

        // A position saved by the detail click overrides i for the showcase list and the dots, so
        // returning from the detail screen shows the same card, if the list still has it. The first
        // card list read after the click and onDestroy reset it to -1.
        int selectionPos = SPUtil.getInt("selectPosition", -1);
        SPUtil.setInt("selectPosition", -1);
        if (selectionPos != -1 && selectionPos < dataBeanList.size()) {
            typeListBeen.clear();
            typeListBeen.addAll(dataBeanList.get(selectionPos).getServeCardServiceTypeList());
            setDotSelected(selectionPos);
        }
        //设置今日剩余陈列项
        Common.dismissLoadding();
        hasDatas.setVisibility(View.VISIBLE);
        autoScrollViewPager.getAdapter().notifyDataSetChanged();
        showCaseItemsRecy.getAdapter().notifyDataSetChanged();

    }

    /**
     * Called for each page selection; switches cardNum, the dots and the grid to the card at that
     * position, leaving dataBeanList unchanged.
     */
    private void dataChange(int position) {
        cardNum = dataBeanList.get(position).getServiceCardNumber();
        setDotSelected(position);
        if (typeListBeen != null) {
            typeListBeen.clear();
        }
        typeListBeen.addAll(dataBeanList.get(position).getServeCardServiceTypeList());
        showCaseItemsRecy.getAdapter().notifyDataSetChanged();
    }


    /**
     * 设置轮播的底部点选中
     *
     * @param position
     */
    private void setDotSelected(int position) {

        // The dots are rebuilt on every call, one per card and all disabled, and then only the
        // chosen one is enabled; position must be below the card count.
        if (dataBeanList.size() > 1) {
            if (llDots.getChildCount() != 0) {
                llDots.removeAllViews();
            }
            for (int i = 0; i < dataBeanList.size(); i++) {
                dotImage = new ImageView(getActivity());
                dotImage.setImageResource(R.drawable.point_background);
                dotImage.setPadding(20, 0, 0, 0);
                dotImage.setEnabled(false);
                llDots.addView(dotImage);
                dotImage = null;
            }
            llDots.setGravity(Gravity.CENTER_HORIZONTAL);
            /*并启用当前选择的卡片*/
            llDots.getChildAt(position).setEnabled(true);
        }
    }


    /**
     * 设置点击事件
     */
    private void onClicks(View... views) {
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    /**
     * Number of the card now shown, set from each card list and on each page change and sent to
     * the show-more and detail screens; null until the first list arrives.
     */
    private String cardNum;//卡号

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_service_show_more://展示更多按钮
                //将要跳转到新页面
                Intent intent = new Intent(getActivity(), ServiceShowMoreActivity.class);
                intent.putExtra("serviceCardNumber", cardNum);
                startActivity(intent);
                break;
            case R.id.tv_card_detail_open: //点击查看更多
                // Stored so that getCardDetailDate can show this card again when onResume reloads
                // the list after the detail screen.
                SPUtil.setInt("selectPosition",selectPosition);
                Intent intentDeatail = new Intent(getActivity(), ServiceDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("cardNum", cardNum);

                intentDeatail.putExtras(bundle);
                startActivity(intentDeatail);

                break;
        }
    }

    /**
     * Messages from the worker threads arrive here on the looper of the thread that built the
     * fragment; ShowDialog is also given this handler.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0://请求服务卡排序接口成功后
                    // Polling starts only after the card list arrives, and only while the fragment
                    // is resumed: the next onResume reloads the cards and starts it.
                    if (isResumed()) {
                        startTimer();
                    }

                    cardSortEntity = (CardSortEntity) msg.obj;

                    // Keeps the pager's current page when it still exists: with page 3 and 2
                    // cards, min(3, 1) = 1 and max(0, 1) = 1, so card 1 is loaded; max keeps the
                    // index at 0 or above.
                    getCardDetailDate(Math.max(0, Math.min(autoScrollViewPager.getCurrentItem(), cardSortEntity.getData().size() - 1)));

                    Log.e("TAG", cardSortEntity.getData().size() + "");
                    break;
                case 1://请求服务卡排序接口失败后
                    // A failed card request hides the loading indicator and shows a fixed message
                    // saying the user has no usable service plan.
                    String obj = (String) msg.obj;
                    Common.dismissLoadding();
                    Common.toast(getActivity(), "用户无可用服务套餐！");
                    break;
                case 9001:
                    // Shows the message field of the JSON reply as a short toast.
                    JSONObject json = (JSONObject) msg.obj;//获取json对象
                    String message = Common.getJsonValue(json, "message");
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    break;
                case 50011://30s请求数据
                    // Polling stops while the pull dialog is open, so the timer raises no further
                    // dialog over it; either dialog button restarts it.
                    stopTimer();
                    cardPullDataEntity = (CardPullDataEntity) msg.obj;
                    pullDataBean = cardPullDataEntity.getData();
                    showPullDialog(pullDataBean);
                    break;


            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        Log.e(TAG, "onPause: ");
        stopTimer();
    }

    /**
     * The first listener restarts polling and posts the consume id of the shown data through
     * ZxingPostCustomIdThread, which is given handler; the second listener only restarts polling.
     */
    private void showPullDialog(CardPullDataEntity.DataBean data) {
        /*点击确定后的网路处理*/

        ShowDialog.showpullDialog(getActivity(), data, handler, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startTimer();
                /*请求刷新服务卡条码*/

                ZxingPostCustomIdThread zxingThread = new ZxingPostCustomIdThread(handler, data.getServeCardConsumeId() + "");
                zxingThread.start();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startTimer();
            }
        });


    }

    /**
     * Creates the timer and task only when missing, so repeated calls while a task exists change
     * nothing.
     */
    private void startTimer() {
        if (mTimer == null) {
            mTimer = new Timer();
        }
        if (mTimerTask == null) {
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's own thread, so it only starts a request thread, which is
                    // given handler for its result.
                    ServicePullDateThread servicePullDateThread = new ServicePullDateThread(handler);
                    servicePullDateThread.start();
                    Log.e(TAG, "startTimer--->30S--->:" + servicePullDateThread.getId());
                }
            };
            // Scheduled only when the task is new, so a running task is not scheduled twice.
            mTimer.schedule(mTimerTask, delay, period * 30);
        }
    }

    /**
     * A cancelled Timer cannot schedule again, so both fields are cleared and the next startTimer
     * builds new ones.
     */
    private void stopTimer() {

        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        Log.e(TAG, "stopTimer");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy: ");
        // Clears the saved position so the next instance starts from the pager's own page.
        SPUtil.setInt("selectPosition",-1);
    }

}
