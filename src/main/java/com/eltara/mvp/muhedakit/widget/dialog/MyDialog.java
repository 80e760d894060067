/*
 * Shows a confirm/cancel dialog from the dialog layout with a title, a message and two labelled
 * buttons, all supplied to the seven-argument constructor. onCreate binds these values to the
 * views and registers this class for both buttons. onClick passes the tapped view to the listener,
 * which tells dialog_button_ok from dialog_button_cancel by id.
 */
package com.eltara.mvp.muhedakit.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.eltara.R;

public class MyDialog  extends Dialog implements View.OnClickListener {
    private Context context;
    private String okbtnStr;
    private String calbtnStr;
    private String message;
    private LeaveMyDialogListener listener;
    private String title;
    /**
     * Stores only the context and leaves the title and message null. onCreate calls toString on
     * both, so the dialog is meant to be built with the seven-argument constructor.
     */
    public MyDialog(Context context, int theme ) {
        super(context, theme);
        this.context = context;
    }
    public interface LeaveMyDialogListener {
        void onClick(View v);
    }

    public MyDialog(Context context,  int theme,String title,String message, String okbtnStr, String calbtnStr, LeaveMyDialogListener myDialogListener) {
        super(context, theme);
        this.context = context;
        this.title=title;
        this.message=message;
        this.okbtnStr = okbtnStr;
        this.calbtnStr = calbtnStr;
        this.listener = myDialogListener;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog);

        Button mButtonOk = (Button) findViewById(R.id.dialog_button_ok);
        mButtonOk.setText(okbtnStr);
        mButtonOk.setOnClickListener(this);

        Button mButtonCancel = (Button) findViewById(R.id.dialog_button_cancel);
        mButtonCancel.setText(calbtnStr);
        TextView messageText = (TextView) findViewById(R.id.quit_true);

        TextView titleText = (TextView) findViewById(R.id.title);
        mButtonCancel.setOnClickListener(this);
        // toString requires the title and the message to be non-null. The button labels above are
        // passed to setText without that requirement.
        titleText.setText(title.toString());
        messageText.setText(message.toString());
    }

    @Override
    public void onClick(View v) {
        listener.onClick(v);
    }
}
