/*
 * Pairs a view that receives a fetched ShareDetail through resetView with a presenter that loads
 * one from a URL; ShareUtils and ShareDataPresenterImpl implement them.
 */
package com.eltara.share;

import com.eltara.mvp.base.IBasePresenter;
import com.eltara.mvp.base.IBaseView;
import com.eltara.mvp.contract.homepageContract.model.ShareDetail;

/**
 * 内容领域协议
 */
public interface IShareDataContract {
    interface View extends IBaseView<ShareDetail> {
        void resetView(ShareDetail shareDetail);
    }

    interface Presenter extends IBasePresenter {
        void getShareData(String url);
    }
}
