/*
 * Carries one order id, set only by the constructor.
 */
package com.example.me_module.contract.model.web;

public class CallBackOrderDto {
    private String orderId;

    public CallBackOrderDto(String orderId) {
        this.orderId = orderId;
    }
}
