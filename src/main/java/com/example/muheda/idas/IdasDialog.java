/*
 * A dialog that cannot be cancelled and shows a Chinese activation message looked up by result
 * code. Codes missing from the map show a fixed fallback text. getInstance reuses the instance
 * held by a WeakReference, or creates one under a class lock, and stores the code in the static
 * mContent. initView reads mContent when the view is built. Any click on the close icon or the
 * agree button dismisses the dialog and finishes its host activity.
 */
package com.example.muheda.idas;

import android.view.View;

import com.example.muheda.idas.databinding.IdasDialogBinding;
import com.example.muheda.mhdsystemkit.systemUI.dialog.BaseDialogFragment;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class IdasDialog extends BaseDialogFragment<IdasDialogBinding>  implements View.OnClickListener {

    /**
     * Lets the dialog be collected once nothing else holds it, after which getInstance builds a
     * new one.
     */
    private static WeakReference<IdasDialog> weakReference = null;
    public static IdasDialog getInstance(String content){
        IdasDialog dialog = getIdasDialog();
        if (dialog == null) {
            synchronized (IdasDialog.class) {
                dialog = getIdasDialog();
                if (dialog == null) {
                    dialog = new IdasDialog();
                    weakReference = new WeakReference<>(dialog);
                }
            }
        }
        // Static and set on every call, even for a reused instance, so the code from the latest
        // call is the one shown the next time initView runs.
        mContent = content;
        return dialog;
    }
    private HashMap<String,String> hashMap;
    private static String mContent;

    public IdasDialog(){
        setDialogSizeRatio(-2,0);
        this.setCancelable(false);
        this.hashMap = new HashMap<>();
       initData();
    }

    private void initData() {
        hashMap.put("0102","由于您的手机是第一次使用MIDAS功能，我们需要对您的手机进行授权，请您耐心等待。");
        hashMap.put("-1","imei获取错误");
        hashMap.put("05","网络不可用");
        hashMap.put("01","参数imei为空，激活失败");
        hashMap.put("06","激活失败,超过激活次数限制");
        hashMap.put("07","激活失败,已达到设定的授权总数量");
        hashMap.put("08","激活失败,系统中无此产商信息");
        hashMap.put("09","激活失败,系统异常");
        hashMap.put("11","客户端异常错误");
    }

    public static IdasDialog getIdasDialog(){
        return weakReference == null ? null: weakReference.get();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.idas_dialog;
    }

    @Override
    protected void initView() {
        // Looks the code up twice; any code that is not a key, including null, shows the fallback
        // text.
        mBinding.tvContent.setText((hashMap.get(mContent) == null ? "激活码有误" : hashMap.get(mContent)));
        mBinding.ivClose.setOnClickListener(this);
        mBinding.btnAgree.setOnClickListener(this);
    }

    @Override
    protected void init() {

    }







    @Override
    public void onClick(View v) {
        // Both clickable views end up here, so either one closes the dialog and finishes the
        // activity.
        dismiss();
        getActivity().finish();
    }


}
