/*
 * Shows the user's service cards in an auto-scrolling pager with page dots, and lists the service
 * types of the selected card. On each onResume with a user set, a worker thread fetches the cards
 * and posts them to the shared handler. The handler refills the lists the adapters hold and, while
 * the fragment is resumed, starts a 30-second poll whose results arrive on the same handler. A
 * poll result stops the poll and opens a dialog whose buttons start it again. onPause stops
 * polling and auto scroll, and the page chosen before opening the detail screen is kept through
 * SPUtil.
 */
package com.eltara.mvp.contract.homepageContract.view.fragment;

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

import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.oldUtil.SPUtil;
import com.eltara.R;
import com.eltara.mvp.contract.homepageContract.model.CardDetailEntity;
import com.eltara.mvp.contract.homepageContract.model.CardPullDataEntity;
import com.eltara.mvp.contract.homepageContract.model.CardSortEntity;
import com.eltara.mvp.contract.homepageContract.model.ServiceCardUserHistoryEntity;
import com.eltara.mvp.contract.homepageContract.view.activity.ServiceDetailActivity;
import com.eltara.mvp.contract.meContract.model.CardEntity;
import com.eltara.mvp.contract.meContract.view.activity.ServiceShowMoreActivity;
import com.eltara.mvp.muhedakit.adapter.CardsListAdapter;
import com.eltara.mvp.muhedakit.adapter.ServiceAsvpAdapter;
import com.eltara.mvp.muhedakit.adapter.ServiceUseHistoryAdapter;
import com.eltara.mvp.muhedakit.adapter.TimeLeftShowAdapter;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.util.LogUtil;
import com.eltara.mvp.muhedakit.util.ShowDialog;
import com.eltara.thread.ServiceCardThread;
import com.eltara.thread.ServicePullDateThread;
import com.eltara.thread.ZxingPostCustomIdThread;
import com.eltara.view.AutoScrollViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class ServiceCardFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = "ServiceCardFragment";
    private RecyclerView userHistoryRecy;
    private ServiceUseHistoryAdapter customHistoryAdapter;
    private List<ServiceCardUserHistoryEntity> list = new ArrayList<>();
    private ImageView showMore;
    private List<CardEntity> cardList = new ArrayList<>();
    private RecyclerView recyclerView;
    private CardsListAdapter adapter;
    private boolean mShouldScroll = true;
    private AutoScrollViewPager autoScrollViewPager;
    private ServiceAsvpAdapter serviceAsvpAdapter;
    private CardSortEntity cardSortEntity;
    private List<CardSortEntity.DataBean> dataBeanList = new ArrayList<>();
    private TextView explainWords, useWay, address, phoneNum, price, shopName;
    private List<CardSortEntity.DataBean.ServeCardServiceTypeListBean> typeListBeen = new ArrayList<>();
    private RecyclerView showCaseItemsRecy;
    private TimeLeftShowAdapter timeLeftShowAdapter;
    private TextView frozen;
    private TextView clock;
    private LinearLayout llDots;
    private LinearLayout linearLayoutShowMore;
    private LinearLayout hasDatas;
    private LinearLayout detalisViews, totalViewss;
    private TextView openViews;
    private TextView closeViews;
    private ImageView dotImage;
    private String cardNum;
    private int mToPosition;
    private int lastPosition;
    private CardDetailEntity cardDetailEntity;
    private CardDetailEntity.DataBean cardDetailBean;

    private CardPullDataEntity cardPullDataEntity;
    private CardPullDataEntity.DataBean pullDataBean;

    private Dialog mDialog;
    private Timer mTimer = null;
    private TimerTask mTimerTask = null;
    /**
     * The first poll runs this many milliseconds after startTimer. Together with period, the
     * schedule is 1000 ms, then 1000 * 30 = 30000 ms between runs.
     */
    private static int delay = 1000;  //1s
    private static int period = 1000;  //1s

    /**
     * Holds the page last selected in the pager, or -1 before any selection. It is saved to SPUtil
     * only when the detail page is opened.
     */
    private int selectPosition = -1;

    public static ServiceCardFragment newInstance() {
        ServiceCardFragment fragment = new ServiceCardFragment();
        return fragment;
    }

    /**
     * A Handler built without a looper uses the looper of the thread that constructs the fragment.
     * Every thread started here is given this handler, so all results come back through
     * handleMessage.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Codes: 0 is the card list, 1 means no usable card, 9001 is a JSONObject whose
            // "message" field is toasted, and 50011 is a poll result. Any other code is ignored.
            switch (msg.what) {
                case 0:
                    // A list that arrives after onPause starts no polling; the next onResume
                    // reloads the cards and starts it.
                    if (isResumed()) {
                        startTimer();
                    }
                    // msg.obj is the full card list. The card the pager shows (page 0 at first) is
                    // used unless a saved position overrides the service types below.
                    cardSortEntity = (CardSortEntity) msg.obj;
                    //设置默认显示的页面
                    getCardDetailDate(Math.max(0, Math.min(autoScrollViewPager.getCurrentItem(), cardSortEntity.getData().size() - 1)));
                    Log.e("TAG", "" + cardSortEntity.getData().size());
                    break;
                case 1:
                    String filePath = (String) msg.obj;
                    // The loading indicator opened in getDataFromNet is closed here, because
                    // getCardDetailDate, which closes it on success, is not reached.
                    CommonUtil.dismissLoadding();
                    CommonUtil.toast(getActivity(), "用户无可用服务套餐！");
                    break;
                case 9001:
                    String pullDataMes = Common.getJsonValue((JSONObject) msg.obj, "message");
                    Toast.makeText(getActivity(), pullDataMes, Toast.LENGTH_SHORT).show();
                    break;
                case 50011:
                    //网络请求并成功拿到数据
                    stopTimer();
                    cardPullDataEntity = (CardPullDataEntity) msg.obj;
                    pullDataBean = cardPullDataEntity.getData();
                    showPullDialog(pullDataBean);
                    break;
            }
        }
    };
    /**
     * Needs at least one card: the card at position is always read. dataBeanList and typeListBeen
     * are the list objects given to the adapters in initData, so they are cleared and refilled in
     * place and never reassigned.
     */
    private void getCardDetailDate(int position) {
        if (dataBeanList != null) {
            dataBeanList.clear();
        }
        dataBeanList.addAll(cardSortEntity.getData());
        // Dots are drawn only for two or more cards, so a single card shows no dots.
        if (dataBeanList.size()>1){
            setDotSelected(position);
        }
        // cardNum is the value both click targets send to the next screen.
        cardNum = dataBeanList.get(position).getServiceCardNumber();
        if (typeListBeen != null) {
            typeListBeen.clear();
        }
        typeListBeen.addAll(dataBeanList.get(position).getServeCardServiceTypeList());
        // "selectPosition" is written only when the detail page is opened and is reset to -1 by the
        // first card list read after it and in onDestroy. Returning from that page goes through
        // onResume, refetches the cards, and restores that card's service types and dot, if the
        // list still has that card. If the user never swiped, the saved value is -1 and this branch
        // is skipped.
        int selectionPos = SPUtil.getInt("selectPosition",-1);
        SPUtil.setInt("selectPosition",-1);
        if (selectionPos!=-1 && selectionPos<dataBeanList.size()){
            typeListBeen.clear();
            typeListBeen.addAll(dataBeanList.get(selectionPos).getServeCardServiceTypeList());
            setDotSelected(selectionPos);
        }
        // On the success path, the loading indicator shown by getDataFromNet is closed here.
        CommonUtil.dismissLoadding();
        hasDatas.setVisibility(View.VISIBLE);
        LogUtil.e(dataBeanList.size());
        // The pager and list adapters hold these same list objects, so a notify is enough to
        // redraw them with the new contents.
        autoScrollViewPager.getAdapter().notifyDataSetChanged();
        showCaseItemsRecy.getAdapter().notifyDataSetChanged();
    }
    /**
     * Runs on each page selection in the pager. It updates the card number used by the buttons,
     * moves the dot, and swaps in the service types of the card at position, which must be a valid
     * index in dataBeanList.
     */
    private void dataChange(int position) {
        cardNum = dataBeanList.get(position).getServiceCardNumber();
        setDotSelected(position);
        if (typeListBeen != null) {
            typeListBeen.clear();
        }
        typeListBeen.addAll(dataBeanList.get(position).getServeCardServiceTypeList());
        timeLeftShowAdapter.lessOrMore(true);
        showCaseItemsRecy.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(TAG, "onCreate: ");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        Log.e(TAG, "onCreateView: ");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_service_card, container,false);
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
        // Only these two views get this fragment as click listener, and they match the two ids
        // handled in onClick.
        onClicks(openViews,showMore);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.e(TAG, "onViewCreated: ");
        // initData needs the pager and list views that onCreateView has just looked up, so it must
        // run after it.
        initData();
    }


    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "onResume: ");
        // The cards are fetched again on every resume, so returning from another screen shows
        // fresh data and restarts polling through case 0.
        if (Common.user!=null){
            getDataFromNet();
        }
    }

    private void getDataFromNet() {
        // The thread reports through the handler, with code 0 for cards or code 1 for none.
        Thread thread = new ServiceCardThread(handler);
        thread.start();
        // The loading indicator is given the running thread, and it is closed in case 1 or in
        // getCardDetailDate.
        CommonUtil.showLoadding(getActivity(), thread);
    }

    private void initData() {
        if (typeListBeen == null&&dataBeanList==null){
            hasDatas.setVisibility(View.GONE);
        }
        // A grid with a span count of 1 lays the service types out as a single column.
        showCaseItemsRecy.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        timeLeftShowAdapter = new TimeLeftShowAdapter(typeListBeen, getActivity());
        showCaseItemsRecy.setAdapter(timeLeftShowAdapter);

        timeLeftShowAdapter.setFooterClickLinister(new TimeLeftShowAdapter.IFooterClickLinister() {
            @Override
            public void clickFoot(boolean isMore) {
                // A footer click only redraws the list; the list's contents are not changed here.
                timeLeftShowAdapter.notifyDataSetChanged();
            }
        });
        // The pager adapter shares dataBeanList, which getCardDetailDate refills in place.
        serviceAsvpAdapter = new ServiceAsvpAdapter(dataBeanList, getActivity());
        autoScrollViewPager.setAdapter(serviceAsvpAdapter);
        autoScrollViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The page is stored before dataChange runs, so that opening the detail page can
                // save it.
                selectPosition = position;
                dataChange(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Rebuilds the dot row on each call: the old dots are removed and one disabled dot is added
     * per card, then the dot at position is enabled to mark it. With fewer than two cards, nothing
     * is drawn. position must be less than the card count.
     */
    private void setDotSelected(int position) {
        if (dataBeanList.size()>1){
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
            // For example, with 3 cards and position 1, three dots are added and only the second
            // one is enabled.
            llDots.getChildAt(position).setEnabled(true);
        }
    }

    /**
     * 设置可以点击的view
     *
     * @param views
     */
    private void onClicks(View... views) {
        // Registers this fragment as click listener on each view given, and the ids are then
        // dispatched in onClick.
        for (View view : views
                ) {
            view.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_service_show_more:
                Intent intent = new Intent(getActivity(), ServiceShowMoreActivity.class);
                // The next screen receives the card number of the card currently selected, under
                // the key "serviceCardNumber".
                intent.putExtra("serviceCardNumber", cardNum);
                startActivity(intent);
                break;
                case R.id.tv_card_detail_open:
                    // The selected page is saved before the detail screen starts, so that the
                    // reload in onResume after returning can restore that card's service types and
                    // dot.
                    SPUtil.setInt("selectPosition",selectPosition);
                    Intent intentDeatail = new Intent(getActivity(), ServiceDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("cardNum", cardNum);
                    intentDeatail.putExtras(bundle);
                    startActivity(intentDeatail);
                    break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e(TAG, "onPause: ");
        // Polling and auto scroll stop while the fragment is not visible. Polling resumes only
        // through the card reload started in onResume.
        stopTimer();
        stopFresh();
    }

    /**
     * 停止刷新
     */
    public void stopFresh() {
        if (autoScrollViewPager != null) {
            autoScrollViewPager.stopAutoScroll();
        }
    }

    private void showPullDialog(CardPullDataEntity.DataBean pullDataBean) {
        // The first listener restarts polling and sends the consume id of this pull data; the
        // second listener only restarts polling.
        ShowDialog.showpullDialog(getActivity(), pullDataBean, handler, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startTimer();
                // The consume id is turned into a string and sent on its own thread, which reports
                // back through the same handler.
                ZxingPostCustomIdThread thread = new ZxingPostCustomIdThread(handler, "" + pullDataBean.getServeCardConsumeId());
                thread.start();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startTimer();
            }
        });
    }

    /**
     * Both the timer and the task are created only when they are null, so calling this while
     * polling is already running changes nothing.
     */
    private void startTimer() {
        if (mTimer == null) {
            mTimer = new Timer();
        }
        if (mTimerTask == null) {
            // run() executes on the Timer's background thread and starts a new
            // ServicePullDateThread on each tick. A result from that thread reaches the handler as
            // code 50011 or 9001.
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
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
     * 停止定时器
     */
    private void stopTimer() {
        if (mTimer != null) {
            // A cancelled Timer or TimerTask cannot be scheduled again, so both are set to null
            // here. That lets startTimer build fresh ones, and calling this twice in a row does no
            // harm.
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
        // The saved page is cleared so that a later instance of this fragment does not restore a
        // stale selection.
        SPUtil.setInt("selectPosition",-1);
    }
}
