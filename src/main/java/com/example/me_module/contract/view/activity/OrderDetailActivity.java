/*
 * Shows the detail of the order named by the intent extra "id". The data is requested on every
 * onResume, on replaceLoad, and whenever an OrderDetailResetDto is posted on EventBus. resetView
 * caches the result and renders four state views under keys "1" to "4". It shows the bottom view
 * only for statuses "0", "10" and "30", rebuilds the content container, and fills in the status
 * and reward text. The EventBus registration made in initView is removed in onDestroy. getOrderId
 * and getId read from the cached result and return "" until the first result arrives.
 */
package com.example.me_module.contract.view.activity;

import android.view.View;

import com.example.me_module.R;
import com.example.me_module.contract.icontract.IOrderDetailContract;
import com.example.me_module.contract.model.my_order.OrderDetailResetDto;
import com.example.me_module.contract.model.order_detail.ConDto;
import com.example.me_module.contract.model.order_detail.OrderDetailConfig;
import com.example.me_module.contract.model.order_detail.OrderDetailDto;
import com.example.me_module.contract.presenter.OrderDetailPresenterImpl;
import com.example.me_module.contract.view.assembly.OrderDetailAddress;
import com.example.me_module.contract.view.assembly.OrderDetailBottom;
import com.example.me_module.contract.view.assembly.OrderDetailList;
import com.example.me_module.contract.view.assembly.OrderDetailLogistics;
import com.example.me_module.databinding.ActivityOrderDetailBinding;
import com.example.me_module.zone.dialog.GetRewardsDialog;
import com.mhd.basekit.viewkit.mvp.view.BaseMvpActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderDetailActivity extends BaseMvpActivity<OrderDetailPresenterImpl, OrderDetailConfig, ActivityOrderDetailBinding> implements IOrderDetailContract.View {
    /**
     * These keys must match the entries added in initMapConfig, and each state view receives the
     * whole order bean.
     */
    public final String ORDER_LOGISTICS = "1";
    public final String ORDER_ADDRESS = "2";
    public final String ORDER_LIST = "3";
    public final String ORDER_BOTTOM = "4";
    private String id;
    private ConDto conDto;
    private OrderDetailDto.OrderDetailBean mOrderDetailDto;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected OrderDetailPresenterImpl creatPresenter() {
        return new OrderDetailPresenterImpl();
    }

    @Override
    protected OrderDetailConfig creatConfig() {
        return new OrderDetailConfig();
    }

    @Override
    protected void initView() {
        mBinding.setHandlers(this);
        setTitle("订单详情");
        // The title bar is restyled with the background image, white text and a white back icon,
        // and its bottom line is hidden.
        base_title.setRootBackgroundResource(R.mipmap.background);
        base_title.setTitleColor(getResources().getColor(R.color.white));
        base_title.setLeftImage(R.mipmap.back_white);
        base_title.enableBottomLineShow(false);
        initMapConfig();
        // The isRegistered check prevents a second registration, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The request is sent again on every resume, so the status is fetched fresh each time the
        // screen returns.
        getData();
    }

    @Override
    protected void init() {
        id = getIntent().getStringExtra("id");
        // conDto has to exist before the first resetView, because resetView builds the content
        // list from it.
        conDto = new ConDto();
    }


    @Override
    protected void replaceLoad() {
        getData();
    }

    public void rewardsClick(View view) {
        GetRewardsDialog getRewardsDialog = new GetRewardsDialog();
        getRewardsDialog.showDialog(this);
    }

    @Override
    public void resetView(OrderDetailDto.OrderDetailBean orderDetailDto) {
        mOrderDetailDto = orderDetailDto;
        mBinding.svOrderDetailLogistics.setData(ORDER_LOGISTICS, stateMapConfig, orderDetailDto);
        mBinding.svOrderDetailAddress.setData(ORDER_ADDRESS, stateMapConfig, orderDetailDto);
        mBinding.svOrderDetailList.setData(ORDER_LIST, stateMapConfig, orderDetailDto);
        mBinding.svOrderDetailBottom.setData(ORDER_BOTTOM, stateMapConfig, orderDetailDto);
        String status=orderDetailDto.getOrder().getOrderStatus().getOrderStatus();
        // For example, status "10" shows the bottom view and "20" hides it. Because the comparison
        // calls equals on the literals, a null status hides it without a NullPointerException.
        mBinding.svOrderDetailBottom.setVisibility("0".equals(status)||"10".equals(status)||"30".equals(status)?View.VISIBLE:View.GONE);
        // The container is emptied first, so repeated results replace the content views instead of
        // stacking them.
        mBinding.cvOrderDetail.removeAllViews();
        mBinding.cvOrderDetail.setData(this, conDto.getList(orderDetailDto));
        mBinding.tvStatus.setText("订单状态：" + orderDetailDto.getOrder().getOrderStatus().getDescription());
        // The raw reward value from the order is placed into the label text.
        mBinding.tvReward.setText("共计可获得" + orderDetailDto.getOrder().getReward() + "么哒积分");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This unregister matches the registration made in initView.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OrderDetailResetDto resetDto) {
        getData();
    }
    private void initMapConfig() {
        stateMapConfig.put(ORDER_LOGISTICS, OrderDetailLogistics.class);
        stateMapConfig.put(ORDER_ADDRESS, OrderDetailAddress.class);
        stateMapConfig.put(ORDER_LIST, OrderDetailList.class);
        stateMapConfig.put(ORDER_BOTTOM, OrderDetailBottom.class);
    }

    private void getData() {
        presenter.getOrderDetail(id);
    }

    public String getOrderId(){
        // This returns the order number, not the order id, and gives "" before resetView has
        // stored a result.
        return mOrderDetailDto==null?"":mOrderDetailDto.getOrder().getOrderNumber();

    }
    public String getId(){
        // This returns the order's id field, or "" when no result has been received yet.
        return mOrderDetailDto==null?"":mOrderDetailDto.getOrder().getOrderId();

    }
}
