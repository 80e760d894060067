/*
 * Shows the action bar at the bottom of the order detail screen. initView builds a map from
 * button-type keys to the view classes that draw each button. It then picks one key from the order
 * status and passes the key, the map and the order to svOrderBottom. A status with no button hides
 * the whole root layout. The constructor sets this component as the binding's handlers object.
 */
package com.example.me_module.contract.view.assembly;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.example.me_module.R;
import com.example.me_module.contract.model.order_detail.OrderDetailDto;
import com.example.me_module.databinding.OrderDetailBottomBinding;
import com.example.muheda.mhdsystemkit.systemUI.stateView.BaseView;

import java.util.HashMap;

/*************
 * 描述：订单详情底部父视图组件
 *************/
public class OrderDetailBottom extends BaseView<OrderDetailDto.OrderDetailBean, OrderDetailBottomBinding> {

    /**
     * Maps each button-type key to the view class that renders it; initView recreates it before
     * filling it.
     */
    private HashMap<String, Class> configViewMap = new HashMap<>();
    /**
     * These keys are the same strings stored in the map, so the key passed to setData selects the
     * matching class.
     */
    private final String BUTTON_CANCEL = "1";
    private final String BUTTON_DELETE = "2";
    private final String BUTTON_CONFIRM = "3";
    private final String BUTTON_PAY = "4";

    public OrderDetailBottom(Context context, Object data, ViewGroup viewGroup) {
        super(context, data, viewGroup);
        mBinding.setHandlers(OrderDetailBottom.this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_detail_bottom;
    }

    @Override
    protected void initView(View itemView, boolean isinit) {
         configViewMap = new HashMap<>();
         initMapConfig();
    }

    @Override
    protected void initListener(View view, boolean isinit) {

    }

    @Override
    protected ConbinationBuilder combinationViewBuilder() {
        return null;
    }

    @Override
    protected void initViewConfigure(HashMap viewConfigure) {

    }


    /**
     * 描述：订单按钮类型与视图配置
     */
    private void initMapConfig() {
        configViewMap.put(BUTTON_CANCEL, OrderItemBtnCancel.class);
        configViewMap.put(BUTTON_DELETE, OrderDetailBtnDelete.class);
        configViewMap.put(BUTTON_CONFIRM, OrderItemBtnConfirm.class);
        configViewMap.put(BUTTON_PAY, OrderItemBtnPay.class);
        // The status string chooses the button: "0" shows delete, "10" shows cancel and "30" shows
        // confirm. Any other value, for example "20", hides llRoot.
        String status = data.getOrder().getOrderStatus().getOrderStatus();
        // llRoot is set back to visible first, so a GONE from an earlier call with another status
        // does not remain.
        mBinding.llRoot.setVisibility(View.VISIBLE);
        if ("0".equals(status)) {
            mBinding.svOrderBottom.setData(BUTTON_DELETE, configViewMap, data.getOrder());//「删除」
        } else if ("10".equals(status)) {
            // Only the cancel branch marks the order's from field before passing it on; the other
            // branches leave it unchanged.
            data.getOrder().from= "orderDetail";
            mBinding.svOrderBottom.setData(BUTTON_CANCEL, configViewMap, data.getOrder());
        } else if ("30".equals(status)) {
            mBinding.svOrderBottom.setData(BUTTON_CONFIRM, configViewMap, data.getOrder());
        } else {
            mBinding.llRoot.setVisibility(View.GONE);
        }
    }
}
