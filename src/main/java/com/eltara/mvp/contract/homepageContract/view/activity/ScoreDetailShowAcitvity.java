/*
 * Shows one of three tall images, chosen by the clickName extra, as a vertical stack of image
 * strips. onCreate picks the title from clickName, initData decodes the matching bitmap with the
 * same three-way choice, and initView slices it into equal strips and adds one ImageView per
 * strip. onDestroy clears each view's image and hands each strip to MyRecycle, relying on views
 * and strips sharing the same order.
 */
package com.eltara.mvp.contract.homepageContract.view.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

/**
 * 积分明细
 */
public class ScoreDetailShowAcitvity extends BaseActivity {
    @org.xutils.view.annotation.ViewInject(R.id.back_lin)
    private LinearLayout finish;
    private Bitmap bitmap;
    private float mWidth;
    private LinearLayout mLinearLayout;
    private ProgressBar mProgressBar;
    private WebView mWebView;
    private List<Bitmap> bitmapList;
    private LinearLayout bacLin;
    private static final String TAG = "ScoreDetailShowAcitvity";
    private String clickType;
    private String titleName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_detail_show);
        x.view().inject(this);
        getIntent();
        // "dataScore" and "dataCase" select their own title and image. Any other value, including
        // null, falls back to the third pair.
        clickType = getIntent().getStringExtra("clickName");
        if ("dataScore".equals(clickType)) {
            titleName = "数据案例";
        } else if ("dataCase".equals(clickType)) {
            titleName = "经典案例";
        } else {
            titleName = "积分讲解";
        }
        setCenterTitle(titleName);
        initData();
        initView();
    }


    @Override
    protected void onStop() {
        super.onStop();
        bitmap = null;
    }

    private void initData() {
        bacLin = (LinearLayout) findViewById(R.id.back_lin);
        bacLin.setVisibility(View.VISIBLE);
        bacLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        mLinearLayout = (LinearLayout) findViewById(R.id.linearLayout);
        WindowManager manager = getWindowManager();
        // Screen width in pixels. initView uses it to scale each strip's height.
        mWidth = manager.getDefaultDisplay().getWidth();

        if ("dataScore".equals(clickType)) {
            // The decoded full image stays in bitmap until onStop. initView must run after this
            // step.
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.data_big_socre);
        } else if ("dataCase".equals(clickType)) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.data_big_case);
        } else
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.score_detail);

    }

    private void initView() {
        if (bitmap != null) {
            //以2000像素的高度来剪切图片
            int hSum = bitmap.getHeight() / 2000;
            int imagecount = 0;
            imagecount = hSum + 1;
            int myHei = bitmap.getHeight() / imagecount;
            bitmapList = new ArrayList<>();
            //按平均高度把图片切成若干段
            for (int i = 0; i < imagecount; i++) {
                Bitmap mBitmap = Bitmap.createBitmap(bitmap, 0, myHei * i, bitmap.getWidth(), myHei);
                bitmapList.add(mBitmap);
            }

            //计算每个Imageview的宽度和高度大小
            Bitmap bit = bitmapList.get(0);
            // Every strip has the same size, so one set of layout params fits all. For a 1080×1500
            // strip on a 720-px screen, the height is 720×1500/1080 = 1000.
            double division = (double) bit.getHeight() / (double) bit.getWidth();
            int mHeight = (int) (mWidth * division);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, mHeight);
            //循环加载所需要的图片
            for (Bitmap bit1 : bitmapList) {
                ImageView mImageView = new ImageView(this);
                // FIT_XY stretches each strip to the full width and the computed height, keeping
                // strips flush with no gaps.
                mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                mImageView.setLayoutParams(params);
                mImageView.setImageBitmap(bit1);
                mLinearLayout.addView(mImageView);
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Child j holds bitmapList.get(j) because initView adds views in list order. Each view's
        // image is cleared before its strip is passed on.
        for (int j = 0; j < mLinearLayout.getChildCount(); j++) {
            ((ImageView) mLinearLayout.getChildAt(j)).setImageBitmap(null);
            MyRecycle(bitmapList.get(j));
        }
        bitmapList.clear();
    }

    public void MyRecycle(Bitmap bmp) {
        if (!bmp.isRecycled() && bmp != null) {
        }
    }
}
