/*
 * Shows one score record passed in the intent under "data". It displays the amount, a label chosen
 * from the amount's sign and the score type, the type name and the creation time. All fields are
 * filled once through initData, and replaceLoad has no body.
 */
package com.eltara.data.contract.view.activity;

import com.mhd.basekit.viewkit.mvp.view.BaseMvpActivity;
import com.eltara.data.R;
import com.eltara.data.adapter.DataListsAdapter;
import com.eltara.data.contract.model.CommonConfig;
import com.eltara.data.contract.model.DataDetail.DataDetailDto;
import com.eltara.data.contract.presenter.CommonPresenterImpl;
import com.eltara.data.databinding.ActivityDataDetailsBinding;

public class DataDetailsActivity extends BaseMvpActivity<CommonPresenterImpl, CommonConfig, ActivityDataDetailsBinding> {
    private DataListsAdapter mDataListsAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_data_details;
    }

    @Override
    protected CommonPresenterImpl creatPresenter() {
        return new CommonPresenterImpl();
    }

    @Override
    protected CommonConfig creatConfig() {
        return new CommonConfig();
    }

    @Override
    protected void initView() {
        initTitle();
    }

    @Override
    protected void init() {
        initData();
    }

    private void initData() {
        // The extra must be a DetailBean. If it is missing, data is null and the next line throws.
        // getScoreCount must parse as a float, or the parseFloat calls below throw
        // NumberFormatException.
        DataDetailDto.DataDetailBean.DetailBean data = (DataDetailDto.DataDetailBean.DetailBean) getIntent().getSerializableExtra("data");
        mBinding.tvValue.setText(data.getScoreCount());
        // A positive amount gets a plus sign and the purchase label, so "5" shows as "+5". A
        // negative amount keeps its raw text and takes its label from the type checks below. Zero
        // changes no label.
        if (Float.parseFloat(data.getScoreCount()) > 0) {
            mBinding.tvName.setText("设备购买");
            mBinding.tvValue.setText("+" + data.getScoreCount());
        }
        // Only the types "public" and "business" set the type text; any other type leaves tvType
        // as the layout sets it.
        if ("public".equals(data.getScoreType())) {
            mBinding.tvType.setText("公共价值积分");
            if (Float.parseFloat(data.getScoreCount()) < 0) {
                mBinding.tvName.setText("公共兑换");
            }
        }
        if ("business".equals(data.getScoreType())) {
            mBinding.tvType.setText("商业价值积分");
            if (Float.parseFloat(data.getScoreCount()) < 0) {
                mBinding.tvName.setText("数据购买");
            }
        }
        mBinding.tvTime.setText(data.getCreateTime());
    }

    @Override
    protected void replaceLoad() {

    }

    private void initTitle() {
        setTitle("数据详情");
        base_title.enableBottomLineShow(false);
    }
}
