/*
 * Pairs a presenter contract that requests goods data by page number and row count with a view
 * contract typed on List<DataDto>.
 */
package com.eltara.mvp.contract.homepageContract.iContract;

import com.eltara.mvp.base.IBasePresenter;
import com.eltara.mvp.base.IBaseView;
import com.eltara.mvp.contract.homepageContract.model.DataDto;

import java.util.List;

public interface IDataContract {
    interface Presenter extends IBasePresenter {
        void getDataGoodsData(String s1, String cookies, int pageno, int rows);
    }
    interface  View extends IBaseView<List<DataDto>>{
            void isNetWorkConnext();
    }
}
