/*
 * Pairs the data detail screen with a presenter that loads detail by integer id, delivered to the
 * view as DataDetailBean.
 */
package com.eltara.data.contract.icontract;

import com.mhd.basekit.config.IBaseView;
import com.eltara.data.contract.model.DataDetail.DataDetailDto;

/**
 * 该类功能: 数据明细 契约类
 */

public interface IDataDetailContract {

    interface View extends IBaseView<DataDetailDto.DataDetailBean> {
    }

    interface Presenter {
        void getDataDetail(int id);
    }

}
