package com.mhd.basekit.viewkit.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 选择照片来源的底部弹框：第 0 项"拍照"，第 1 项"从相册选择"，下方"取消"。
 * 点选某项时先关闭弹框再回调 onItemClick；点"取消"或返回键关闭时回调 onCancelClick。
 */
public class PhotoSelectDialog extends Dialog {

    private static final String[] ITEMS = {"拍照", "从相册选择"};

    private final SelectDialogListener mListener;
    private final SelectDialogCancelListener mCancelListener;
    private boolean mItemChosen;

    public interface SelectDialogListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    public interface SelectDialogCancelListener {
        void onCancelClick(View v);
    }

    public PhotoSelectDialog(Activity activity, SelectDialogListener listener, SelectDialogCancelListener cancelListener) {
        super(activity);
        this.mListener = listener;
        this.mCancelListener = cancelListener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(createContent(activity));
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(android.content.DialogInterface dialog) {
                if (!mItemChosen && mCancelListener != null) {
                    mCancelListener.onCancelClick(null);
                }
            }
        });
    }

    public static PhotoSelectDialog showDialog(Activity activity, SelectDialogListener listener, SelectDialogCancelListener cancelListener) {
        PhotoSelectDialog dialog = new PhotoSelectDialog(activity, listener, cancelListener);
        if (!activity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    private View createContent(Activity activity) {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        ListView list = new ListView(activity);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, ITEMS));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mItemChosen = true;
                dismiss();
                if (mListener != null) {
                    mListener.onItemClick(parent, view, position, id);
                }
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView cancel = new TextView(activity);
        cancel.setText("取消");
        cancel.setTextColor(Color.parseColor("#FF333333"));
        cancel.setTextSize(16);
        cancel.setGravity(Gravity.CENTER);
        int pad = (int) (14 * activity.getResources().getDisplayMetrics().density);
        cancel.setPadding(0, pad, 0, pad);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }
}
