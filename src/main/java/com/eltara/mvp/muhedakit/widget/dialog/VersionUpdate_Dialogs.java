/*
 * An untitled version of the update prompt. It inflates dialog_versionupdates, shows a message,
 * always shows the cancel button, and shows the OK button only when a non-empty label was
 * supplied. The five-argument constructor leaves out the OK label, which gives a single-button
 * dialog. Taps on either button reach the listener with the tapped view, and nothing here
 * dismisses the dialog.
 */
package com.eltara.mvp.muhedakit.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.eltara.R;

public class VersionUpdate_Dialogs extends Dialog implements View.OnClickListener {
    private Context context;
    private String dialog_version_tv;
    private String okbtnStr;
    private String calbtnStr;
    private LeaveVsDialogListener listener;

    public VersionUpdate_Dialogs(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    public interface LeaveVsDialogListener {
        void onClick(View v);
    }

    public VersionUpdate_Dialogs(Context context, int theme, String message, String okbtnStr, String calbtnStr, LeaveVsDialogListener vsDialogListener) {
        super(context, theme);
        this.context = context;
        this.dialog_version_tv = message;
        this.okbtnStr = okbtnStr;
        this.calbtnStr = calbtnStr;
        this.listener = vsDialogListener;
    }

    public VersionUpdate_Dialogs(Context context, int theme, String message, String calbtnStr, LeaveVsDialogListener vsDialogListener) {
        super(context, theme);
        this.context = context;
        this.dialog_version_tv = message;
        this.calbtnStr = calbtnStr;
        this.listener = vsDialogListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_versionupdates);

        Button mButtonOk = (Button) findViewById(R.id.dialog_version_ok);
        // The OK button is hidden first and made visible only in the else branch. With the isEmpty
        // check, both null and "" leave it GONE, so an okbtnStr of "" gives a cancel-only dialog.
        mButtonOk.setVisibility(View.GONE);
        if (okbtnStr == null || okbtnStr.isEmpty()) {
            mButtonOk.setVisibility(View.GONE);

            View line1 = findViewById(R.id.dialog_version_ok);

            line1.setVisibility(View.GONE);
        } else {
            mButtonOk.setVisibility(View.VISIBLE);
            mButtonOk.setText(okbtnStr);
            mButtonOk.setOnClickListener(this);
        }

        Button mButtonCancel = (Button) findViewById(R.id.dialog_version_cancel);
        mButtonCancel.setText(calbtnStr);

        TextView messageText = (TextView) findViewById(R.id.dialog_version_tv);

        mButtonCancel.setOnClickListener(this);
        // Forced VISIBLE whatever the layout's initial state, so the cancel button appears in
        // every configuration of this dialog.
        mButtonCancel.setVisibility(View.VISIBLE);
        messageText.setText(dialog_version_tv.toString());

    }

    @Override
    public void onClick(View v) {
        listener.onClick(v);
    }
}
