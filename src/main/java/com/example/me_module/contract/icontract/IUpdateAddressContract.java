package com.example.me_module.contract.icontract;

import com.example.muheda.functionkit.netkit.model.ModelDto;
import com.mhd.basekit.config.IBaseView;

/**
 * 地址更新 相关接口
 */
public interface IUpdateAddressContract {
    interface View extends IBaseView<ModelDto> {

        /**
         * Boxed Boolean, so null can be passed.
         */
        void resetDataView(Boolean isSucess);
    }

    interface Presenter  {
        /**
         * Same fields as updateAddress without id. The name creatAddress is used as it
         * stands.
         */
        void creatAddress(String name, String mobile, String areaId, String addressDetail, String default_address);

        void updateAddress(String id, String detail, String defaultAddress, String name, String mobile, String areaId);

        void deleteAddress(String addressId);
    }

}
