/*
 * Shows the subsidy amount from the DataHolder's state DTO with a currency sign, picks the caption
 * from the DTO's response code, and does nothing when no data is set.
 */
package com.example.muheda.intelligent_module.contract.view.assembly;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.example.muheda.intelligent_module.R;
import com.example.muheda.intelligent_module.contract.model.drivesafe.DataHolder;
import com.example.muheda.intelligent_module.databinding.DriveSafeDetailViewSubsidyBinding;
import com.example.muheda.mhdsystemkit.systemUI.stateView.BaseView;

import java.util.HashMap;

public class DriveSafeDetailSubsidy extends BaseView<DataHolder, DriveSafeDetailViewSubsidyBinding> implements View.OnClickListener
{


    public DriveSafeDetailSubsidy(Context context, Object data, ViewGroup parent)
    {
        super(context, data, parent);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.drive_safe_detail_view_subsidy;
    }

    @Override
    protected void initView(View view, boolean isUpdate)
    {
        if (data != null)
        {
            initUi();
        }
    }

    @Override
    protected void initListener(View view, boolean isUpdate)
    {
    }

    @Override
    protected ConbinationBuilder combinationViewBuilder()
    {
        return null;
    }

    @Override
    protected void initViewConfigure(HashMap viewConfigure)
    {

    }

    @Override
    public void onClick(View v)
    {

    }


    private void initUi()
    {
        // The yuan sign is put in front of the raw value, so "12.5" shows as "¥12.5".
        mBinding.tvMoenySun.setText("¥" + data.mDriveStateDto.getLastUnfreezeNum());
        // Codes other than 202, 203 and 101 leave the caption as the layout defines it.
        switch (data.mDriveStateDto.getCode())
        {
            case "202":
                mBinding.tvGuzhi.setText("补贴点量估价");
                break;
            case "203":
                mBinding.tvGuzhi.setText("补贴点量");
                break;
            case "101":
                mBinding.tvGuzhi.setText("补贴积分");
                break;
        }
    }
}
