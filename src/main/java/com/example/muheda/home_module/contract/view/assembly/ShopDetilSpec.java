/*
 * Renders the spec, service-guarantee, shipping, HTML detail and business-points sections of a
 * product detail page and handles their taps. selectTypeClick opens ShopSpecDialog with this as
 * listener; the chosen SelectedGoodInfo comes back through onItemClick, which stores it on data,
 * the field ShopDetilBuy reads for count, price and ids, and refreshes the spec label.
 * showServiceClick opens the service list built from the car-help entries.
 */
package com.example.muheda.home_module.contract.view.assembly;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.example.muheda.home_module.R;
import com.example.muheda.home_module.contract.model.shopDetil.SelectedGoodInfo;
import com.example.muheda.home_module.contract.model.shopDetil.ShopDetailDto;
import com.example.muheda.home_module.databinding.ShopSpecBinding;
import com.example.muheda.home_module.zone.dialog.ServiceAssuranceDialog;
import com.example.muheda.home_module.zone.dialog.ShopSpecDialog;
import com.example.muheda.mhdsystemkit.systemUI.stateView.BaseView;
import com.example.muheda.mhdsystemkit.sytemUtil.DoubleUtils;

import java.util.HashMap;

/**
 * Describe: 商品详情规格组件
 */

public class ShopDetilSpec extends BaseView<ShopDetailDto.DataBean, ShopSpecBinding> implements ShopSpecDialog.OnItemClickListener {


    public ShopDetilSpec(Context context, Object data, ViewGroup parent) {
        super(context, data, parent);
        // Binds this object as the layout handler for selectTypeClick and showServiceClick.
        mBinding.setHandlers(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.shop_spec;
    }

    @Override
    protected void initView(View view, boolean isUpdate) {
        // The service row needs at least one car-help entry; only the first entry's name goes into
        // the summary, and showServiceClick shows the full list.
        if (data.getCarHelpList() != null && data.getCarHelpList().size() != 0) {
            mBinding.lvFuwuShop.setVisibility(View.VISIBLE);
            mBinding.services.setText(view.getContext().getString(R.string.services, data.getCarHelpList().get(0).getHelp_name()));
        } else {
            mBinding.lvFuwuShop.setVisibility(View.GONE);
        }
        mBinding.tvYoufei.setText(data.getTransport());
        // WebView text zoom is a percentage with 100 as normal, so 260 draws the detail text at
        // 2.6 times size.
        mBinding.mwbShopDetil.getSettings().setTextZoom(260);
        // The details field is loaded directly as HTML with a null base URL rather than fetched
        // from a page address.
        mBinding.mwbShopDetil.loadDataWithBaseURL(null, data.getDetails(), "text/html", "utf-8", null);
        // All three must hold: a non-empty count, a repair-type item and a count that parses above
        // zero, with 0 passed as the parser's fallback; e.g. "15" shows the line while "0" does
        // not.
        if(!TextUtils.isEmpty(data.getBusinessSubsidyCount()) && data.isARepairType() && DoubleUtils.convertToDouble(data.getBusinessSubsidyCount(),0)>0 ){
        mBinding.tvBusinessPoints.setVisibility(View.VISIBLE);
        mBinding.tvBusinessPoints.setText("购买后可获得商业积分："+data.getBusinessSubsidyCount());
        }
    }

    @Override
    protected void initListener(View view, boolean isUpdate) {

    }

    @Override
    protected ConbinationBuilder combinationViewBuilder() {
        return null;
    }

    @Override
    protected void initViewConfigure(HashMap viewConfigure) {

    }

    public void selectTypeClick(View view) {
        // Reuses the current selection as the dialog's starting state; the cast requires a
        // FragmentActivity context.
        ShopSpecDialog shopSpecDialog = new ShopSpecDialog(view.getContext(), this);
        shopSpecDialog.setSelectedGoodInfo(data.getmSelectedGoodInfo());
        shopSpecDialog.setmShopDetailDto(data);
        shopSpecDialog.showDialog((FragmentActivity) view.getContext());
    }

    public void showServiceClick(View view) {
        // The static showing check keeps a second tap from stacking another service dialog.
        if (!ServiceAssuranceDialog.isServiceDialogShowing()) {
            ServiceAssuranceDialog serviceAssuranceDialog = new ServiceAssuranceDialog();
            serviceAssuranceDialog.setLists(data.getCarHelpList());
            serviceAssuranceDialog.showDialog((FragmentActivity) getView().getContext());
        }
    }

    @Override
    public void onItemClick(SelectedGoodInfo selectedGoodInfo) {
        data.setmSelectedGoodInfo(selectedGoodInfo);
        // Selected type and count are concatenated before formatting, e.g. type "Red" with count
        // "2" becomes "Red2".
        mBinding.guigeText.setText(getView().getContext().getString(R.string.selected_num, selectedGoodInfo.getSelectedType() + selectedGoodInfo.getCount()));
    }
}
