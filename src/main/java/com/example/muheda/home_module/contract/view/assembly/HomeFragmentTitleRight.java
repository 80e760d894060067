/*
 * A title-bar right section with scan and search icons; initView finds them, initListener wires
 * them, and taps on either go to one listener supplied by the caller.
 */
package com.example.muheda.home_module.contract.view.assembly;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.example.muheda.home_module.R;
import com.eltara.customtitleview.ITitleView;

public class HomeFragmentTitleRight extends ITitleView implements View.OnClickListener {
    private ImageView img_scan;
    private ImageView img_search;
    private View.OnClickListener onClickListener;

    public HomeFragmentTitleRight(Context context, View.OnClickListener onClickListener) {
        super(context);
        this.onClickListener = onClickListener;
    }

    @Override
    protected void initListener(View view) {
        img_scan.setOnClickListener(this);
        img_search.setOnClickListener(this);
    }

    @Override
    protected void initView(View view) {
        img_scan = view.findViewById(R.id.img_scan);
        img_search = view.findViewById(R.id.img_search);
    }

    @Override
    public int getLayoutId() {
        return R.layout.homefragment_title_right;
    }

    /**
     * Both icons share this handler, so the caller must tell them apart by the clicked view's id;
     * with a null listener, taps do nothing.
     */
    @Override
    public void onClick(View v) {
        if (onClickListener != null)
            onClickListener.onClick(v);
    }
}
