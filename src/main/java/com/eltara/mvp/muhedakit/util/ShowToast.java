/*
 * Shows short toasts with a custom layout through one Toast kept in a static field. The first call
 * inflates the view and creates the Toast 120dp above the bottom; later calls only replace the
 * text and show it again.
 */
package com.eltara.mvp.muhedakit.util;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.eltara.R;

/**
 * Toast统一管理类
 */

    public class ShowToast {
        private static Toast toast;
        // 自定义Toast中的文本信息
        private static TextView tvText;

        public static void shortTime(String message) {
            // Nothing is shown when there is no application instance or when the text is null or
            // empty.
            if (UILApplication.getInstance() == null || TextUtils.isEmpty(message))
                return;
            if (toast == null) {
                View view = View.inflate(UILApplication.getContext(), R.layout.layout_toast_body, null);
                tvText = (TextView) view.findViewById(R.id.tv_toast);
                tvText.setText(String.valueOf(message));
                // The text passed to makeText is hidden by the custom view set below, so tvText is
                // what the user sees.
                toast=Toast.makeText(UILApplication.getContext(), String.valueOf(message), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.BOTTOM, 0, DisplayUtil.dip2px(UILApplication.getContext(),120.0F));
                toast.setView(view);
            } else {
                tvText.setText(String.valueOf(message));
            }
            toast.show();
        }
    }
