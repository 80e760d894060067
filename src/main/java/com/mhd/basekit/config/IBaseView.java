package com.mhd.basekit.config;

/**
 * 视图基接口：showProgressDialog、hideProgressDialog(type)、toastMessage、error、resetView。
 * <p>
 * It is the same interface as {@link com.eltara.mvp.base.IBaseView}, which the app layer already
 * holds; the kit's name joins it, so one view class can serve both kinds of presenter.
 */
public interface IBaseView<T> extends com.eltara.mvp.base.IBaseView<T> {
}
