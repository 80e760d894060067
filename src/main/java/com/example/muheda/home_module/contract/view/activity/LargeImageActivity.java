/*
 * Full-screen image page opened by route path; it shows a bundled picture chosen by the "key"
 * extra under the title from the "title" extra.
 */
package com.example.muheda.home_module.contract.view.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.muheda.home_module.R;
import com.example.muheda.home_module.databinding.ActivityLargeImageBinding;
import com.mhd.basekit.viewkit.view.BaseDBActivity;

import java.util.HashMap;

@Route(path = "/home/largeImgFragment")
public class LargeImageActivity extends BaseDBActivity<ActivityLargeImageBinding> {


    private String key;
    private String title;
    /**
     * Filled in the constructor so it is ready before any lifecycle callback; the known keys are
     * "score" and "case".
     */
    HashMap<String , Integer> hashMap =new HashMap<>();
    public LargeImageActivity() {
        hashMap.put("score", R.mipmap.score_detail);
        hashMap.put("case",R.mipmap.data_big_case);
    }

    @Override
    protected int getLayoutDBId() {
        return R.layout.activity_large_image;
    }

    @Override
    protected void initDBView() {
        setTitle(title);
        base_title.enableBottomLineShow(false);
        mBinding.largeImg.setIsScale(false);
        // With no key extra no image is set.
        if (key!=null){
            mBinding.largeImg.setImage(hashMap.get(key));
        }
    }

    @Override
    protected void initDB() {

    }

    @Override
    protected void initMvp(Bundle savedInstanceState) {

    }

    @Override
    protected void initConfig() {
        key =getIntent().getStringExtra("key");
        title =getIntent().getStringExtra("title");
        // A missing title becomes an empty string, so setTitle never receives null.
        title =title==null ? "":title;
    }

    @Override
    protected void replaceDBLoad() {

    }
}
