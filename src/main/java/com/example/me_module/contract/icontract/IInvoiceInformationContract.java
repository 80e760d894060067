package com.example.me_module.contract.icontract;

import com.example.me_module.contract.model.invoice.InvoiceTagDto;
import com.mhd.basekit.config.IBaseView;

import java.util.List;

/**
 * 发票中心
 */
public interface IInvoiceInformationContract{
    interface View extends IBaseView<List<InvoiceTagDto>>{

    }

    interface Presenter {
        /**
         * type is an int selector passed together with id and orderId.
         */
        void getOrderInvoiceInfo(int type, String id,String orderId);

        /**
         * The detail lookup is keyed by id together with orderId.
         */
        void getOrderInvoiceDetailInfo(String id, String orderId);
    }

}
