/*
 * A PassBackDto that hands confirm to the parent constructor and keeps any object as data, which
 * has no getter.
 */
package com.example.me_module.contract.model.web;

import com.mhd.basekit.viewkit.view.webview.util.PassBackDto;

public class CallBackDto extends PassBackDto{

    public CallBackDto(String confirm, Object object) {
        super(confirm);
        this.data = object;
    }

    private Object data;

}
