package com.example.muheda.intelligent_module.zone.dialog;

import android.app.Activity;

import com.mhd.basekit.viewkit.view.dialog.PhotoSelectDialog;

/**
 *  description:网页选择文件、上传行驶证时弹出的选择框：拍照 / 从相册选择 / 取消（即基础库的 PhotoSelectDialog）
 **/
public class SelectDialog extends PhotoSelectDialog {

    public SelectDialog(Activity activity, SelectDialogListener listener, SelectDialogCancelListener cancelListener) {
        super(activity, listener, cancelListener);
    }
}
