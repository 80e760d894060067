// Stand-in for the Android-PickerView fork (com.bigkoo.pickerview.PickerHelper), written from the app's
// calls: showOnePickerView shows a dialog with a title and one wheel of the given options; 确定 calls
// onOptionsSelect(option, position), 取消 calls the cancel listener.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOneOptionSelectListener;

import java.util.List;

public class PickerHelper {

    private PickerHelper() {
    }

    public static AlertDialog showOnePickerView(Context context, final OnOneOptionSelectListener listener,
                                                final View.OnClickListener cancelListener,
                                                final List<String> options, String title) {
        final NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        if (options != null && !options.isEmpty()) {
            wheel.setMinValue(0);
            wheel.setMaxValue(options.size() - 1);
            wheel.setDisplayedValues(options.toArray(new String[0]));
        }
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(wheel)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (listener != null && options != null && !options.isEmpty()) {
                            int position = wheel.getValue();
                            listener.onOptionsSelect(options.get(position), position);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                final AlertDialog ad = (AlertDialog) d;
                ad.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ad.dismiss();
                        if (cancelListener != null) {
                            cancelListener.onClick(v);
                        }
                    }
                });
            }
        });
        dialog.show();
        return dialog;
    }
}
