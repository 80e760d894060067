/*
 * View contract typed by T, covering progress dialogs, toasts, errors and resetView.
 */
package com.eltara.mvp.base;

public interface IBaseView<T> {
    void showProgressDialog();

    void hideProgressDialog(int tag);

    void toastMessage(String msg);

    void error();

    void resetView(T t);
}
