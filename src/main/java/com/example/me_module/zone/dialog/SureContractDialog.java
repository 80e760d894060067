/*
 * Asks the user to confirm a contract for a web page and answers a JS bridge callback with
 * {"confirm":"1"} or "0". Only the first item from setData is used: init shows its name, and
 * viewContractClick opens its url in MHDWebViewActivity with the PDF web view control. The dialog
 * is not cancelable, so back and outside taps do not close it. onDismiss reports "0" unless
 * sureClick has already answered.
 */
package com.example.me_module.zone.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.example.me_module.R;
import com.example.me_module.adapter.CheckContractRecyclerAdapter;
import com.example.me_module.contract.model.web.WebDataDto;
import com.example.me_module.databinding.DialogSureContractBinding;
import com.example.muheda.mhdsystemkit.systemUI.dialog.BaseDialogFragment;
import com.example.muheda.mhdsystemkit.sytemUtil.IntentToActivity;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.mhd.basekit.viewkit.view.webview.MHDWebViewActivity;
import com.mhd.basekit.viewkit.view.webview.PdfWebViewControl;

import java.util.ArrayList;
import java.util.List;

public class SureContractDialog extends BaseDialogFragment<DialogSureContractBinding>  {


    private Activity activity;
    private List<WebDataDto.DetailBean> mList = new ArrayList<>();
    private CheckContractRecyclerAdapter checkContractRecyclerAdapter;
    private CallBackFunction mFunction=null;

    public SureContractDialog() {
        setCancelable(false);
        setDialogSizeRatio(ViewGroup.LayoutParams.WRAP_CONTENT,0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_sure_contract;
    }

    @Override
    protected void initView() {
        mBinding.setHandlers(this);
    }

    @Override
    protected void init() {
        // setData must run before init for the name to show; a later setData changes what
        // viewContractClick opens but not this label.
        if(mList!=null &&mList.size()!=0){
            mBinding.tvName.setText(mList.get(0).getName());
        }

    }

    @Override
    public void showDialog(FragmentActivity activity) {
        super.showDialog(activity);
        this.activity = activity;
    }

    /**
     * 关闭事件
     * @param view
     */
    public void closeClick(View view){
        dismiss();
    }

    /**
     * 确定事件
     * @param view
     */
    public void sureClick(View view){
        // Without a callback the button does nothing and the dialog stays open. With one, "1" is
        // sent and the callback is cleared before dismiss, so onDismiss sends nothing more.
        if(mFunction!=null){
            // The local copy lets the field be cleared before the call, so a dismissal that
            // follows finds no callback left to answer "0" with.
            CallBackFunction function = mFunction;
            mFunction = null;
            function.onCallBack("{\"confirm\":\"1\"}");
            dismiss();
        }



    }

    /**
     * 查看合同事件
     * @param view
     */
    public void viewContractClick(View view){
        // With no contract there is no url to open, so the tap is ignored.
        if(mList==null || mList.size()==0){
            return;
        }
        // Uses the activity saved in showDialog, the only place that field is assigned, and a
        // fixed page title.
        IntentToActivity.skipActivity(activity,MHDWebViewActivity.class,new Object[][]{{"isTitleFromNet", false}, {"MWEBVIWCONTROL", PdfWebViewControl.class.getName()}, {"url", mList.get(0).getUrl()},{"title", "合同详情"}});
    }

    public void setData(List<WebDataDto.DetailBean> list) {
        mList = list;
    }

    public void setCallBack(CallBackFunction function){
        mFunction = function;
    }

    /**
     * Every dismissal reports confirm "0", except the one after sureClick.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if(mFunction!=null){
            mFunction.onCallBack("{\"confirm\":\"0\"}");
        }
    }
}
