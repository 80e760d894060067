package com.eltara.fragment;

/**
 * 旧版 MainActivity 的「商城」页。
 */
public class MarketFragment extends OldTabFragment {

    @Override
    protected String tabTitle() {
        return "商城";
    }
}
