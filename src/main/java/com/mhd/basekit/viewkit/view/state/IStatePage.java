package com.mhd.basekit.viewkit.view.state;

/**
 * A page whose state views (loading, error, no data) can ask it to load again. The base pages
 * pass themselves as the data of every state view they show.
 */
public interface IStatePage {
    /**
     * 重新加载：显示加载中，再调用页面的 replaceLoad。
     */
    void onStateReload();
}
