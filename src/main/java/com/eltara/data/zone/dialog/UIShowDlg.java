/*
 * Static helpers that open dialogs from a context which must be a FragmentActivity, since both
 * methods cast to it. One builds a GeneralDlg confirmation whose positive button places a phone
 * call, and the other shows a ValueOnDialog.
 */
package com.eltara.data.zone.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.example.muheda.mhdsystemkit.systemUI.dialog.GeneralDlg;
import com.example.muheda.mhdsystemkit.sytemUtil.ToastUtils;

public class UIShowDlg {
    public static void showGeneralDlg(Context context, String title, String content, String pnoneNum,boolean isFriend) {
        GeneralDlg generalDlg = new GeneralDlg.Builder()
                .setTitle(title)
                .setMessage(content)
                .setTitleCenter()
                .setNegativeButton("取消")
                .setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // no emergency contact bound: fall back to customer service after a short delay
                        if (isFriend&&TextUtils.isEmpty(pnoneNum)){
                            ToastUtils.showShort("您尚未绑定紧急联系人，将拨打电话到示例公司客服进行求助");
                            ((Activity)context).getWindow().getDecorView().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    String phoneNum = "4000-123-456";
                                    // ACTION_CALL places the call at once instead of opening the
                                    // dialer, so the app needs the call-phone permission.
                                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+phoneNum));
                                    context.startActivity(intent);
                                }
                            },1000);
                            return;
                        }
                        Intent intent;
                        String phoneNum = pnoneNum;
                        // Outside the friend case, an empty or null number falls back to the same
                        // number and is called at once, with no toast.
                        if (TextUtils.isEmpty(pnoneNum)){
                            phoneNum="4000-123-456";
                        }
                        intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+phoneNum));
                        context.startActivity(intent);
                    }
                })
                .create();
        generalDlg.showDialog((FragmentActivity) context);
    }

    public static void showValueOnDlg(Context context){
        ValueOnDialog valueOnDialog = new ValueOnDialog();
        valueOnDialog.showDialog((FragmentActivity) context);
    }
}
