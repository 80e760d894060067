/*
 * Right-side title-bar image that opens driving tips when tapped. Taps do nothing until
 * setmOrdersBean supplies an order. The order's point_maintain_value_status then picks the tip
 * variant before the tap goes on to the outer listener.
 */
package com.example.muheda.intelligent_module.contract.view.assembly;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import com.example.muheda.intelligent_module.R;
import com.example.muheda.intelligent_module.contract.model.drivesafe.DriveSafeDto;
import com.example.muheda.intelligent_module.zone.dialog.UiShowDlg;
import com.eltara.customtitleview.ITitleView;
import com.eltara.imageloader.ImageLoader;

public class DriveTitleImageRight extends ITitleView implements View.OnClickListener {

    private DriveSafeDto.DataBean.FrameNosBean.OrdersBean mOrdersBean;
    private ImageView right_img;
    private View.OnClickListener onClickListener;

    public DriveTitleImageRight(Context context, int res, View.OnClickListener onClickListener) {
        super(context);
        this.onClickListener = onClickListener;
        // right_img must already be bound by initView when this runs, since setRight_img loads
        // into it and attaches the click listener.
        setRight_img(res);
    }

    @Override
    protected void initListener(View view) {

    }

    @Override
    protected void initView(View view) {
        right_img = view.findViewById(R.id.right_img);
    }

    @Override
    public int getLayoutId() {
        return R.layout.intelligent_title_right_img;
    }

    @Override
    public void onClick(View v) {
        // With no order set, neither the tips nor the outer listener run.
        if (mOrdersBean != null) {
            // Status "0" shows tip variant 0; any other value, including null, shows variant 1.
            if ("0".equals(mOrdersBean.getPoint_maintain_value_status())) {
                UiShowDlg.showDriveTips((FragmentActivity) getView().getContext(), 0);
            } else {
                UiShowDlg.showDriveTips((FragmentActivity) getView().getContext(), 1);
            }

            if (onClickListener != null) {
                onClickListener.onClick(v);
            }
        }
    }

    public void setmOrdersBean(DriveSafeDto.DataBean.FrameNosBean.OrdersBean mOrdersBean) {
        this.mOrdersBean = mOrdersBean;
    }

    /**
     * Loads the resource into the image and makes the image itself the click target for onClick.
     */
    public void setRight_img(int res) {
        ImageLoader.loadImageView(getView().getContext(), res, right_img);
        right_img.setOnClickListener(this);
    }

    public void setRightImgVisibility(int visibility) {
        right_img.setVisibility(visibility);
    }

}
