package com.eltara.fragment;

/**
 * 旧版 MainActivity 的「首页」页。
 */
public class HomePageFragment extends OldTabFragment {

    @Override
    protected String tabTitle() {
        return "首页";
    }

    /** 离开首页时停止刷新：本页的刷新是同步做完的，没有进行中的要停 */
    public void stopFresh() {
    }
}
