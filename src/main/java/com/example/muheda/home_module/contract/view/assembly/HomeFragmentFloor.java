/*
 * Shows one floor of the home page: a main image plus a horizontal list of goods from a
 * HomeDto.FloorListBean. The constructor builds the RecyclerView adapter before initView runs,
 * because initView hands the floor id and goods list straight to that adapter. Tapping the main
 * image opens FloorDetailActivity with the same floor id.
 */
package com.example.muheda.home_module.contract.view.assembly;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.example.muheda.home_module.R;
import com.example.muheda.home_module.adapter.HomeFragmentFloorAdapter;
import com.example.muheda.home_module.contract.model.home.HomeDto;
import com.example.muheda.home_module.contract.view.activity.FloorDetailActivity;
import com.example.muheda.home_module.databinding.HomefragmentDataItemFloorBinding;
import com.example.muheda.mhdsystemkit.systemUI.stateView.BaseView;
import com.example.muheda.mhdsystemkit.sytemUtil.IntentToActivity;
import com.eltara.imageloader.ImageLoader;

import java.util.HashMap;

public class HomeFragmentFloor extends BaseView<HomeDto.FloorListBean, HomefragmentDataItemFloorBinding> {
    /**
     * Created once in initAdapter; every initView call reuses it.
     */
    private HomeFragmentFloorAdapter mHomeFragmentFloorAdapter;

    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getView().getContext());
        // Horizontal orientation makes the goods scroll sideways in a single row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mBinding.goods.setLayoutManager(linearLayoutManager);
        //创建适配器对象
        mHomeFragmentFloorAdapter = new HomeFragmentFloorAdapter(R.layout.homefragment_data_floor_item_floor);
        mBinding.goods.setAdapter(mHomeFragmentFloorAdapter);
    }

    public HomeFragmentFloor(Context ctx, Object data, ViewGroup view) {
        super(ctx, data, view);
        // Runs after super so that mBinding and getView() are available to initAdapter.
        initAdapter();
        mBinding.setHandlers(this);
    }

    @Override
    protected BaseView<HomeDto.FloorListBean, HomefragmentDataItemFloorBinding>.ConbinationBuilder combinationViewBuilder() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.homefragment_data_item_floor;
    }

    @Override
    protected void initView(View view, boolean isUpdate) {
        // With null data nothing is bound; otherwise the adapter receives the floor id, the main
        // image is loaded, then the goods are passed in.
        if (data != null) {
            mHomeFragmentFloorAdapter.setId(data.getId());
            ImageLoader.loadImageView(view.getContext(), data.getImg(), mBinding.imgMain);
            mHomeFragmentFloorAdapter.addList(data.getGoodsList());
        }
    }

    @Override
    protected void initViewConfigure(HashMap<String, Class> viewConfigure) {

    }

    @Override
    protected void initListener(View view, boolean isUpdate) {

    }

    /**
     * Reached through the binding handler set in the constructor; it reads data without a null
     * check, so data must be set before a tap.
     */
    public void mainImgClick(View view) {
        IntentToActivity.skipActivity((Activity) getView().getContext(), FloorDetailActivity.class, new Object[][]{
                {"id", data.getId()},
        });
    }
}
