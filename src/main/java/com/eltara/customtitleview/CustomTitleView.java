package com.eltara.customtitleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 通用标题栏：左侧返回/关闭，中间标题，右侧文字；左、中、右三处都可以换成 ITitleView。
 */
public class CustomTitleView extends FrameLayout {

    //帧布局
    private FrameLayout title_root;
    //标题整体布局
    private LinearLayout bg;
    //图片
    private ImageView iv_title_bar;
    //左布局
    private LinearLayout ll_left;
    private ImageView title_img_left;
    //关闭按钮布局
    private LinearLayout ll_close;
    private ImageView title_img_close;
    //左二 ，左三
    private FrameLayout container_left;
    //中间布局
    private FrameLayout container_center;
    private TextView container_title;
    //右1，右2
    private FrameLayout container_right;
    private LinearLayout ll_right;
    private TextView title_right;
    //底部分割线
    private View container_bottom;

    public CustomTitleView(Context context) {
        this(context, null);
    }

    public CustomTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.title_container, this, true);
        title_root = (FrameLayout) findViewById(R.id.title_root);
        bg = (LinearLayout) findViewById(R.id.bg);
        iv_title_bar = (ImageView) findViewById(R.id.iv_title_bar);
        ll_left = (LinearLayout) findViewById(R.id.ll_left);
        title_img_left = (ImageView) findViewById(R.id.title_img_left);
        ll_close = (LinearLayout) findViewById(R.id.ll_close);
        title_img_close = (ImageView) findViewById(R.id.title_img_close);
        container_left = (FrameLayout) findViewById(R.id.container_left);
        container_center = (FrameLayout) findViewById(R.id.container_center);
        container_title = (TextView) findViewById(R.id.container_title);
        container_right = (FrameLayout) findViewById(R.id.container_right);
        ll_right = (LinearLayout) findViewById(R.id.ll_right);
        title_right = (TextView) findViewById(R.id.title_right);
        container_bottom = findViewById(R.id.container_bottom);
    }

    public void setTitle(String title) {
        container_title.setText(title);
    }

    public void setTitleColor(int color) {
        container_title.setTextColor(color);
    }

    public void setLeftImage(int resId) {
        title_img_left.setImageResource(resId);
    }

    public void setLeftListener(View.OnClickListener listener) {
        ll_left.setOnClickListener(listener);
    }

    public void setCloseListener(View.OnClickListener listener) {
        ll_close.setOnClickListener(listener);
    }

    public void enableLeftShow(boolean show) {
        ll_left.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void enableCloseShow(boolean show) {
        ll_close.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void enableBottomLineShow(boolean show) {
        container_bottom.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setRightText(String text) {
        title_right.setText(text);
        title_right.setVisibility(View.VISIBLE);
    }

    public void setRightListener(View.OnClickListener listener) {
        ll_right.setOnClickListener(listener);
    }

    /**
     * 标题栏背景透明度，0 全透明，1 不透明。
     */
    public void setBgAlpha(float alpha) {
        if (bg.getBackground() != null) {
            bg.getBackground().mutate().setAlpha((int) (alpha * 255));
        }
        iv_title_bar.setAlpha(alpha);
    }

    public void setRootBackgroundColor(int color) {
        bg.setBackgroundColor(color);
    }

    public void setRootBackgroundResource(int resId) {
        iv_title_bar.setImageResource(resId);
        bg.setBackgroundColor(0);
    }

    public void setTitleLeftLayout(ITitleView titleView) {
        replace(container_left, titleView);
    }

    public void setTitleCenterLayout(ITitleView titleView) {
        container_title.setVisibility(View.GONE);
        replace(container_center, titleView);
    }

    public void setTitleRightLayout(ITitleView titleView) {
        replace(container_right, titleView);
    }

    private void replace(FrameLayout container, ITitleView titleView) {
        container.removeAllViews();
        View view = titleView.getView();
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
    }
}
