package com.example.me_module.contract.model.invoice;

import com.example.muheda.functionkit.netkit.model.ModelDto;

/**
 * 4S 订单的发票详情（/app/invoiceDetail.html）；id 由页面在收到结果后设置，4S 的返回没有 orderId
 */
public class InvoiceDetail4SDto extends ModelDto {

    private String id;
    private String orderId;
    private Data data;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    @Override
    public ModelDto toJsonDto(String result) {
        return null;
    }

    public static class Data {
        private int invoice_top;
        private int invoice_type;
        private String address;
        private String bank_account;
        private String bank_name;
        private String invoice_content_name;
        private String invoice_status_name;
        private String invoice_type_name;
        private String order_no;
        private String receive_address;
        private String receive_city;
        private String receive_email;
        private String receive_mobile;
        private String receive_name;
        private String reg_invoice_time;
        private String remark;
        private String tariff_number;
        private String telephone;
        private String top_name;

        public int getInvoice_top() {
            return invoice_top;
        }

        public void setInvoice_top(int invoice_top) {
            this.invoice_top = invoice_top;
        }

        public int getInvoice_type() {
            return invoice_type;
        }

        public void setInvoice_type(int invoice_type) {
            this.invoice_type = invoice_type;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getBank_account() {
            return bank_account;
        }

        public void setBank_account(String bank_account) {
            this.bank_account = bank_account;
        }

        public String getBank_name() {
            return bank_name;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }

        public String getInvoice_content_name() {
            return invoice_content_name;
        }

        public void setInvoice_content_name(String invoice_content_name) {
            this.invoice_content_name = invoice_content_name;
        }

        public String getInvoice_status_name() {
            return invoice_status_name;
        }

        public void setInvoice_status_name(String invoice_status_name) {
            this.invoice_status_name = invoice_status_name;
        }

        public String getInvoice_type_name() {
            return invoice_type_name;
        }

        public void setInvoice_type_name(String invoice_type_name) {
            this.invoice_type_name = invoice_type_name;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getReceive_address() {
            return receive_address;
        }

        public void setReceive_address(String receive_address) {
            this.receive_address = receive_address;
        }

        public String getReceive_city() {
            return receive_city;
        }

        public void setReceive_city(String receive_city) {
            this.receive_city = receive_city;
        }

        public String getReceive_email() {
            return receive_email;
        }

        public void setReceive_email(String receive_email) {
            this.receive_email = receive_email;
        }

        public String getReceive_mobile() {
            return receive_mobile;
        }

        public void setReceive_mobile(String receive_mobile) {
            this.receive_mobile = receive_mobile;
        }

        public String getReceive_name() {
            return receive_name;
        }

        public void setReceive_name(String receive_name) {
            this.receive_name = receive_name;
        }

        public String getReg_invoice_time() {
            return reg_invoice_time;
        }

        public void setReg_invoice_time(String reg_invoice_time) {
            this.reg_invoice_time = reg_invoice_time;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getTariff_number() {
            return tariff_number;
        }

        public void setTariff_number(String tariff_number) {
            this.tariff_number = tariff_number;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getTop_name() {
            return top_name;
        }

        public void setTop_name(String top_name) {
            this.top_name = top_name;
        }
    }
}
