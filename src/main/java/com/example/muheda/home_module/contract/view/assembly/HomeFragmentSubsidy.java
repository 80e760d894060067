/*
 * Shows a HomeDto.TagIntegralGoods block as a horizontal list of goods, with a link that opens
 * SeeMoreActivity. The constructor builds the adapter so initView can pass the goods list to it.
 * The link's click listener is attached only when data is present.
 */
package com.example.muheda.home_module.contract.view.assembly;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.example.muheda.home_module.R;
import com.example.muheda.home_module.adapter.HomeFragmentSubsidyAdapter;
import com.example.muheda.home_module.contract.model.home.HomeDto;
import com.example.muheda.home_module.contract.view.activity.SeeMoreActivity;
import com.example.muheda.home_module.databinding.HomefragmentDataItemSubsidyBinding;
import com.example.muheda.mhdsystemkit.systemUI.stateView.BaseView;
import com.example.muheda.mhdsystemkit.sytemUtil.IntentToActivity;

import java.util.HashMap;

public class HomeFragmentSubsidy extends BaseView<HomeDto.TagIntegralGoods, HomefragmentDataItemSubsidyBinding> {

    private HomeFragmentSubsidyAdapter mHomeFragmentSubsidyAdapter;

    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getView().getContext());
        // Horizontal orientation keeps the goods in a single sideways row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mBinding.goods.setLayoutManager(linearLayoutManager);
        //创建适配器对象
        mHomeFragmentSubsidyAdapter = new HomeFragmentSubsidyAdapter(R.layout.homefragment_data_subsidy_item_subsidy);
        mBinding.goods.setAdapter(mHomeFragmentSubsidyAdapter);
    }

    public HomeFragmentSubsidy(Context ctx, Object data, ViewGroup view) {
        super(ctx, data, view);
        initAdapter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.homefragment_data_item_subsidy;
    }

    @Override
    protected void initView(View view, boolean isUpdate) {
        if (data != null) {
            mHomeFragmentSubsidyAdapter.addList(data.getIntegralGoods());
            // Attached inside the null check, so with null data this class gives the link no
            // handler.
            mBinding.lvChakangengduo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens SeeMoreActivity with no extras, unlike the banner route, which passes
                    // a title and paramFlag.
                    IntentToActivity.skipActivity((Activity) getView().getContext(), SeeMoreActivity.class);

                }
            });
        }
    }

    @Override
    protected void initViewConfigure(HashMap<String, Class> viewConfigure) {

    }

    @Override
    protected void initListener(View view, boolean isUpdate) {

    }

    @Override
    protected BaseView<HomeDto.TagIntegralGoods, HomefragmentDataItemSubsidyBinding>.ConbinationBuilder combinationViewBuilder() {
        return null;
    }
}
