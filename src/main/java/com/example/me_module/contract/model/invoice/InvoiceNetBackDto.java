/*
 * Models the response of an invoice lookup as plain getter/setter beans with no logic of their
 * own. The top level holds id and orderId, plus a Data object that splits into InvoiceInfo
 * (invoice status, content, type, title, bank and tax details) and ReceiverPersonInfo (who
 * receives the invoice and where). Each level is reached only through its parent, so a caller
 * walks getData(), then getInvoiceInfo() or getReceiverPersonInfo(), and each step can return null
 * until the matching setter has run. toJsonDto yields null, so instances get their values only
 * through the setters.
 */
package com.example.me_module.contract.model.invoice;

import com.example.muheda.functionkit.netkit.model.ModelDto;

public class InvoiceNetBackDto extends ModelDto {

    /**
     * data : {"invoiceInfo":{"orderId":"1111","invoiceStatus":"已开票","orderDate":"2017-05-08","invoiceContent":"日用品","invoiceType":11,"invoiceTypeStr":"普通发票","invoiceNote":"1312"},"receiverPersonInfo":{"invoiceMobile":"","receiverAddr":"地址","receiverArea":"北京 北京市 东城区","receiverName":"收票人"}}
     * id : 8
     * orderId : 1111
     */

    private Data data;
    /**
     * Kept as a String even though the sample response above shows a bare number, so callers
     * compare it as text.
     */
    private String id;
    /**
     * Separate from Data.InvoiceInfo.orderId; nothing here copies one into the other, so both can
     * differ if set apart.
     */
    private String orderId;

    /**
     * Returns null until setData runs, so a chain such as getData().getInvoiceInfo() needs a null
     * check at each level.
     */
    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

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

    /**
     * Static nested class, so it can be created without an enclosing InvoiceNetBackDto; it only
     * groups the invoice part and the receiver part of the response.
     */
    public static class Data {
        /**
         * orderId : 1111
         * invoiceStatus : 已开票
         * orderDate : 2017-05-08
         * invoiceContent : 日用品
         * invoiceType : 11
         * invoiceTypeStr : 普通发票
         * invoiceNote : 1312
         */

        private InvoiceInfo invoiceInfo;
        /**
         * invoiceMobile :
         * receiverAddr : 地址
         * receiverArea : 北京 北京市 东城区
         * receiverName : 收票人
         */

        private ReceiverPersonInfo receiverPersonInfo;

        public InvoiceInfo getInvoiceInfo() {
            return invoiceInfo;
        }

        public void setInvoiceInfo(InvoiceInfo invoiceInfo) {
            this.invoiceInfo = invoiceInfo;
        }

        public ReceiverPersonInfo getReceiverPersonInfo() {
            return receiverPersonInfo;
        }

        public void setReceiverPersonInfo(ReceiverPersonInfo receiverPersonInfo) {
            this.receiverPersonInfo = receiverPersonInfo;
        }

        /**
         * Stores invoice details as given; no method links invoiceType to invoiceTypeStr or checks
         * that title, bank and tax fields are filled together.
         */
        public static class InvoiceInfo {
            private String invoiceEmail;//	发票接收邮箱
            private String orderId;//	订单ID
            private String invoiceStatus;//	发票状态
            private String orderDate;//	下单日期
            private String invoiceContent;//	发票内容
            /**
             * A primitive int, so it reads 0 until set, unlike the String fields beside it, which
             * start as null.
             */
            private int invoiceType;//	发票类型

            /**
             * Display text kept beside the numeric invoiceType; nothing derives one from the
             * other, so a setter must update both to keep them consistent.
             */
            private String invoiceTypeStr; //发票类型（普通发票，专用发票）
            private String invoiceNote;//	发票备注

            private String registerMobile;////注册手机号
            private String invoiceTitle;////发票抬头
            private String bankName;////开户银行
            private String bankAccount;////银行账号
            private String registerAddr;//注册地址
            private String taxpayerNo;//税务号
            /**
             * Also a primitive int that defaults to 0, so an unset value looks the same as an
             * explicit 0.
             */
            private int invoiceTitleType;//发票抬头类型


            public int getInvoiceTitleType() {
                return invoiceTitleType;
            }

            public void setInvoiceTitleType(int invoiceTitleType) {
                this.invoiceTitleType = invoiceTitleType;
            }

            public String getRegisterAddr() {
                return registerAddr;
            }

            public void setRegisterAddr(String registerAddr) {
                this.registerAddr = registerAddr;
            }

            public String getInvoiceEmail() {
                return invoiceEmail;
            }

            public void setInvoiceEmail(String invoiceEmail) {
                this.invoiceEmail = invoiceEmail;
            }

            public String getInvoiceTypeStr() {
                return invoiceTypeStr;
            }

            public void setInvoiceTypeStr(String invoiceTypeStr) {
                this.invoiceTypeStr = invoiceTypeStr;
            }

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public String getInvoiceStatus() {
                return invoiceStatus;
            }

            public void setInvoiceStatus(String invoiceStatus) {
                this.invoiceStatus = invoiceStatus;
            }

            public String getOrderDate() {
                return orderDate;
            }

            public void setOrderDate(String orderDate) {
                this.orderDate = orderDate;
            }

            public String getInvoiceContent() {
                return invoiceContent;
            }

            public void setInvoiceContent(String invoiceContent) {
                this.invoiceContent = invoiceContent;
            }

            public int getInvoiceType() {
                return invoiceType;
            }

            public void setInvoiceType(int invoiceType) {
                this.invoiceType = invoiceType;
            }

            public String getInvoiceNote() {
                return invoiceNote;
            }

            public void setInvoiceNote(String invoiceNote) {
                this.invoiceNote = invoiceNote;
            }

            public String getBankName() {
                return bankName;
            }

            public void setBankName(String bankName) {
                this.bankName = bankName;
            }

            public String getRegisterMobile() {
                return registerMobile;
            }

            public void setRegisterMobile(String registerMobile) {
                this.registerMobile = registerMobile;
            }

            public String getInvoiceTitle() {
                return invoiceTitle;
            }

            public void setInvoiceTitle(String invoiceTitle) {
                this.invoiceTitle = invoiceTitle;
            }

            public String getBankAccount() {
                return bankAccount;
            }

            public void setBankAccount(String bankAccount) {
                this.bankAccount = bankAccount;
            }

            public String getTaxpayerNo() {
                return taxpayerNo;
            }

            public void setTaxpayerNo(String taxpayerNo) {
                this.taxpayerNo = taxpayerNo;
            }
        }

        /**
         * receiverArea and receiverArea are stored apart: the sample shows the area as
         * space-separated region names and the street-level address in receiverAddr, so a full
         * address needs both.
         */
        public static class ReceiverPersonInfo {
            private String invoiceMobile;//	联系电话
            private String receiverAddr;//	收票详细地址
            private String receiverArea;//	收票地址
            private String receiverName;//	收票联系人
            /**
             * A second email field, independent of InvoiceInfo.invoiceEmail; setting one leaves
             * the other unchanged.
             */
            private String invoiceEmail;//	收票邮箱

            public String getReceiverAddr() {
                return receiverAddr;
            }

            public void setReceiverAddr(String receiverAddr) {
                this.receiverAddr = receiverAddr;
            }

            public String getReceiverArea() {
                return receiverArea;
            }

            public void setReceiverArea(String receiverArea) {
                this.receiverArea = receiverArea;
            }

            public String getInvoiceMobile() {
                return invoiceMobile;
            }

            public void setInvoiceMobile(String invoiceMobile) {
                this.invoiceMobile = invoiceMobile;
            }

            public String getReceiverName() {
                return receiverName;
            }

            public void setReceiverName(String receiverName) {
                this.receiverName = receiverName;
            }

            public String getInvoiceEmail() {
                return invoiceEmail;
            }

            public void setInvoiceEmail(String invoiceEmail) {
                this.invoiceEmail = invoiceEmail;
            }
        }
    }


    /**
     * Returns null without reading jsonString, so a caller that uses this method's result must
     * handle null.
     */
    @Override
    public ModelDto toJsonDto(String jsonString) {
        return null;
    }
}
