/*
 * Pairs the my-assets screen with its presenter: the presenter loads asset data and devices, and
 * the view receives DataAssetsDto plus plain message text.
 */
package com.eltara.data.contract.icontract;

import com.mhd.basekit.config.IBaseView;
import com.eltara.data.contract.model.datamain.DataAssetsDto;

/**
 * 该类功能: 数据我的资产 契約類
 */

public interface IDataAssetsContract {

    interface View extends IBaseView<DataAssetsDto> {

        void setMessage(String content);

    }

    interface Presenter {

        void getData();

        void getDivices();

    }

}
