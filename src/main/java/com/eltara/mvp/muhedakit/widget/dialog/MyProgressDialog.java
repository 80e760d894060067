/*
 * A progress dialog with its own layout: a bar, a percentage text and an optional cancel view
 * whose taps go to a listener. The constructors only store the context, the listener and the
 * isForce flag. onCreate looks up the views and hides the cancel view when isForce is true.
 * setProgress writes directly to those views, so it works only after onCreate has run.
 */
package com.eltara.mvp.muhedakit.widget.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.eltara.R;

public class MyProgressDialog extends ProgressDialog implements View.OnClickListener {
    private Context context;
    private TextView progressTxt;
    private ProgressBar progressBar;
    private TextView cancel;
    private LeaveMyProgressDialogListener listener;
    /**
     * When true, the cancel view becomes INVISIBLE rather than GONE. It keeps its space in the
     * layout but receives no taps.
     */
    private boolean isForce;

    public MyProgressDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }
    public MyProgressDialog(Context context, int theme,  LeaveMyProgressDialogListener leaveMyDialogListener) {
        super(context, theme);
        this.context = context;
        listener = leaveMyDialogListener;
    }

    public MyProgressDialog(Context context,boolean isForce, int theme, LeaveMyProgressDialogListener myProgressDialogListener) {
        super(context, theme);
        this.context = context;
        this.listener = myProgressDialogListener;
    this.isForce=isForce;

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_progress);
        progressTxt = (TextView) findViewById(R.id.progress_txt);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
         cancel = (TextView) findViewById(R.id.cancel);
        if (isForce) {
            cancel.setVisibility(View.INVISIBLE);
        }
         cancel.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        listener.onClick(v);
    }

    @Override
    public void setProgress(int progress) {
        progressBar.setProgress(progress);
        progressTxt.setText(progress + "%");
    }
    /**
     * Only writes an info log line and changes no view or animation state.
     */
    public void setAnimStop(){
        Log.i("yyy","动画停止");
    }
    public interface LeaveMyProgressDialogListener {
        void onClick(View v);
    }
}
