package com.eltara.fragment;

/**
 * 旧版 MainActivity 的「我的」页。
 */
public class MeFragment extends OldTabFragment {

    @Override
    protected String tabTitle() {
        return "我的";
    }
}
