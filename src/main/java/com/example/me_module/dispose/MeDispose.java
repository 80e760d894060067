/*
 * Names each remote endpoint of this module as an enum constant that pairs a request URL with the
 * model class its response is read into. Each constant can also carry an optional BaseParams
 * checker and an automatic-check flag. Each URL is built once, when the enum class initializes, by
 * joining a base from UrlConstant with a path, so a base that changes later is not picked up. Most
 * constants use the shop base; the contract and invoice entries marked 4S use the 4S-store base.
 */
package com.example.me_module.dispose;

import com.example.me_module.contract.model.apply_return.ApplyReturnConDto;
import com.example.me_module.contract.model.apply_return_detail.ApplyReturnDetilDto;
import com.example.me_module.contract.model.invoice.InvoiceDetail4SDto;
import com.example.me_module.contract.model.invoice.InvoiceNetBackDto;
import com.example.me_module.contract.model.my_address.MyAddressDto;
import com.example.me_module.contract.model.my_order.MyOrderDto;
import com.example.me_module.contract.model.my_order.OrderOperateDto;
import com.example.me_module.contract.model.order_detail.OrderContractsBean;
import com.example.me_module.contract.model.order_detail.OrderDetailDto;
import com.example.me_module.contract.model.update_address.UpdateAddressDto;
import com.example.muheda.functionkit.netkit.params.BaseParams;
import com.mhd.basekit.viewkit.util.wholeCommon.UrlConstant;

/**
 * Entries written as (url, null, null, true) go through the four-argument constructor and end up
 * the same as two-argument ones, with no params checker and the automatic check on. For example,
 * ME_ORDER_DELETE holds SHOP_URL followed by its orderDelete path, a null model class and a null
 * baseParams. A null model class marks an entry whose response is not tied to a model here, such
 * as delete, cancel and the address updates.
 */
public enum MeDispose {

    //订单列表
    ME_ORDER(UrlConstant.SHOP_URL+"/api/javamalls/app/orderList.htm", MyOrderDto.class),

    //订单详情
    ME_ORDER_DETAIL(UrlConstant.SHOP_URL+"/api/javamalls/app/order_view.htm", OrderDetailDto.class),

    //订单删除
    ME_ORDER_DELETE(UrlConstant.SHOP_URL+"/api/javamalls/app/buyer/orderDelete.htm", null,null,true),

    //订单取消
    ME_ORDER_CANCEL(UrlConstant.SHOP_URL+"/api/javamalls/app/orderCancel.htm", null,null,true),

    //退换货申请列表
    ME_ORDER_RETURN_APPLY(UrlConstant.SHOP_URL+"/api/javamalls/app/buyer/orderCancelList.htm", OrderOperateDto.class),

    //订单确认提交
    ME_ORDER_CONFIRM(UrlConstant.SHOP_URL+"/api/javamalls/app/buyer/orderCofirmSave.htm", OrderOperateDto.class),

    //订单合同（退换货）
    ME_ORDER_CONTRACT(UrlConstant.SHOP_URL+"/api/javamalls/app/contract/orderReturnContract.htm", OrderContractsBean.class),

    //验证用户是否实名认证
    ME_NAME_AUTH(UrlConstant.SHOP_URL+"/api/javamalls/validateUserInfo.htm", null),

    //订单合同(4S)
    ME_ORDER_CONTRACT_4S(UrlConstant.STORES_4S+"/app/getContractDetail.html", OrderContractsBean.class),


    //判断订单设备是否已经绑定
    ME_CALL_DEVICE(UrlConstant.SHOP_URL+"/app/careCar/order/isOrderBindDevice.htm", OrderOperateDto.class),


    //地址列表
    ME_ADDRESS(UrlConstant.SHOP_URL+"/api/javamalls/app/address/list.htm", MyAddressDto.class),

    //修改地址
    UPDATE_ADDRESS(UrlConstant.SHOP_URL+"/api/javamalls/app/saveAddress.htm", null),

    //删除地址
    DELETE_ADDRESS(UrlConstant.SHOP_URL+"/api/javamalls/app/deleteAddress.htm", null),

    //新增地址
    SAVE_ADDRESS(UrlConstant.SHOP_URL+"/address/saveAddress.htm", UpdateAddressDto.class,null,true),

    //退换货--申请
    APPLY_RETURN(UrlConstant.SHOP_URL+"/api/javamalls/app/buyer/orderReturnApply.htm", ApplyReturnConDto.class,null,true),

    //退换货申请--保存
    APPLY_SAVE(UrlConstant.SHOP_URL+"/api/javamalls/app/buyer/orderReturnApplySave.htm", null,null,true),

    //退换货收货
    APPLY_SHIP(UrlConstant.SHOP_URL+"/api/javamalls/app/buyer/orderReturnShip.htm", ApplyReturnDetilDto.class,null,true),

    //退换货收货--保存
    SAVE_SHIP(UrlConstant.SHOP_URL+"/api/javamalls/app/buyer/orderReturnShipSave.htm", null,null,true),



    //订单发票(4S)
    ORDER_INVOICE_DETAIL(UrlConstant.STORES_4S+"/app/invoiceDetail.html", InvoiceDetail4SDto.class),

    //订单未开票发票折叠详情(会员)
    ORDER_INVOICE_INFO(UrlConstant.SHOP_URL+"/api/javamalls/order/getOrderInvoiceInfo.htm", InvoiceNetBackDto.class),

    //订单已开票发票折叠详情(会员)
    ORDER_INVOICE_DETAIL_INFO(UrlConstant.SHOP_URL+"/api/javamalls/order/getOrderInvoiceDetailInfo.htm", InvoiceNetBackDto.class),;




    /**
     * Full request address. The fields are package-private with no accessors, so code in this
     * package reads them directly.
     */
    String url;
    /**
     * Raw Class of the response model, or null for entries that declare none.
     */
    Class modelClass;
    /**
     * Set only by the four-argument constructor, and every entry that uses it passes null, so it
     * stays null for all constants shown.
     */
    BaseParams baseParams;
    boolean isAuto = true;//是否自动校验(默认是)

    /**
     * Leaves baseParams null and isAuto at its field default of true.
     */
    MeDispose(String url, Class modelClass){
        this.url = url;
        this.modelClass = modelClass;
    }

    MeDispose(String url, Class modelClass, BaseParams baseParams, boolean isAuto){
        this.url = url;
        this.modelClass = modelClass;
        this.baseParams = baseParams;
        this.isAuto = isAuto;
    }

    /**
     * Sets the url, model and check flag while leaving baseParams null.
     */
    MeDispose(String url, Class modelClass,boolean isAuto){
        this.url = url;
        this.modelClass = modelClass;
        this.isAuto = isAuto;
    }
}
