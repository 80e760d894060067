/*
 * Title-bar view that shows an image on the right and attaches the click listener given at
 * construction to it.
 */
package com.example.muheda.home_module.contract.view.assembly;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.example.muheda.home_module.R;
import com.eltara.customtitleview.ITitleView;
import com.eltara.imageloader.ImageLoader;

public class TitleImageRight extends ITitleView {
    private ImageView right_img;
    private View.OnClickListener onClickListener;
    public TitleImageRight(Context context,int res,View.OnClickListener onClickListener) {
        super(context);
        // The listener is stored before setRight_img so that call can attach it; right_img must
        // already have been set by initView at this point.
        this.onClickListener=onClickListener;
        setRight_img(res);
    }

    @Override
    protected void initListener(View view) {

    }

    @Override
    protected void initView(View view) {
        right_img=(ImageView) view.findViewById(R.id.right_img);
    }

    public void setRight_img(int res) {
        ImageLoader.loadImageView(getView().getContext(), res, right_img);
        // With no listener given at construction, the image gets no click handler.
        if(onClickListener!=null){
            right_img.setOnClickListener(onClickListener);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.title_right_img;
    }
}
