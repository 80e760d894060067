/*
 * An empty FragmentActivity: it only runs the base onCreate and sets no layout of its own.
 */
package com.eltara.mvp.contract.homepageContract.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

public class BcatActivity extends FragmentActivity  {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
