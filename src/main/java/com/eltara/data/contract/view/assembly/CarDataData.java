package com.eltara.data.contract.view.assembly;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.example.muheda.mhdsystemkit.systemUI.stateView.BaseView;
import com.mhd.basekit.viewkit.mvp.contract.model.BaseEventMode;
import com.mhd.basekit.viewkit.util.eventbus.EventBusManager;
import com.eltara.data.R;
import com.eltara.data.contract.model.datamain.DataAssetsDto;
import com.eltara.data.contract.model.drivingreport.DrivingReportDto;
import com.eltara.data.databinding.CarDataDataBinding;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 数据资产：数据产品价值预期，累计
 */
public class CarDataData extends BaseView<DrivingReportDto, CarDataDataBinding> {

    /**
     * Holds the latest asset data; it comes from the initial report or from type-7 events,
     * whichever arrived last.
     */
    private DataAssetsDto mDataAssetsDto;

    /**
     * Display modes; type holds the current one and initUi reads it to pick getters.
     */
    private final int EXPECT = 0;
    private final int TOTAL = 1;

    private int type = EXPECT;

    public CarDataData(Context context, Object data, ViewGroup parent) {
        super(context, data, parent);
        // Gives the layout binding this object as its handlers, exposing expectClick and
        // accumulativeClick.
        mBinding.setHandlers(this);
    }

    @Override
    public int getLayoutId() {
        // Resets the mode to expected and registers for events here; onDestroy does the matching
        // unregister.
        type = 0;
        EventBusManager.register(this);
        return R.layout.car_data_data;
    }

    @Override
    protected void initView(@Nullable View rootView, boolean isPrepare) {
        if (data != null) {
            // Only non-null asset data replaces the stored value and repaints.
            DataAssetsDto dataAssetsDto = data.getmDataAssetsDto();
            if (dataAssetsDto != null) {
                mDataAssetsDto = dataAssetsDto;
                initUi();
            }
        }
    }

    @Override
    protected void initListener(@Nullable View rootView, boolean isPrepare) {
    }

    @Override
    protected void initViewConfigure(HashMap<String, Class> stateBuilder) {

    }

    @Override
    protected ConbinationBuilder combinationViewBuilder() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusManager.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(BaseEventMode data) {
        // Only type 7 is handled, and its payload is cast to DataAssetsDto. The type 1 and 2
        // events this class posts reach here too and fall through to default.
        switch (data.getType()) {
            case 7://预期、累计
                Log.e("TTTTTTTT222",data.getData()+"");
                mDataAssetsDto = (DataAssetsDto) data.getData();
                initUi();
                break;
            default:
                break;
        }
    }

    private void initUi() {
        // Without asset data or its inner data the figures are left unchanged.
        if (isEmpty()) {
            return;
        }
        final DataAssetsDto.Data data = mDataAssetsDto.getData();
        // The same three views show either expected or cumulative figures, depending on the
        // current mode.
        switch (type) {
            case EXPECT:
                mBinding.tvValue.setText(data.getExpectScoreTotal());
                mBinding.tvShopValue.setText(data.getExpectBusinessScoreNum());
                mBinding.tvCommonValue.setText(data.getExpectPublicScoreNum());
                break;
            case TOTAL:
                mBinding.tvValue.setText(data.getCumulativeScoreTotal());
                mBinding.tvShopValue.setText(data.getCumulativeBusinessScoreNum());
                mBinding.tvCommonValue.setText(data.getCumulativePublicScoreNum());
                break;
        }
    }

    private boolean isEmpty() {
        return mDataAssetsDto == null || mDataAssetsDto.getData() == null;
    }

    /**
     * 点击预期
     */
    public void expectClick(View view) {
        // Mode is set before initUi so the repaint uses the expected getters.
        type = EXPECT;
        mBinding.tvTitle.setText("数据产品价值预期");
        mBinding.tvShopHint.setText("商业价值预估");
        mBinding.tvCommonHint.setText("公共价值预估");
        initUi();
        // The selected tab gets size 14 and white text; the other gets size 13 and the translucent
        // colour.
        mBinding.btnExpect.setTextSize(14);
        mBinding.btnExpect.setTextColor(view.getContext().getResources().getColor(R.color.white));
        mBinding.btnAccumulative.setTextSize(13);
        mBinding.btnAccumulative.setTextColor(view.getContext().getResources().getColor(R.color.color_99ffffff));
        // Tells other subscribers the expected mode was chosen; accumulativeClick posts 2 instead.
        EventBusManager.post(new BaseEventMode<>(1));
    }

    /**
     * 点击累计
     */
    public void accumulativeClick(View view) {
        mBinding.tvTitle.setText("数据产品价值累计");
        mBinding.tvShopHint.setText("商业价值累计");
        mBinding.tvCommonHint.setText("公共价值累计");
        // Set before initUi, like in expectClick, so the repaint shows cumulative figures.
        type = TOTAL;
        initUi();
        mBinding.btnAccumulative.setTextSize(14);
        mBinding.btnAccumulative.setTextColor(view.getContext().getResources().getColor(R.color.white));
        mBinding.btnExpect.setTextSize(13);
        mBinding.btnExpect.setTextColor(view.getContext().getResources().getColor(R.color.color_99ffffff));
        EventBusManager.post(new BaseEventMode<>(2));
    }

}
