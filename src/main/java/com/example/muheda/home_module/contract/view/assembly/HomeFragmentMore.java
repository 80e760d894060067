/*
 * Shows a HomeDto.TagOptimizeGoods block as a two-column grid of recommended goods under an
 * optional title. The adapter and grid are built once in the constructor around mList; initView
 * passes the goods to the adapter and sets the title text and visibility.
 */
package com.example.muheda.home_module.contract.view.assembly;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.example.muheda.home_module.R;
import com.example.muheda.home_module.adapter.RecommendAdapter;
import com.example.muheda.home_module.contract.model.home.HomeDto;
import com.example.muheda.home_module.databinding.HomefragmentDataItemMoreBinding;
import com.example.muheda.mhdsystemkit.systemUI.stateView.BaseView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeFragmentMore extends BaseView<HomeDto.TagOptimizeGoods, HomefragmentDataItemMoreBinding> {
    private RecommendAdapter mRecommendAdapter;
    //实例化 集合
    private List<HomeDto.OptimizeGoodsBean> mList = new ArrayList<>();

    public HomeFragmentMore(Context ctx, Object data, ViewGroup view) {
        super(ctx, data, view);
        mRecommendAdapter = new RecommendAdapter(mList, R.layout.recommend_item);
        //设置布局管理器
        GridLayoutManager layoutManager = new GridLayoutManager(getView().getContext(), 2);
        mBinding.rvCommend.setLayoutManager(layoutManager);
        //设置适配器
        mBinding.rvCommend.setAdapter(mRecommendAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.homefragment_data_item_more;
    }

    @Override
    protected void initView(View view, boolean isUpdate) {
        if (data != null) {
            mRecommendAdapter.addList(data.getOptimizeGoods());
            mBinding.tvMarketPrefe.setText(data.getTitle());
            // The title shows only for the block at position 0 with a non-empty title; e.g.
            // position 1, or position 0 with an empty title, uses GONE, so the title takes no
            // space.
            mBinding.tvMarketPrefe.setVisibility(data.getPosition() == 0 && !TextUtils.isEmpty(data.getTitle()) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected BaseView<HomeDto.TagOptimizeGoods, HomefragmentDataItemMoreBinding>.ConbinationBuilder combinationViewBuilder() {
        return null;
    }

    @Override
    protected void initViewConfigure(HashMap<String, Class> viewConfigure) {

    }

    @Override
    protected void initListener(View view, boolean isUpdate) {

    }
}
