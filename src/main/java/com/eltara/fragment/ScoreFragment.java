package com.eltara.fragment;

/**
 * 旧版 MainActivity 的「积分」页。
 */
public class ScoreFragment extends OldTabFragment {

    @Override
    protected String tabTitle() {
        return "积分";
    }
}
