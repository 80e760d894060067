/*
 * Displays one message from the dialog_healthygold layout, with no buttons and no listener. The
 * constructor's text is applied in onCreate, and closing relies only on the standard Dialog cancel
 * and dismiss paths.
 */
package com.eltara.mvp.muhedakit.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.eltara.R;

public class HealthyGold_Dialog extends Dialog {
    private Context context;
    private String dialog_tv;

    public HealthyGold_Dialog(Context context, int theme, String message) {
        super(context, theme);
        this.context = context;
        this.dialog_tv = message;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) { super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_healthygold);
        TextView messageText = (TextView) findViewById(R.id.healthygold_dialog_tv);
        messageText.setText(dialog_tv);
}
}
