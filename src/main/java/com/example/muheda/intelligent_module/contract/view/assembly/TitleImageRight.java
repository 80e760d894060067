/*
 * A title-bar piece that shows one image on the right and passes taps on it to a listener supplied
 * by the caller.
 */
package com.example.muheda.intelligent_module.contract.view.assembly;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.example.muheda.intelligent_module.R;
import com.eltara.customtitleview.ITitleView;
import com.eltara.imageloader.ImageLoader;

public class TitleImageRight extends ITitleView implements View.OnClickListener {

    private View.OnClickListener onClickListener;

    /**
     * The listener is stored before setRight_img, so the click hookup made there already forwards
     * to it. A null listener makes taps do nothing.
     */
    public TitleImageRight(Context context, int res, View.OnClickListener onClickListener) {
        super(context);
        this.onClickListener = onClickListener;
        setRight_img(res);
    }

    @Override
    protected void initListener(View view) {

    }

    @Override
    protected void initView(View view) {
        right_img = (ImageView) view.findViewById(R.id.right_img);
    }

    @Override
    public int getLayoutId() {
        return R.layout.intelligent_title_right_img;
    }

    private ImageView right_img;

    @Override
    public void onClick(View v) {
        if (onClickListener != null) {
            onClickListener.onClick(v);
        }
    }

    /**
     * Loads the drawable res into right_img and makes this object its click handler; right_img
     * must already be bound by initView, or this throws.
     */
    public void setRight_img(int res) {
        ImageLoader.loadImageView(getView().getContext(), res, right_img);
        right_img.setOnClickListener(this);
    }
}
