/*
 * Bundles one address entry's name, phone, address, default flag and id, all strings set only
 * through the constructor in that order.
 */
package com.example.me_module.contract.model.web;

public class WebAddressDto {
    private String name;
    private String phone;
    private String address;
    /**
     * 是否是默认地址
     */
    private String isDefault;
    private String id;

    public WebAddressDto(String name, String phone, String address, String isDefault, String id) {
        this.name = name;
        this.phone = phone;
        this.address = address;
        this.isDefault = isDefault;
        this.id = id;
    }


}
