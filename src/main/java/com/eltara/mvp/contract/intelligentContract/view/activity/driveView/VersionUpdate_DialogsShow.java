/*
 * Shows a one-button notice dialog whose text depends on vip: 1 selects the first message and any
 * other value selects the second. Touching outside the dialog does not close it, key presses go to
 * the caller's key listener, and the button's listener dismisses the dialog itself.
 */
package com.eltara.mvp.contract.intelligentContract.view.activity.driveView;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.eltara.R;
import com.eltara.mvp.muhedakit.widget.dialog.VersionUpdate_Dialogs;

public class VersionUpdate_DialogsShow {

    public static void show(Context mContext, int vip, DialogInterface.OnKeyListener keylistener) {
        String message = null;
        if (1 == vip) {
            message = "请您知晓: 云驰仅对您的驾驶行为提供评价，并为您提供基于大数据的增值服务，您与第三方公司签订其他不涉及云驰服务的任何协议，云驰不作出任何担保，也不承担与之相关的任何责任与义务。";
        } else {
            message = "云驰提供驾驶行为评分服务，作为补贴发放的参考因素，具体补贴比例或金额由公益基金会（补贴提供方）的规则决定，由点通宝执行。";
        }
        // A one-element array lets the anonymous listener reach a dialog that is assigned only
        // after its constructor returns, because captured locals must be effectively final.
        final VersionUpdate_Dialogs[] own = new VersionUpdate_Dialogs[1];
        VersionUpdate_Dialogs dialogt = new VersionUpdate_Dialogs(mContext,
              R.style.MyDialog, message, "",
             "我知道了", new VersionUpdate_Dialogs.LeaveVsDialogListener() {

      @Override
      public void onClick(View v) {
       switch (v.getId()) {
        case R.id.dialog_version_cancel:
         // own[0] is assigned before show, so it is set by the time the button can be pressed; it
         // always refers to the dialog this listener belongs to.
         if (own[0] != null) {
          own[0].dismiss();
         }
         break;

        default:
         break;
       }
      }

     });
  own[0] = dialogt;
  // Outside touches do not close the notice, so the button or the caller's key listener has to
  // dismiss it.
  dialogt.setCanceledOnTouchOutside(false);
  dialogt.setOnKeyListener(keylistener);
  dialogt.show();
 }

}
