/*
 * Static helpers that build and show two GeneralDlg popups on a FragmentActivity: a one-button
 * notice whose text depends on reportType, and a confirm dialog whose positive button starts a
 * phone call. Each builds the dialog through GeneralDlg.Builder, calls create, then showDialog.
 */
package com.example.muheda.intelligent_module.zone.dialog;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.muheda.intelligent_module.R;
import com.example.muheda.mhdsystemkit.systemUI.dialog.GeneralDlg;
import com.example.muheda.mhdsystemkit.sytemUtil.SizeUtils;

public class UiShowDlg {

    public static void showDriveTips(FragmentActivity activity, int reportType) {
        String message = "";
        // Only reportType 1 selects the first notice; every other value, including 0 and
        // negatives, gets the second.
        if (1 == reportType) {
            message = "请您知晓: 安行科技仅对您的驾驶行为提供评价，并为您提供基于大数据的增值服务，您与第三方公司签订其他不涉及安行科技服务的任何协议，安行科技不作出任何担保，也不承担与之相关的任何责任与义务。";
        } else {
            message = "安行科技提供驾驶行为评分服务，作为补贴发放的参考因素，具体补贴比例或金额由公益基金会（补贴提供方）的规则决定，由示例支付执行。";
        }

        // Title and negative button are hidden, leaving a single confirm button.
        GeneralDlg dlg = new GeneralDlg.Builder().hideTitle().hideNegativeButton().setMessage(message).setPositiveButton("我知道了").setUpdateUIListener(new GeneralDlg.UpdateUIListener() {

            // Runs with the built dialog to reshape its message view: full width, 20 dp side
            // margins, 8 dp above, 10 dp below and no padding of its own.
            @Override
            public void onUpdateUIListener(GeneralDlg mGeneralDlg) {
                TextView viewById = mGeneralDlg.findViewById(R.id.message);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(SizeUtils.dp2px(20), SizeUtils.dp2px(8), SizeUtils.dp2px(20), SizeUtils.dp2px(10));
                viewById.setLayoutParams(layoutParams);
                viewById.setPadding(0, 0, 0, 0);
            }
        }).create();

        dlg.showDialog(activity);
    }

    public static void showCallDlg(FragmentActivity activity) {
        // The number shown here and the one dialled below are separate literals, so a change must
        // be made in both.
        GeneralDlg dlg = new GeneralDlg.Builder().setTitle("提示").setMessage("4000-123-456").setNegativeButton("取消").setPositiveButton("拨打", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pno="4000-123-456";
                // ACTION_CALL places the call at once instead of opening the dialer, which Android
                // allows only when the CALL_PHONE permission is granted.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + pno));
                activity.startActivity(intent);
            }
        }).create();
        dlg.showDialog(activity);
    }
}
