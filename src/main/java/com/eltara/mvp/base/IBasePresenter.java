/*
 * Presenter contract with one teardown call, destory, which takes no arguments.
 */
package com.eltara.mvp.base;

public interface IBasePresenter {
    void destory();
}
