/*
 * Shows a themed dialog with a sequence number and a creation time, and forwards taps on its
 * cancel and convert views to a listener supplied by the caller. The constructor only stores these
 * values. onCreate inflates dialog_block, fills in the text views and, for two specific result
 * codes, changes which divider lines and buttons are visible. Both clickable views share one
 * handler.
 */
package com.eltara.mvp.muhedakit.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltara.R;

public class BlockDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private String seqno;
    private String createtime;
    private TextView block_code;
    private TextView block_cancel;
    private TextView block_convert;
    private TextView block_date;
    private DialogListener listener;
    private TextView dialog_line;
    private TextView view_line;
    private String resultCode;
    private LinearLayout dialog_linear;
    /**
     * The listener receives whichever view was tapped, and callers tell the two actions apart by
     * comparing its id with block_cancel or block_convert.
     */
    public interface DialogListener{
        void onClick(View v);
    }
    public BlockDialog(Context context, int theme, String seqno, String createtime,String resultCode, DialogListener versionListener) {
        super(context, theme);
        this.context=context;
        this.seqno=seqno;
        this.createtime=createtime;
        this.resultCode=resultCode;
        this.listener=versionListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_block);
        block_code = (TextView) findViewById(R.id.block_code);
        dialog_line = (TextView) findViewById(R.id.dialog_line);
        view_line = (TextView) findViewById(R.id.view_line);
        block_code.setText(seqno);
       block_date = (TextView)findViewById(R.id.block_date);
       block_date.setText(createtime);
        block_cancel = (TextView)findViewById(R.id.block_cancel);
        block_cancel.setOnClickListener(this);
        block_convert = (TextView)findViewById(R.id.block_convert);
        block_convert.setOnClickListener(this);

        dialog_linear=(LinearLayout)findViewById(R.id.dialog_linear);
        // Calling equals on the literal means a null resultCode takes the false branch and keeps
        // the layout's default visibility. For example, "exchangeIntegralCard_006" shows
        // dialog_linear and dialog_line and hides view_line and the convert button, so cancel is
        // the only action left.
        if("getIntegralCardInfo_005".equals(resultCode)|| "exchangeIntegralCard_006".equals(resultCode)){
            dialog_linear.setVisibility(View.VISIBLE);
            dialog_line.setVisibility(View.VISIBLE);
            view_line.setVisibility(View.GONE);
            block_convert.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
    listener.onClick(v);
    }
}
