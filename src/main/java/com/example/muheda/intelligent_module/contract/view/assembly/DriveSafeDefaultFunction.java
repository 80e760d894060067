/*
 * Grid of drive-safety shortcuts that sends each tap either to a toast or to a page. Six views
 * share this class as their click listener. xuanzecheliang only shows a toast asking the user to
 * buy a device, and mv_myshebei opens DriveMoreActivity with type "default". The other four open
 * DriveSafeCooperateActivity with a title that DriveSafeConfig gives back for the tapped view's
 * id.
 */
package com.example.muheda.intelligent_module.contract.view.assembly;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.example.muheda.intelligent_module.R;
import com.example.muheda.intelligent_module.contract.model.drivesafe.DriveSafeConfig;
import com.example.muheda.intelligent_module.contract.model.drivesafe.DriveSafeDto;
import com.example.muheda.intelligent_module.contract.view.activity.DriveMoreActivity;
import com.example.muheda.intelligent_module.contract.view.activity.DriveSafeCooperateActivity;
import com.example.muheda.intelligent_module.databinding.DriveSafeDefaultFunctionBinding;
import com.example.muheda.mhdsystemkit.systemUI.stateView.BaseView;
import com.example.muheda.mhdsystemkit.sytemUtil.IntentToActivity;

import java.util.HashMap;

public class DriveSafeDefaultFunction extends BaseView<DriveSafeDto.DriveFunction, DriveSafeDefaultFunctionBinding> implements View.OnClickListener
{


    /**
     * Created in the constructor, before any click can arrive; onClick uses it to turn a view id
     * into a page title.
     */
    private DriveSafeConfig mDriveSafeConfig;

    public DriveSafeDefaultFunction(Context context, Object data, ViewGroup parent)
    {
        super(context, data, parent);
        mDriveSafeConfig = new DriveSafeConfig();
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.drive_safe_default_function;
    }

    @Override
    protected void initView(View view, boolean isUpdate)
    {
        // Listeners are attached on the first build only, and updates leave the existing ones in
        // place.
        if (!isUpdate)
        {
            mBinding.youhuajianyi.setOnClickListener(this);
            mBinding.meirijiangli.setOnClickListener(this);
            mBinding.jinqixingcheng.setOnClickListener(this);
            mBinding.shangchuanxingshiz.setOnClickListener(this);
            mBinding.mvMyshebei.setOnClickListener(this);
            mBinding.xuanzecheliang.setOnClickListener(this);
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

        if (v.getId() == R.id.xuanzecheliang)
        {
            Toast.makeText(getView().getContext(),"没有车辆信息，请购买设备",Toast.LENGTH_SHORT).show();
        }else if(v.getId() == R.id.mv_myshebei){
            IntentToActivity.skipActivity((Activity) getView().getContext(), DriveMoreActivity.class, new Object[][]{{"type", "default"}});
        }else {
            // The four remaining views pass the decimal string of their id to getContent, and the
            // text it returns becomes the title.
            driveSkip(mDriveSafeConfig.getContent(String.valueOf(v.getId())));
        }
    }

    /**
     * 驾驶协作界面跳转
     *
     * @param title
     */
    public void driveSkip(String title)
    {
        // The context must be an Activity for the cast; the title is sent as the "title" extra to
        // DriveSafeCooperateActivity.
        IntentToActivity.skipActivity( (Activity) getView().getContext(), DriveSafeCooperateActivity.class, new Object[][]{
                {"title", title}
        });
    }

}
