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
         * tag is an int selector passed together with orderNo and thirdInvoiceId.
         */
        void getOrderInvoiceInfo(int tag, String orderNo,String thirdInvoiceId);

        /**
         * The detail lookup is keyed by orderNo together with fpqq_id.
         */
        void getOrderInvoiceDetailInfo(String orderNo, String fpqq_id);
    }

}
