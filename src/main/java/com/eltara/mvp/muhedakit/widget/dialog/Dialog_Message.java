/*
 * Builds a two-button message dialog from the dialog_message layout. onCreate fills in the title,
 * the message and both button labels from values stored by the constructor. Both buttons go
 * through the same onClick, which passes the tapped view to the listener. Nothing here dismisses
 * the dialog, so the listener decides what each button does.
 */
package com.eltara.mvp.muhedakit.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.eltara.R;

public class Dialog_Message extends Dialog implements View.OnClickListener {
    private Context context;
    private String dialog_version_tv;
    private String okbtnStr;
    private String calbtnStr;
    private LeaveVsDialogListener listener;
    private String titles;

    /**
     * Stores only the context. The seven-argument constructor is the one that supplies the text,
     * the labels and the listener that onCreate and onClick read.
     */
    public Dialog_Message(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    public interface LeaveVsDialogListener {
        void onClick(View v);
    }

    public Dialog_Message(Context context, int theme, String message, String okbtnStr, String calbtnStr,String title, LeaveVsDialogListener vsDialogListener) {
        super(context, theme);
        this.context = context;
        this.dialog_version_tv = message;
        this.okbtnStr = okbtnStr;
        this.calbtnStr = calbtnStr;
        this.listener = vsDialogListener;
        this.titles=title;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_message);

        Button mButtonOk = (Button) findViewById(R.id.dialog_version_ok);
        mButtonOk.setText(okbtnStr);
        mButtonOk.setOnClickListener(this);

        Button mButtonCancel = (Button) findViewById(R.id.dialog_version_cancel);
        mButtonCancel.setText(calbtnStr);

        TextView messageText = (TextView) findViewById(R.id.dialog_version_tv);

        TextView title = (TextView) findViewById(R.id.title);
        title.setText(titles);
        mButtonCancel.setOnClickListener(this);
        // toString is called on the message, so it must be non-null. The title and the button
        // labels go straight to setText, and TextView shows a null value as empty text.
        messageText.setText(dialog_version_tv.toString());
    }

    @Override
    public void onClick(View v) {
        listener.onClick(v);
    }
}
