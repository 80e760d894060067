/*
 * Default drive-safety panel that, each time it is built, asks for the phone-call permission and,
 * once it is granted, offers a confirmation dialog that places a call to the number shown.
 * initView builds the dialog first and then starts the permission check. The grant callback shows
 * the dialog, and the denial callback shows a toast instead. The dialog's positive button starts
 * the call directly through an ACTION_CALL intent.
 */
package com.example.muheda.intelligent_module.contract.view.assembly;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.example.muheda.functionkit.perssionkit.OnPermissionListener;
import com.example.muheda.functionkit.perssionkit.PerssionUtil;
import com.example.muheda.intelligent_module.R;
import com.example.muheda.intelligent_module.contract.model.drivesafe.DriveSafeDto;
import com.example.muheda.intelligent_module.databinding.DriveSafeDefaultBinding;
import com.example.muheda.mhdsystemkit.systemUI.dialog.GeneralDlg;
import com.example.muheda.mhdsystemkit.systemUI.stateView.BaseView;

import java.util.HashMap;

public class DriveSafeDefault extends BaseView<DriveSafeDto.DriveDefault, DriveSafeDefaultBinding>
{

    /**
     * Built in initDialog; call uses it, so it has to exist before the permission grant callback
     * can fire.
     */
    private GeneralDlg dlg;

    public DriveSafeDefault(Context context, Object data, ViewGroup parent)
    {
        super(context, data, parent);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.drive_safe_default;
    }

    @Override
    protected void initView(View view, boolean isUpdate)
    {
        // Order matters: the dialog must be built before callPermission, whose grant callback
        // shows it.
        initDialog();
        callPermission();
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

    /**
     * 电话权限检查
     */
    public void callPermission()
    {
        // The view's context must be a FragmentActivity or the cast fails; detailIv is passed to
        // the permission helper together with the CALL_PHONE permission.
        PerssionUtil.perssion(((FragmentActivity) getView().getContext()),mBinding.detailIv, Manifest.permission.CALL_PHONE, new OnPermissionListener() {
            @Override
            public void onPremission() {
                call();
            }

            @Override
            public void unPremission() {
                Toast.makeText(getView().getContext(),"未获得拨打电话权限，无法拨打电话",Toast.LENGTH_SHORT).show();
            }
        });
    }

    // 拨打电话
    public void call()
    {
        dlg.showDialog((FragmentActivity) getView().getContext());
    }

    public void initDialog()
    {
        // The positive button's label and its click listener are set through two separate
        // setPositiveButton overloads.
        dlg = new GeneralDlg.Builder()
                .setTitle("提示")
                .setMessage("4000-000-000")
                .setPositiveButton("拨打")
                .setTitleCenter()
                .setPositiveButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {
                        String number = "4000-000-000";
                        // ACTION_CALL places the call at once instead of opening the dialer, and
                        // that is why the CALL_PHONE permission is requested first.
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
                        getView().getContext().startActivity(intent);
                    }
                })
                .create();
    }
}
