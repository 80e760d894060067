/*
 * Shows app dialogs: a centered, full-width asset-account notice with one highlighted phrase, plus
 * delegations to OdbDialog and UserYSDialog. showDialog casts its context to Activity to get the
 * inflater, so it needs an Activity context. The privacy dialog appears only when the current user
 * exists and has the agreement flag "0".
 */
package com.eltara.mvp.muhedakit.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.mhd.basekit.viewkit.util.Common;
import com.eltara.R;
import com.example.muheda.home_module.contract.view.activity.AssectDetilActivity;
import com.eltara.mvp.contract.intelligentContract.view.fragment.OdbDialog;
import com.eltara.mvp.contract.intelligentContract.view.fragment.UserYSDialog;

public class DialogUtil {
    /**
     * Created lazily on the first getInstance call; the other methods are static and do not use
     * it.
     */
    public static DialogUtil dialogUtil=null;
    public static DialogUtil getInstance(){
        if (dialogUtil==null){
            dialogUtil=new DialogUtil();
        }
        return dialogUtil;

    }

    public static void showDialog(final Context context) {
        View views = ((Activity) context).getLayoutInflater().inflate(R.layout.asset_dialog, null);
        ImageView iv_asset_btn = (ImageView) views.findViewById(R.id.iv_asset_btn);
        ImageView iv_asset_cancel = (ImageView) views.findViewById(R.id.iv_asset_cancel);
        TextView tv_message = (TextView) views.findViewById(R.id.tv_message);
        String message = "感谢您对示例公司的支持，我们已成功为您开通个人数据资产账户，您的数据价值回报权益将在该账户得以体现。为保障您的数据权益最大化，请查看《个人资产账户说明》";
        SpannableStringBuilder style = new SpannableStringBuilder(message);
        // Colors the last 10 characters, the bracketed account-description title that ends the
        // message.
        style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.actionsheet_red)), message.length() - 10, message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_message.setText(style);
        final Dialog dialogs = new Dialog(context, R.style.transparentFrameWindowStyle);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with height fitted to the
        // content.
        dialogs.setContentView(views, new ViewGroup.LayoutParams(-1, -2));

        Window window = dialogs.getWindow();

        // 设置显示动画
        window.setWindowAnimations(R.style.main_menu_animstyle);
        // Repeats the same sizing on the window attributes, centered with no x offset, then
        // applies them through onWindowAttributesChanged.
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.gravity = Gravity.CENTER;
        wl.width = -1;
        wl.height = -2;
        // 设置显示位置
        dialogs.onWindowAttributesChanged(wl);
        // 设置点击外围解散
        dialogs.setCanceledOnTouchOutside(true);
        dialogs.show();
        // The close button only dismisses the dialog.
        iv_asset_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogs.dismiss();
            }
        });
        // Opens AssectDetilActivity before dismissing the dialog.
        iv_asset_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                context.startActivity(new Intent(context, AssectDetilActivity.class));
                dialogs.dismiss();
            }
        });
    }

    public static void odbShow(FragmentActivity fragmentActivity){
        OdbDialog.getInstance().showDialog(fragmentActivity);
    }

    public static void userYSShow(FragmentActivity fragmentActivity){
        // A null user or any flag other than "0" shows nothing.
        if (Common.user!=null&&"0".equals(Common.user.getIsAgreePrivacyProtocol())){
            UserYSDialog.getInstance().showDialog(fragmentActivity);
        }

    }
}
