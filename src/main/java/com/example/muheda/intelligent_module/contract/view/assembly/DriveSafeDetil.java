/*
 * Shows the drive-safety detail panel for the order that arrives over EventBus. onMessage stores
 * the event and asks DriveSafeStateImpl for state: shop orders query by the order bean's order id,
 * and other orders query by the event's own id. resetView then receives a DriveStateDto and
 * renders its first entry. When a non-shop result holds several entries, a tab strip bound to a
 * ViewPager lets the user switch entries, and onTabSelect renders the chosen one. initState turns
 * each entry's code into one of four content keys and hands that key, stateMapConfig and a
 * DataHolder to stateViewContent.
 */
package com.example.muheda.intelligent_module.contract.view.assembly;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.example.muheda.intelligent_module.R;
import com.example.muheda.intelligent_module.adapter.OdbAdapter;
import com.example.muheda.intelligent_module.contract.icontract.IDriveSafeStateContract;
import com.example.muheda.intelligent_module.contract.model.drivesafe.DataHolder;
import com.example.muheda.intelligent_module.contract.model.drivesafe.DriveSafeDto;
import com.example.muheda.intelligent_module.contract.model.drivesafe.DriveStateDto;
import com.example.muheda.intelligent_module.contract.model.drivesafe.EventPostDto;
import com.example.muheda.intelligent_module.contract.presenter.DriveSafeStateImpl;
import com.example.muheda.intelligent_module.databinding.DriveSafeDetilBinding;
import com.example.muheda.intelligent_module.dispose.IntelligentDispose;
import com.example.muheda.mhdsystemkit.systemUI.stateView.BaseView;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DriveSafeDetil extends BaseView<DriveSafeDto.DriveDetil, DriveSafeDetilBinding> implements IDriveSafeStateContract.View, OnTabSelectListener {

    private ArrayList<Fragment> fragmentArrayList = new ArrayList<>();
    private OdbAdapter mOdbAdapter;
    private DriveStateDto mDriveStateDto;
    private DriveSafeDto.DataBean.FrameNosBean.OrdersBean mOrderBean;
    /**
     * Maps each content key to a view class. Every key that initState passes to setData must be
     * registered here by initStateMapConfig, which the constructor calls.
     */
    protected Map<String, Class> stateMapConfig;
    private final String SUBSIDY = "SUBSIDY";//补贴
    private final String NOTIFICATION = "NOTIFICATION";//通知
    private final String NOSERVICE = "NOSERVICE";//未服务
    private final String GRADE = "GRADE";//得分
    /**
     * Reused holder for the grade content. Each grade-type code overwrites both of its fields
     * instead of allocating a new holder, unlike the subsidy branch, which builds a fresh
     * DataHolder every time.
     */
    private DataHolder mDataHolder = new DataHolder();
    /**
     * Last event received by onMessage. resetView calls isShop() on it, so a state result must not
     * arrive before the first event.
     */
    private EventPostDto ordersBean;
    private DriveSafeStateImpl mDriveSafeStateImpl;
    /**
     * Registers with EventBus here and unregisters in onDestroy, so every constructed view must be
     * destroyed to stop receiving EventPostDto messages. The presenter is attached before the
     * state map is built.
     */
    public DriveSafeDetil(Context context, Object argument, ViewGroup viewGroup) {
        super(context, argument, viewGroup);
        EventBus.getDefault().register(this);
        mDriveSafeStateImpl = new DriveSafeStateImpl(this);
        mDriveSafeStateImpl.onMvpAttachView(this,null);
        initStateMapConfig();
    }

    @Override
    public int getLayoutId() {
        return R.layout.drive_safe_detil;
    }

    @Override
    protected void initView(View view, boolean update) {

    }

    @Override
    protected void initListener(View view, boolean update) {

    }

    @Override
    protected BaseView<DriveSafeDto.DriveDetil, DriveSafeDetilBinding>.ConbinationBuilder combinationViewBuilder() {
        return null;
    }

    @Override
    protected void initViewConfigure(HashMap viewConfigure) {

    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog(int type) {

    }

    @Override
    public void toastMessage(String str) {

    }

    @Override
    public void resetView(DriveStateDto state) {
        mDriveStateDto = state;
        // A null or empty list leaves the content area as it was, but the tabs are still hidden
        // below.
        if (state.getData() != null && !state.getData().isEmpty()) {
            initState(state.getData().get(0));
        }

        // Tabs are hidden first and shown again only for a non-shop result with two or more
        // entries. For example, three devices give three tabs titled by device name, while a
        // single device shows no tabs.
        mBinding.tlOdb.setVisibility(View.GONE);
        mBinding.viewDeivce.setVisibility(View.GONE);
        if(!ordersBean.isShop()&&state.getData() != null && state.getData().size() > 1) {
            mBinding.tlOdb.setVisibility(View.VISIBLE);
            mBinding.viewDeivce.setVisibility(View.VISIBLE);
            initOdbAdapter(initTitle(state));
        }
    }

    @Override
    public void onTabSelect(int position) {
        mBinding.tlOdb.setCurrentTab(position);
        mBinding.tlOdb.postInvalidate();
        // Indexes the list kept by resetView, so tab positions line up with the titles that
        // initTitle built from that same list.
        initState(mDriveStateDto.getData().get(position));
    }

    @Override
    public void onTabReselect(int position) {

    }

    private String[]  initTitle(DriveStateDto state) {
        int size = state.getData().size();
        String[] devices = new String[size];
        for (int i = 0; i < size; i++) {
            devices[i] =state.getData().get(i).getDevice_name();
        }
        return devices;
    }

    public void initOdbAdapter(String[] titles) {
        // Adds one empty Fragment per title, so the pager pages carry no content of their own and
        // only give the tab strip one tab per entry; initState draws the detail. Clearing first
        // drops the fragments of a previous result.
        fragmentArrayList.clear();
        for (int i = 0; i < titles.length; i++) {
            fragmentArrayList.add(new Fragment());
        }
        // The view's context must be a FragmentActivity, or this cast throws.
        mOdbAdapter = new OdbAdapter(((FragmentActivity)(getView().getContext())).getSupportFragmentManager(), fragmentArrayList, titles);
        mBinding.vp.setAdapter(mOdbAdapter);
        initTabLayout();
    }

    private void initTabLayout() {
        mBinding.tlOdb.setVisibility(View.VISIBLE);
        mBinding.tlOdb.setViewPager(mBinding.vp);
        mBinding.tlOdb.setOnTabSelectListener(this);
        // Selecting tab 0 matches resetView, which has already rendered entry 0.
        mBinding.tlOdb.setCurrentTab(0);
    }


    private void initStateMapConfig() {
        stateMapConfig = new HashMap<>();
        stateMapConfig.put(SUBSIDY, DriveSafeDetailSubsidy.class);
        stateMapConfig.put(NOTIFICATION, DriveSafeDetailNotification.class);
        stateMapConfig.put(NOSERVICE, DriveSafeDetailNoService.class);
        stateMapConfig.put(GRADE, DriveSafeDetailGrade.class);
    }

    private void initState(DriveStateDto.Data state) {
        // Codes are compared as strings. A code not listed falls to default and leaves the current
        // content unchanged.
        switch (state.getCode()) {
            case "200":
            case "300":
            case "100":
                // The shared holder receives both the entry and the current order, so the grade
                // content gets the order details too.
                mDataHolder.mDriveStateDto = state;
                mDataHolder.mOrderBean = mOrderBean;
                mBinding.stateViewContent.setData(GRADE, stateMapConfig, mDataHolder);//驾驶详情
                break;
            case "201"://未开通服务
                //0不支持时显示
                if ("0".equals(mOrderBean.getPoint_maintain_value_status())) {
                    mBinding.stateViewContent.setData(NOSERVICE, stateMapConfig, null);
                } else {
                    mBinding.stateViewContent.setData(NOTIFICATION, stateMapConfig, null);
                }
                break;
            case "202":
            case "203":
            case "101":
                // Subsidy content gets only the entry, with no order.
                mBinding.stateViewContent.setData(SUBSIDY, stateMapConfig, new DataHolder(state, null));//平台补贴
                break;
            case "301":
                mBinding.stateViewContent.setData(NOTIFICATION, stateMapConfig, null);
                break;
            default:

                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EventPostDto ordersBean) {
        // Both fields are refreshed before the request, so resetView and initState see this
        // event's order.
        this.ordersBean = ordersBean;
        mOrderBean = ordersBean.getOrdersBean();
        // Shop orders hide the tabs at once and query with DRIVE_SAFE_ORDER. Other orders query
        // with DRIVE_SAFE_ORDER_NEW.
        if (ordersBean.isShop()) {
            mBinding.tlOdb.setVisibility(View.GONE);
            mBinding.viewDeivce.setVisibility(View.GONE);
            mDriveSafeStateImpl.getState(IntelligentDispose.DRIVE_SAFE_ORDER, ordersBean.getOrdersBean().getOrder_id(),ordersBean.isShop());
        } else {
            mDriveSafeStateImpl.getState(IntelligentDispose.DRIVE_SAFE_ORDER_NEW, ordersBean.getId(),ordersBean.isShop());
        }
    }

}
