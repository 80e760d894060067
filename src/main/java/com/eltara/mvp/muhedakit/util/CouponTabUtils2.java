package com.eltara.mvp.muhedakit.util;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.List;

/**
 * 两个页签切换两个 Fragment：rb1 对应 fragments[0]，rb2 对应 fragments[1]，显示在 fragmentContentId 里，开始在第一页。
 */
public class CouponTabUtils2 implements RadioGroup.OnCheckedChangeListener {

    private final List<Fragment> fragments;
    private final FragmentManager fragmentManager;
    private final int fragmentContentId;
    private final RadioButton rb1;
    private final RadioButton rb2;

    /** 当前显示的页：0 或 1 */
    public int currentTab;

    public CouponTabUtils2(FragmentManager fragmentManager, List<Fragment> fragments, int fragmentContentId, RadioGroup rgs,
                           Activity activity, RadioButton rb1, RadioButton rb2) {
        this.fragments = fragments;
        this.fragmentManager = fragmentManager;
        this.fragmentContentId = fragmentContentId;
        this.rb1 = rb1;
        this.rb2 = rb2;
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(fragmentContentId, fragments.get(0));
        ft.commitAllowingStateLoss();
        rgs.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        int index = checkedId == rb1.getId() ? 0 : checkedId == rb2.getId() ? 1 : -1;
        if (index < 0 || index >= fragments.size() || index == currentTab) {
            return;
        }
        Fragment fragment = fragments.get(index);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (!fragment.isAdded()) {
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
    }
}
