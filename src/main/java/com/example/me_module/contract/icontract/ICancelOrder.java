/*
 * Callback for a cancel-order flow that receives the order id, a reason item and reason text.
 */
package com.example.me_module.contract.icontract;

import com.example.me_module.contract.model.web.WebDataDto;

/**
 * 取消订单接口
 */
public interface ICancelOrder {
    void getIdStr(String id);

    void getReason(WebDataDto.DetailBean detail);

    void getReasonStr(String reasonStr);
}
