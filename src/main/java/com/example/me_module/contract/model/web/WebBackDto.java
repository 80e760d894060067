/*
 * A PassBackDto carrying one WebDataDto, which stays null until setData stores the given object.
 */
package com.example.me_module.contract.model.web;

import com.mhd.basekit.viewkit.view.webview.util.PassBackDto;

public class WebBackDto extends PassBackDto {
    private WebDataDto data;


    public WebDataDto getData() {
        return data;
    }

    public void setData(WebDataDto dataDto) {

        this.data = dataDto;

    }

}
