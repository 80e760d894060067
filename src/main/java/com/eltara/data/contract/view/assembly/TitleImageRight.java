/*
 * Provides a title-bar element with one image on the right. The image loads either as a circular
 * head image or as a plain image, and the optional click listener from the constructor is
 * attached. initView looks up right_img, and both image setters load into it. The constructor
 * stores the listener before calling setRight_img so that this first load can attach it.
 */
package com.eltara.data.contract.view.assembly;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.eltara.customtitleview.ITitleView;
import com.eltara.data.R;
import com.eltara.imageloader.ImageLoader;

public class TitleImageRight extends ITitleView {

    private ImageView right_img;
    private View.OnClickListener onClickListener;

    public TitleImageRight(Context context, int imgId, View.OnClickListener listener) {
        super(context);
        this.onClickListener = listener;
        setRight_img(imgId);
    }

    @Override
    protected void initListener(View view) {

    }

    @Override
    protected void initView(View view) {
        right_img = view.findViewById(R.id.right_img);
    }

    /**
     * Loads object as a circular head image and passes R.mipmap.touxiang for both drawable
     * arguments. It reattaches onClickListener when one was given.
     */
    public void setRight_img(Object object) {
        ImageLoader.loadCircleImageHead(getView().getContext(),object,right_img,R.mipmap.touxiang,
                R.mipmap.touxiang, ImageLoader.Mode.MODE_CENTER,20);
        if (onClickListener!= null){
            right_img.setOnClickListener(onClickListener);
        }
    }

    /**
     * Loads object without the circular head treatment, then attaches the listener the same way as
     * setRight_img.
     */
    public void setCommonRightImg(Object object){
        ImageLoader.loadImageView(getView().getContext(),object,right_img);
        if (onClickListener!= null){
            right_img.setOnClickListener(onClickListener);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_title_right_img;
    }
}
