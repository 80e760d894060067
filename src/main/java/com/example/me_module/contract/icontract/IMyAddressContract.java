/*
 * Pairs a presenter that requests a page of saved addresses, with page size and number as strings,
 * with a view that receives the address list.
 */
package com.example.me_module.contract.icontract;

import com.example.me_module.contract.model.my_address.MyAddressDto;
import com.mhd.basekit.config.IBaseView;

import java.util.List;

/**
 * 我的地址 相关接口
 */
public interface IMyAddressContract {
    interface View extends IBaseView<List<MyAddressDto.DataBean>> {
        void resetDataView(List<MyAddressDto.DataBean> myAddresses);
    }

    interface Presenter  {
        void getMyAddress(String pageSize, String pageNum);

    }

}
