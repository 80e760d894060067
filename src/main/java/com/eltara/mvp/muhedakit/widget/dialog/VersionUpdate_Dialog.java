/*
 * Shows a titled update prompt from dialog_versionupdate with a message, a cancel button and an
 * optional OK button. The six-argument constructor leaves okbtnStr null, and onCreate treats that
 * as the signal to hide the OK button. The seven-argument constructor supplies both labels. Each
 * visible button passes the tapped view to the listener, so callers act on the choice by checking
 * its id.
 */
package com.eltara.mvp.muhedakit.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.eltara.R;

public class VersionUpdate_Dialog extends Dialog implements View.OnClickListener {
    private Context context;
    private String dialog_version_tv;
    private String okbtnStr;
    private String calbtnStr;
    private LeaveVsDialogListener listener;
    private String titles;

    public VersionUpdate_Dialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    public interface LeaveVsDialogListener {
        void onClick(View v);
    }

    /**
     * Both labels are supplied here, so onCreate shows the OK button and wires its click handler.
     */
    public VersionUpdate_Dialog(Context context, int theme, String message, String okbtnStr, String calbtnStr, String title, LeaveVsDialogListener vsDialogListener) {
        super(context, theme);
        this.context = context;
        this.dialog_version_tv = message;
        this.okbtnStr = okbtnStr;
        this.calbtnStr = calbtnStr;
        this.listener = vsDialogListener;
        this.titles = title;

    }

    /**
     * No OK label is given here, so okbtnStr stays null and the dialog shows only the cancel
     * button.
     */
    public VersionUpdate_Dialog(Context context, int theme, String message, String calbtnStr, String titles, LeaveVsDialogListener vsDialogListener) {
        super(context, theme);
        this.context = context;
        this.dialog_version_tv = message;
        this.calbtnStr = calbtnStr;
        this.calbtnStr = calbtnStr;
        this.listener = vsDialogListener;
        this.titles = titles;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_versionupdate);

        Button mButtonOk = (Button) findViewById(R.id.dialog_version_ok);
        // Only null hides the OK button. An empty string still shows it, with blank text and a
        // click handler, so a caller who wants a cancel-only dialog must pass null.
        if (okbtnStr == null) {
            mButtonOk.setVisibility(View.GONE);

            View line1 = findViewById(R.id.dialog_version_ok);

            line1.setVisibility(View.GONE);
        } else {
            mButtonOk.setText(okbtnStr);
            mButtonOk.setOnClickListener(this);
        }


        Button mButtonCancel = (Button) findViewById(R.id.dialog_version_cancel);
        mButtonCancel.setText(calbtnStr);

        TextView messageText = (TextView) findViewById(R.id.dialog_version_tv);

        TextView title = (TextView) findViewById(R.id.title);
        title.setText(titles);
        mButtonCancel.setOnClickListener(this);
        messageText.setText(dialog_version_tv.toString());

    }

    @Override
    public void onClick(View v) {
        listener.onClick(v);
    }
}
