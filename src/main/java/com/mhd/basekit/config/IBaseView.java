package com.mhd.basekit.config;

/**
 * 视图基接口：presenter 通过它通知视图。
 * <p>
 * It is {@code com.eltara.mvp.base.IBaseView} (the app layer's copy) without {@code error()}:
 * the kit's views (state views, dialogs, adapters) implement these four methods only.
 */
public interface IBaseView<T> {
    void showProgressDialog();

    /**
     * @param tag 1 加载完成，2 暂无数据，4 网络异常（由实现决定如何显示）
     */
    void hideProgressDialog(int tag);

    void toastMessage(String msg);

    void resetView(T t);
}
