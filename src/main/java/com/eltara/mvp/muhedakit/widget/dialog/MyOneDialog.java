/*
 * A single-button version of the title-and-message dialog. It inflates dialog_one, shows the
 * supplied title, message and OK label, and passes the OK view to the listener when it is tapped.
 * No cancel button is wired here, so closing the dialog after the tap is left to the listener.
 */
package com.eltara.mvp.muhedakit.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.eltara.R;

public class MyOneDialog  extends Dialog implements View.OnClickListener {
    private Context context;
    private String okbtnStr;
    private String message;
    private LeaveMyDialogListener listener;
    private String title;
    public MyOneDialog(Context context, int theme ) {
        super(context, theme);
        this.context = context;
    }
    /**
     * This interface is a separate nested type from MyDialog.LeaveMyDialogListener even though it
     * has the same name and method. A callback written for one cannot be passed to the other.
     */
    public interface LeaveMyDialogListener {
        void onClick(View v);
    }

    public MyOneDialog(Context context, int theme, String title, String message, String okbtnStr,  LeaveMyDialogListener myDialogListener) {
        super(context, theme);
        this.context = context;
        this.title=title;
        this.message=message;
        this.okbtnStr = okbtnStr;
        this.listener = myDialogListener;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_one);

        Button mButtonOk = (Button) findViewById(R.id.dialog_button_ok);
        mButtonOk.setText(okbtnStr);
        mButtonOk.setOnClickListener(this);

        TextView messageText = (TextView) findViewById(R.id.quit_true);
        TextView titleText = (TextView) findViewById(R.id.title);
        // Because toString is called on both, the title and the message must be non-null when the
        // dialog is created.
        titleText.setText(title.toString());
        messageText.setText(message.toString());
    }

    @Override
    public void onClick(View v) {
        listener.onClick(v);
    }
}
