/*
 * Pairs an address with a code, both fixed by the constructor and exposed through no getter.
 */
package com.example.me_module.contract.model.web;

public class CallBackAddressDto {
    private  String address;
    private String code;

    public CallBackAddressDto(String address, String code) {
        this.address = address;
        this.code = code;
    }
}
