package com.eltara.mvp.muhedakit.util;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.List;

/**
 * 两个页签切换两个 Fragment：rb1 对应 fragments[0]，rb2 对应 fragments[1]，显示在 fragmentContentId 里；
 * 两个页签下面各有一块背景（layout1、layout2），选中的那块用选中时的背景。code 为 "1" 时开始停在第二页。
 */
public class CouponTabUtils1 implements RadioGroup.OnCheckedChangeListener {

    private final List<Fragment> fragments;
    private final RadioGroup rgs;
    private final FragmentManager fragmentManager;
    private final int fragmentContentId;
    private final RadioButton rb1;
    private final RadioButton rb2;
    private final View layout1;
    private final View layout2;
    private Drawable selectedBackground;
    private Drawable normalBackground;

    /** 当前显示的页：0 或 1 */
    public int currentTab;

    public CouponTabUtils1(FragmentManager fragmentManager, List<Fragment> fragments, int fragmentContentId, RadioGroup rgs,
                           Activity activity, RadioButton rb1, RadioButton rb2, View layout1, View layout2, String code) {
        this.fragments = fragments;
        this.rgs = rgs;
        this.fragmentManager = fragmentManager;
        this.fragmentContentId = fragmentContentId;
        this.rb1 = rb1;
        this.rb2 = rb2;
        this.layout1 = layout1;
        this.layout2 = layout2;
        currentTab = "1".equals(code) ? 1 : 0;
        if (layout1 != null && layout2 != null) {
            selectedBackground = currentTab == 0 ? layout1.getBackground() : layout2.getBackground();
            normalBackground = currentTab == 0 ? layout2.getBackground() : layout1.getBackground();
        }
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(fragmentContentId, fragments.get(currentTab));
        ft.commitAllowingStateLoss();
        rgs.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        int index = -1;
        if (rb1 != null && checkedId == rb1.getId()) {
            index = 0;
        } else if (rb2 != null && checkedId == rb2.getId()) {
            index = 1;
        }
        if (index < 0 || index >= fragments.size() || index == currentTab) {
            return;
        }
        Fragment fragment = fragments.get(index);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        fragments.get(currentTab).onPause();
        if (fragment.isAdded()) {
            fragment.onResume();
        } else {
            ft.add(fragmentContentId, fragment);
        }
        for (int i = 0; i < fragments.size(); i++) {
            if (i == index) {
                ft.show(fragments.get(i));
            } else {
                ft.hide(fragments.get(i));
            }
        }
        ft.commitAllowingStateLoss();
        currentTab = index;
        if (layout1 != null && layout2 != null) {
            layout1.setBackground(index == 0 ? selectedBackground : normalBackground);
            layout2.setBackground(index == 1 ? selectedBackground : normalBackground);
        }
    }
}
