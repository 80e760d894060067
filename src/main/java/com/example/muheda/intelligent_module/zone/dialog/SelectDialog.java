package com.example.muheda.intelligent_module.zone.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 *  description:网页选择文件、上传行驶证时弹出的选择框：拍照 / 从相册选择 / 取消
 **/
public class SelectDialog extends Dialog {

    private static final String[] ITEMS = {"拍照", "从相册选择"};

    public interface SelectDialogListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    public interface SelectDialogCancelListener {
        void onCancelClick(View v);
    }

    private final SelectDialogListener mListener;
    private final SelectDialogCancelListener mCancelListener;

    private SelectDialog(Activity activity, SelectDialogListener listener, SelectDialogCancelListener cancelListener) {
        super(activity);
        this.mListener = listener;
        this.mCancelListener = cancelListener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        ListView listView = new ListView(activity);
        listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, ITEMS));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mListener != null) {
                    mListener.onItemClick(parent, view, position, id);
                }
                dismiss();
            }
        });
        root.addView(listView);
        TextView cancel = new TextView(activity);
        cancel.setText("取消");
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(0, 30, 0, 30);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCancelListener != null) {
                    mCancelListener.onCancelClick(v);
                }
                dismiss();
            }
        });
        root.addView(cancel);
        setContentView(root);
        // 点外面或返回键关闭，与点"取消"相同
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(android.content.DialogInterface dialog) {
                if (mCancelListener != null) {
                    mCancelListener.onCancelClick(null);
                }
            }
        });
    }

    public static SelectDialog showDialog(Activity activity, SelectDialogListener listener, SelectDialogCancelListener cancelListener) {
        SelectDialog dialog = new SelectDialog(activity, listener, cancelListener);
        if (!activity.isFinishing()) {
            dialog.show();
            if (dialog.getWindow() != null) {
                dialog.getWindow().setGravity(Gravity.BOTTOM);
            }
        }
        return dialog;
    }
}
