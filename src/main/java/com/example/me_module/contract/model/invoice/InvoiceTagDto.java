package com.example.me_module.contract.model.invoice;

import com.mhd.basekit.config.TagDto;

/**
 * 发票页的一行：带视图标签（子类在 createTag 中设置），所属订单的 id / orderId 与这一行的内容
 */
public abstract class InvoiceTagDto extends TagDto {

    private String id;
    private String orderId;
    private InvoiceDto.Invoice invoice;

    public InvoiceTagDto(String id, String orderId) {
        super();
        this.id = id;
        this.orderId = orderId;
    }

    public String getId() {
        return id;
    }

    public String getOrderId() {
        return orderId;
    }

    public InvoiceDto.Invoice getInvoice() {
        return invoice;
    }

    public InvoiceTagDto setInvoice(InvoiceDto.Invoice invoice) {
        this.invoice = invoice;
        return this;
    }
}
