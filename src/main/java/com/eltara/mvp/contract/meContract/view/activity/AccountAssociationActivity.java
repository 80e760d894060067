/*
 * Shows whether the user's account is linked to WeChat and lets them link or unlink it. The
 * starting state comes from the "status" extra, and the button either opens an unlink confirmation
 * or sends a WeChat auth request. Unlinking calls the presenter's removeUserBinding, and the
 * result arrives in drawchange. Linking runs in onResume: if the public static isWXLogins flag is
 * set, it sends the profile held in Common.messageVersionDto, and the result arrives in
 * lohinmessage. This class only ever sets isWXLogins to false, which it does on back, on the title
 * back button, after the unlink confirm and after the bind request is sent.
 */
package com.eltara.mvp.contract.meContract.view.activity;

import android.content.DialogInterface;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.oldUtil.SPUtil;
import com.eltara.R;
import com.eltara.databinding.AccountassociationactivityBinding;
import com.eltara.mvp.base.BaseDBActivity;
import com.eltara.mvp.contract.meContract.iContract.IRemoveBindingContract;
import com.eltara.mvp.contract.meContract.model.MessageDto;
import com.eltara.mvp.contract.meContract.presenter.RemoveBindingPresenterImpl;
import com.eltara.mvp.muhedakit.util.CommonUtil;
import com.eltara.mvp.muhedakit.util.UILApplication;
import com.eltara.mvp.muhedakit.widget.dialog.Dialog_Message;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AccountAssociationActivity extends BaseDBActivity<AccountassociationactivityBinding>implements IRemoveBindingContract.View, View.OnClickListener {
    private IWXAPI api;
    private static final String RAMVER = Common.url+"/user/binding/relieve.html";
    private static final String INTEGRATION_EU = Common.url+"/app/api/account/bindingInfo.html";
   public static  boolean isWXLogins = false;
    IRemoveBindingContract.Presenter presenter;
    /**
     * true means linked; it sets both the label and which branch the button takes.
     */
    boolean status;
    private Dialog_Message dialogs;
    public static int orver_char = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.accountassociationactivity;
    }

    @Override
    protected void onCreatInit() {
        mBinding.titleInclude.backLin.setVisibility(View.VISIBLE);
        mBinding.titleInclude.titleText.setText("账号绑定");
        mBinding.titleInclude.backLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                isWXLogins = false;
            }
        });


        // The same id string goes to createWXAPI and registerApp, and the app is registered before
        // any sendReq.
        api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER", true);

        api.registerApp("WECHAT_APP_ID_PLACEHOLDER");
        // Defaults to true, so a missing extra shows the account as linked.
        status = getIntent().getBooleanExtra("status", true);
        if (status) {
            mBinding.wxSelect.setBackgroundResource(R.mipmap.login_wx);
            mBinding.wxStatus.setText("已关联");
        } else {
            mBinding.wxSelect.setBackgroundResource(R.mipmap.login_vh);
            mBinding.wxStatus.setText("未关联");
        }
        presenter=new RemoveBindingPresenterImpl(this);
        // The listener is set after the presenter exists, so the first click can already reach it.
        mBinding.dataBing.setOnClickListener(this);
    }
    @Override
    public void showProgressDialog() {
        CommonUtil.showLoaddingWithoutThread(this);
    }

    @Override
    public void hideProgressDialog(int type) {
        CommonUtil.dismissLoadding();
    }

    @Override
    public void error() {
        CommonUtil.toast(this,"连接超时");
    }

    @Override
    public void toastMessage(String message) {
        CommonUtil.toast(this,message);
    }

    @Override
    public void resetView(MessageDto messageDto) {
    }
    @Override
    public void drawchange(MessageDto messageDto) {
        // Code "200" means the unlink succeeded: the view shows unlinked and the stored openid is
        // cleared. Any other code leaves the link shown as active.
        if(messageDto.getCode().equals("200")){
            mBinding.wxSelect.setBackgroundResource(R.mipmap.login_vh);
            mBinding.wxStatus.setText("未关联");
            status=false;
            SPUtil.setString("openid", null);
        }else{
           mBinding.wxSelect.setBackgroundResource(R.mipmap.login_wx);
            mBinding.wxStatus.setText("已关联");
            status=true;
        }
        // dialogs is created by showDialog_shop, which is the only path here that leads to
        // removeUserBinding.
        dialogs.dismiss();

    }

    @Override
    public void lohinmessage(MessageDto messageDto) {
        // "200" marks the account linked. "413" and "414" only show the server message and leave
        // status unchanged. Any other code marks it unlinked.
        if (messageDto.getCode().equals("200")){
           mBinding.wxSelect.setBackgroundResource(R.mipmap.login_wx);
            mBinding.wxStatus.setText("已关联");
            status=true;
            CommonUtil.toast(this,"绑定成功");
        }
        else if (messageDto.getCode().equals("414")){
            CommonUtil.toast(this,messageDto.getMessage());
        }else if (messageDto.getCode().equals("413")){
            CommonUtil.toast(this,messageDto.getMessage());
        }else{
            mBinding.wxSelect.setBackgroundResource(R.mipmap.login_vh);
            mBinding.wxStatus.setText("未关联");
            status=false;
        }

        // the unbind dialog is never created when binding from an unlinked state
        if (dialogs != null) {
            dialogs.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.data_bing:
                if (status) {
                    showDialog_shop();
                } else {
                    // Needs both the SDK object and an installed WeChat app, otherwise it only
                    // shows a toast; scope snsapi_userinfo asks for the user's profile.
                    if (api != null && api.isWXAppInstalled()) {
                        final SendAuth.Req req = new SendAuth.Req();
                        req.scope = "snsapi_userinfo";
                        req.state = "wechat_sdk_demo_test_neng";
                        api.sendReq(req);
                        // Resets the field on UILApplication, not this class's own orver_char.
                        UILApplication.orver_char=0;
                    } else {
                        Toast.makeText(this, "用户未安装微信", Toast.LENGTH_SHORT).show();
                    }
                    Log.e("tav","");
                }
                break;
        }
    }

    private void getWx(){
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        api.sendReq(req);
    }
    private void showDialog_shop() {
        // The dialog ignores touches outside it, and keylistener swallows the back key, so only
        // its buttons can close it.
        dialogs = new Dialog_Message(this, R.style.MyDialog, "您是否要解除关联", "确定", "取消", "提示", MustToVersionUpdate_Listener);
        dialogs.setCanceledOnTouchOutside(false);
        dialogs.setOnKeyListener(keylistener);
        dialogs.show();

    }

    public Dialog_Message.LeaveVsDialogListener MustToVersionUpdate_Listener = new Dialog_Message.LeaveVsDialogListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.dialog_version_ok:
                    // Sends the current user's uuid to the unlink URL; the reply reaches
                    // drawchange.
                    presenter.removeUserBinding(RAMVER, Common.user.getUuid(),"2");
                    isWXLogins = false;
                    dialogs.dismiss();
                    break;
                case R.id.dialog_version_cancel:
                    dialogs.dismiss();
                    break;
            }
        }
    };
    public DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

            // Consumes back-key events with no repeat so the dialog stays open; every other key
            // event is passed on.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                return true;
            } else {
                return false; // 默认返回 false
            }
        }
    };
    @Override
    protected void onResume() {
        super.onResume();
        if (isWXLogins) {


            // Sends the bind request from the static profile data, then clears the flag so a later
            // resume does not send it again.
            presenter.getLoginwxDrawData(INTEGRATION_EU,Common.user.getUuid(),Common.messageVersionDto.getWechatPic(),Common.messageVersionDto.getWxuserName(),
                    Common.messageVersionDto.getWxsex(),"2",Common.messageVersionDto.getOpenid());
            Log.e("isWxl1",isWXLogins+"");
            isWXLogins = false;

        }
        Log.e("isWxl",isWXLogins+"");

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Clears the flag on leaving, as the title back button does.
        isWXLogins = false;
    }
}
