/*
 * A search title bar with an edit box, whose keyboard action is forwarded to a listener supplied
 * by the caller, and a cancel label that finishes the hosting activity.
 */
package com.example.muheda.home_module.contract.view.assembly;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.muheda.home_module.R;
import com.eltara.customtitleview.ITitleView;

public class SearchActivityTitle extends ITitleView implements TextView.OnEditorActionListener {
    private TextView.OnEditorActionListener  mOnEditorActionListener;
    private EditText mEtSearchGood;

    public SearchActivityTitle(Context context,TextView.OnEditorActionListener onEditorActionListener) {
        super(context);
        this.mOnEditorActionListener = onEditorActionListener;
    }

    @Override
    protected void initListener(View view) {
        // Relies on initView having set mEtSearchGood before this runs.
        mEtSearchGood.setOnEditorActionListener(this);
    }

    @Override
    protected void initView(View view) {
        mEtSearchGood = (EditText) view.findViewById(R.id.et_search_good);
        // The cast requires the view's context to be an Activity; cancel closes the whole search
        // screen.
        view.findViewById(R.id.tv_search_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity)getView().getContext()).finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.title_search;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Without a listener it returns false, leaving the keyboard action to default handling;
        // otherwise the caller's result decides whether the action is consumed.
        return mOnEditorActionListener != null?mOnEditorActionListener.onEditorAction(v,actionId,event):false;
    }
}
