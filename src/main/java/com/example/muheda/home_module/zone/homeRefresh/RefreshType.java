/*
 * Names the two kinds of refresh that RefreshFactory turns into handlers.
 */
package com.example.muheda.home_module.zone.homeRefresh;

public enum RefreshType {
    PULL,   // 下拉刷新
    UP      // 上拉加载更多
}
