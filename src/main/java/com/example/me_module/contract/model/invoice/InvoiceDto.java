/*
 * Turns an invoice response into an ordered list of typed display rows. There are two entry
 * points, one for the regular response and one for the 4S response, and each picks a builder from
 * the tag argument and from the invoice's type and title type. Every builder clears the shared
 * infos list, appends rows, and returns that same list. Each row is an inner InvoiceTagDto
 * subclass wrapping an Invoice holder. Because each call clears and refills the one field, a list
 * returned earlier changes whenever any builder runs again on the same instance.
 */
package com.example.me_module.contract.model.invoice;

import android.text.TextUtils;

import com.example.muheda.functionkit.netkit.model.ModelDto;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only the reusable infos list and the builders that fill it; toJsonDto is overridden to
 * satisfy ModelDto and builds nothing.
 */
public class InvoiceDto extends ModelDto {

    /**
     * Values for the int tag argument. getInvoiceInfo compares only against 1 and getInvoiceInfo4s
     * only against 3, so any other value, 2 and 4 included, takes the detail branch.
     */
    public static int TAG_INVOICE = 1;
    public static int TAG_INVOICE_DETAIL = 2;
    //4s
    public static int TAG_INVOICE_4S = 3;
    public static int TAG_INVOICE_DETAIL_4S = 4;

    /**
     * View tag strings passed to setmViewTag. Each of these six values is set by exactly one row
     * subclass below, so the string identifies the row kind.
     */
    public static String TAG_THREE_TYPE = "0";
    public static String TAG_COMMON = "1";
    public static String TAG_DETAILS = "2";
    public static String TAG_EMPTY = "3";
    public static String TAG_TITLE = "4";
    public static String TAG_WAIT = "5";

    /**
     * The one list every builder clears and returns. Callers receive this field itself, not a
     * copy, so they must copy it if the content must survive the next builder call.
     */
    private List<InvoiceTagDto> infos = new ArrayList<>();

    @Override
    public ModelDto toJsonDto(String result) {
        return null;
    }

    //1-发票 2-发票详情 3-4s 4-4s发票详情
    public List<InvoiceTagDto> getInvoiceInfo(int tag, InvoiceNetBackDto mInvoiceNetBackDto) {
        infos.clear();
        // Only data and invoiceInfo are checked here. The detail builders also read
        // receiverPersonInfo, so it must be present whenever tag is not TAG_INVOICE.
        if (mInvoiceNetBackDto.getData() != null
                && mInvoiceNetBackDto.getData().getInvoiceInfo() != null) {
            if (tag == TAG_INVOICE) {
                // The builder returns infos itself, so this assignment leaves the field pointing
                // at the same list.
                infos = getInvoiceDetails(mInvoiceNetBackDto);
            } else {
                //1-普票 2-专票
                switch (mInvoiceNetBackDto.getData().getInvoiceInfo().getInvoiceType()) {
                    case 1:
                        //1-个人 2-单位
                        if (mInvoiceNetBackDto.getData().getInvoiceInfo().getInvoiceTitleType() == 1) {
                            infos = getInvoiceDetailsSelf(mInvoiceNetBackDto);
                        } else {
                            infos = getInvoiceDetailsEnterprise(mInvoiceNetBackDto);
                        }
                        break;
                    case 2:
                        infos = getInvoiceDetailsAddedValueTax(mInvoiceNetBackDto);
                        break;
                }
            }
        }
        return infos;
    }

    //4s 1-发票 2-发票详情 3-4s 4-4s发票详情
    public List<InvoiceTagDto> get4sInvoiceInfo(int tag, InvoiceDetail4SDto mInvoiceDetail4SDto) {
        infos.clear();
        // Only data is checked, since the 4S builders read nothing nested below it. A null data
        // returns the cleared, empty list.
        if (mInvoiceDetail4SDto.getData() == null) {
            return infos;
        } else {
            // Compared against TAG_INVOICE_4S (3), not TAG_INVOICE, so passing 1 here yields a
            // detail layout.
            if (tag == TAG_INVOICE_4S) {
                infos = getInvoiceDetails4S(mInvoiceDetail4SDto);
            } else {
                //invoice_type 1-普票 2-专票
                switch (mInvoiceDetail4SDto.getData().getInvoice_type()) {
                    case 1:
                        //1-个人 2-单位
                        if (mInvoiceDetail4SDto.getData().getInvoice_top() == 1) {
                            infos = getInvoiceDetailsSelf4S(mInvoiceDetail4SDto);
                        } else {
                            infos = getInvoiceDetailsEnterprise4S(mInvoiceDetail4SDto);
                        }
                        break;
                    case 2:
                        infos = getInvoiceDetailsAddedValueTax4S(mInvoiceDetail4SDto);
                        break;
                }
            }
        }
        return infos;
    }

    /**
     * Builds the summary list: status, order number, order time, invoice type, content and
     * optionally email. Clearing here as well lets the method be called directly, not only through
     * getInvoiceInfo.
     */
    public List<InvoiceTagDto> getInvoiceDetails(InvoiceNetBackDto mInvoiceNetBackDto) {
        InvoiceNetBackDto.Data.InvoiceInfo invoiceInfo = mInvoiceNetBackDto.getData().getInvoiceInfo();
        infos.clear();
        // The status row is flagged top and the last row added is flagged bottom, so the two flags
        // bracket the whole group.
        infos.add(new InvoiceWait(mInvoiceNetBackDto.getId(), mInvoiceNetBackDto.getOrderId()).setInvoice(new Invoice("", invoiceInfo.getInvoiceStatus(), "", true, false)));
        // The displayed order number comes from invoiceInfo, while every row's key pair comes from
        // the outer DTO's getId and getOrderId.
        infos.add(new InvoiceCommon(mInvoiceNetBackDto.getId(), mInvoiceNetBackDto.getOrderId()).setInvoice(new Invoice("订单编号:", invoiceInfo.getOrderId(), "")));
        infos.add(new InvoiceCommon(mInvoiceNetBackDto.getId(), mInvoiceNetBackDto.getOrderId()).setInvoice(new Invoice("下单时间:", invoiceInfo.getOrderDate(), "")));
        // Made as InvoiceThreeType, so this row alone carries TAG_THREE_TYPE instead of
        // TAG_COMMON.
        infos.add(new InvoiceThreeType(mInvoiceNetBackDto.getId(), mInvoiceNetBackDto.getOrderId()).setInvoice(new Invoice("发票类型:", invoiceInfo.getInvoiceTypeStr(), "")));
        // TextUtils.isEmpty treats both null and "" as empty. With an email the list has 6 rows
        // and the email row is bottom. Without one it has 5 rows and the content row takes the
        // bottom flag instead.
        if (!TextUtils.isEmpty(invoiceInfo.getInvoiceEmail())) {
            infos.add(new InvoiceCommon(mInvoiceNetBackDto.getId(), mInvoiceNetBackDto.getOrderId()).setInvoice(new Invoice("发票内容:", invoiceInfo.getInvoiceContent(), "")));
            infos.add(new InvoiceCommon(mInvoiceNetBackDto.getId(), mInvoiceNetBackDto.getOrderId()).setInvoice(new Invoice("接收邮箱:", invoiceInfo.getInvoiceEmail(), "", false, true)));
        } else {
            infos.add(new InvoiceCommon(mInvoiceNetBackDto.getId(), mInvoiceNetBackDto.getOrderId()).setInvoice(new Invoice("发票内容:", invoiceInfo.getInvoiceContent(), "", false, true)));
        }
        return infos;
    }

    /**
     * 4S counterpart of getInvoiceDetails with the same row order and flags. It takes the status
     * from invoice_status_name and the order time from reg_invoice_time.
     */
    public List<InvoiceTagDto> getInvoiceDetails4S(InvoiceDetail4SDto mInvoiceDetail4SDto) {
        InvoiceDetail4SDto.Data data = mInvoiceDetail4SDto.getData();
        infos.clear();
        infos.add(new InvoiceWait(mInvoiceDetail4SDto.getId(), mInvoiceDetail4SDto.getOrderId()).setInvoice(new Invoice("", data.getInvoice_status_name(), "", true, false)));
        infos.add(new InvoiceCommon(mInvoiceDetail4SDto.getId(), mInvoiceDetail4SDto.getOrderId()).setInvoice(new Invoice("订单编号:", data.getOrder_no(), "")));
        infos.add(new InvoiceCommon(mInvoiceDetail4SDto.getId(), mInvoiceDetail4SDto.getOrderId()).setInvoice(new Invoice("下单时间:", data.getReg_invoice_time(), "")));
        infos.add(new InvoiceThreeType(mInvoiceDetail4SDto.getId(), mInvoiceDetail4SDto.getOrderId()).setInvoice(new Invoice("发票类型:", data.getInvoice_type_name(), "")));
        // Same branch as the regular summary: a non-empty receive_email yields 6 rows with email
        // at the bottom; otherwise 5 rows with content at the bottom.
        if (!TextUtils.isEmpty(data.getReceive_email())) {
            infos.add(new InvoiceCommon(mInvoiceDetail4SDto.getId(), mInvoiceDetail4SDto.getOrderId()).setInvoice(new Invoice("发票内容:", data.getInvoice_content_name(), "")));
            infos.add(new InvoiceCommon(mInvoiceDetail4SDto.getId(), mInvoiceDetail4SDto.getOrderId()).setInvoice(new Invoice("接收邮箱:", data.getReceive_email(), "", false, true)));
        } else {
            infos.add(new InvoiceCommon(mInvoiceDetail4SDto.getId(), mInvoiceDetail4SDto.getOrderId()).setInvoice(new Invoice("发票内容:", data.getInvoice_content_name(), "", false, true)));
        }
        return infos;
    }

    /**
     * Personal layout of 8 rows in two groups. The invoice group has a title and four detail rows
     * ending on content, then a spacer, then the receiver group with a title and the email. Each
     * group opens with a top-flagged title and closes with a bottom-flagged row.
     */
    public List<InvoiceTagDto> getInvoiceDetailsSelf(InvoiceNetBackDto mInvoiceNetBackDto) {
        InvoiceNetBackDto.Data.InvoiceInfo invoiceInfo = mInvoiceNetBackDto.getData().getInvoiceInfo();
        // Dereferenced for the email row without a null check, so receiverPersonInfo must be
        // non-null here.
        InvoiceNetBackDto.Data.ReceiverPersonInfo receiverPersonInfo = mInvoiceNetBackDto.getData().getReceiverPersonInfo();
        infos.clear();
        infos.add(new InvoiceTitle(mInvoiceNetBackDto.getId(), mInvoiceNetBackDto.getOrderId()).setInvoice(new Invoice("发票信息", "", "", true, false)));
        infos.add(new InvoiceDetails(mInvoiceNetBackDto.getId(), mInvoiceNetBackDto.getOrderId()).setInvoice(new Invoice("发票类型:", invoiceInfo.getInvoiceTypeStr(), "")));
        infos.add(new InvoiceDetails(mInvoiceNetBackDto.getId(), mInvoiceNetBackDto.getOrderId()).setInvoice(new Invoice("发票抬头:", invoiceInfo.getInvoiceTitle(), "")));
        infos.add(new InvoiceDetails(mInvoiceNetBackDto.getId(), mInvoiceNetBackDto.getOrderId()).setInvoice(new Invoice("备注:", invoiceInfo.getInvoiceNote(), "")));
        infos.add(new InvoiceDetails(mInvoiceNetBackDto.getId(), mInvoiceNetBackDto.getOrderId()).setInvoice(new Invoice("发票内容:", invoiceInfo.getInvoiceContent(), "", false, true)));

        // The spacer uses the no-arg Invoice, so its title, info and extend are null and both
        // flags are false.
        infos.add(new InvoiceEmpty(mInvoiceNetBackDto.getId(), mInvoiceNetBackDto.getOrderId()).setInvoice(new Invoice()));
        infos.add(new InvoiceTitle(mInvoiceNetBackDto.getId(), mInvoiceNetBackDto.getOrderId()).setInvoice(new Invoice("收票人信息", "", "", true, false)));
        infos.add(new InvoiceDetails(mInvoiceNetBackDto.getId(), mInvoiceNetBackDto.getOrderId()).setInvoice(new Invoice("接收邮箱:", receiverPersonInfo.getInvoiceEmail(), "", false, true)));
        return infos;
    }

    /**
     * 4S personal layout, row for row the same 8 rows as getInvoiceDetailsSelf. It uses top_name
     * for the title and remark for the note.
     */
    public List<InvoiceTagDto> getInvoiceDetailsSelf4S(InvoiceDetail4SDto mInvoiceDetail4SDto) {
        InvoiceDetail4SDto.Data data = mInvoiceDetail4SDto.getData();
        infos.clear();
        infos.add(new InvoiceTitle(mInvoiceDetail4SDto.getId(), mInvoiceDetail4SDto.getOrderId()).setInvoice(new Invoice("发票信息", "", "", true, false)));
        infos.add(new InvoiceDetails(mInvoiceDetail4SDto.getId(), mInvoiceDetail4SDto.getOrderId()).setInvoice(new Invoice("发票类型:", data.getInvoice_type_name(), "")));
        infos.add(new InvoiceDetails(mInvoiceDetail4SDto.getId(), mInvoiceDetail4SDto.getOrderId()).setInvoice(new Invoice("发票抬头:", data.getTop_name(), "")));
        infos.add(new InvoiceDetails(mInvoiceDetail4SDto.getId(), mInvoiceDetail4SDto.getOrderId()).setInvoice(new Invoice("备注:", data.getRemark(), "")));
        infos.add(new InvoiceDetails(mInvoiceDetail4SDto.getId(), mInvoiceDetail4SDto.getOrderId()).setInvoice(new Invoice("发票内容:", data.getInvoice_content_name(), "", false, true)));

        infos.add(new InvoiceEmpty(mInvoiceDetail4SDto.getId(), mInvoiceDetail4SDto.getOrderId()).setInvoice(new Invoice()));
        infos.add(new InvoiceTitle(mInvoiceDetail4SDto.getId(), mInvoiceDetail4SDto.getOrderId()).setInvoice(new Invoice("收票人信息", "", "", true, false)));
        infos.add(new InvoiceDetails(mInvoiceDetail4SDto.getId(), mInvoiceDetail4SDto.getOrderId()).setInvoice(new Invoice("接收邮箱:", data.getReceive_email(), "", false, true)));
        return infos;
    }

    /**
     * Enterprise layout. It is the personal layout plus a taxpayer number row between title and
     * note, giving 6 invoice rows, a spacer and 2 receiver rows: 9 in total.
     */
    public List<InvoiceTagDto> getInvoiceDetailsEnterprise(InvoiceNetBackDto mInvoiceNetBackDto) {
        InvoiceNetBackDto.Data.InvoiceInfo invoiceInfo = mInvoiceNetBackDto.getData().getInvoiceInfo();
        InvoiceNetBackDto.Data.ReceiverPersonInfo receiverPersonInfo = mInvoiceNetBackDto.getData().getReceiverPersonInfo();
        infos.clear();
        infos.add(new InvoiceTitle(mInvoiceNetBackDto.getId(), mInvoiceNetBackDto.getOrderId()).setInvoice(new Invoice("发票信息", "", "", true, false)));
        infos.add(new InvoiceDetails(mInvoiceNetBackDto.getId(), mInvoiceNetBackDto.getOrderId()).setInvoice(new Invoice("发票类型:", invoiceInfo.getInvoiceTypeStr(), "")));
        infos.add(new InvoiceDetails(mInvoiceNetBackDto.getId(), mInvoiceNetBackDto.getOrderId()).setInvoice(new Invoice("发票抬头:", invoiceInfo.getInvoiceTitle(), "")));
        // This single row is what separates the enterprise layout from the personal one.
        infos.add(new InvoiceDetails(mInvoiceNetBackDto.getId(), mInvoiceNetBackDto.getOrderId()).setInvoice(new Invoice("纳税人识别号:", invoiceInfo.getTaxpayerNo(), "")));
        infos.add(new InvoiceDetails(mInvoiceNetBackDto.getId(), mInvoiceNetBackDto.getOrderId()).setInvoice(new Invoice("备注:", invoiceInfo.getInvoiceNote(), "")));
        infos.add(new InvoiceDetails(mInvoiceNetBackDto.getId(), mInvoiceNetBackDto.getOrderId()).setInvoice(new Invoice("发票内容:", invoiceInfo.getInvoiceContent(), "", false, true)));

        infos.add(new InvoiceEmpty(mInvoiceNetBackDto.getId(), mInvoiceNetBackDto.getOrderId()).setInvoice(new Invoice()));
        infos.add(new InvoiceTitle(mInvoiceNetBackDto.getId(), mInvoiceNetBackDto.getOrderId()).setInvoice(new Invoice("收票人信息", "", "", true, false)));
        infos.add(new InvoiceDetails(mInvoiceNetBackDto.getId(), mInvoiceNetBackDto.getOrderId()).setInvoice(new Invoice("接收邮箱:", receiverPersonInfo.getInvoiceEmail(), "", false, true)));
        return infos;
    }

    /**
     * 4S enterprise layout mirroring getInvoiceDetailsEnterprise. The taxpayer number is read from
     * tariff_number.
     */
    public List<InvoiceTagDto> getInvoiceDetailsEnterprise4S(InvoiceDetail4SDto mInvoiceDetail4SDto) {
        InvoiceDetail4SDto.Data data = mInvoiceDetail4SDto.getData();
        infos.clear();
        infos.add(new InvoiceTitle(mInvoiceDetail4SDto.getId(), mInvoiceDetail4SDto.getOrderId()).setInvoice(new Invoice("发票信息", "", "", true, false)));
        infos.add(new InvoiceDetails(mInvoiceDetail4SDto.getId(), mInvoiceDetail4SDto.getOrderId()).setInvoice(new Invoice("发票类型:", data.getInvoice_type_name(), "")));
        infos.add(new InvoiceDetails(mInvoiceDetail4SDto.getId(), mInvoiceDetail4SDto.getOrderId()).setInvoice(new Invoice("发票抬头:", data.getTop_name(), "")));
        infos.add(new InvoiceDetails(mInvoiceDetail4SDto.getId(), mInvoiceDetail4SDto.getOrderId()).setInvoice(new Invoice("纳税人识别号:", data.getTariff_number(), "")));
        infos.add(new InvoiceDetails(mInvoiceDetail4SDto.getId(), mInvoiceDetail4SDto.getOrderId()).setInvoice(new Invoice("备注:", data.getRemark(), "")));
        infos.add(new InvoiceDetails(mInvoiceDetail4SDto.getId(), mInvoiceDetail4SDto.getOrderId()).setInvoice(new Invoice("发票内容:", data.getInvoice_content_name(), "", false, true)));

        infos.add(new InvoiceEmpty(mInvoiceDetail4SDto.getId(), mInvoiceDetail4SDto.getOrderId()).setInvoice(new Invoice()));
        infos.add(new InvoiceTitle(mInvoiceDetail4SDto.getId(), mInvoiceDetail4SDto.getOrderId()).setInvoice(new Invoice("收票人信息", "", "", true, false)));
        infos.add(new InvoiceDetails(mInvoiceDetail4SDto.getId(), mInvoiceDetail4SDto.getOrderId()).setInvoice(new Invoice("接收邮箱:", data.getReceive_email(), "", false, true)));
        return infos;
    }

    /**
     * Special (VAT) invoice layout. It adds registered phone, address, bank and account rows to
     * the invoice group, and a full postal receiver group instead of an email. Count: 10 invoice
     * rows, spacer, title, 4 receiver rows and a trailing spacer, 17 rows in all.
     */
    public List<InvoiceTagDto> getInvoiceDetailsAddedValueTax(InvoiceNetBackDto mInvoiceNetBackDto) {
        InvoiceNetBackDto.Data.InvoiceInfo invoiceInfo = mInvoiceNetBackDto.getData().getInvoiceInfo();
        InvoiceNetBackDto.Data.ReceiverPersonInfo receiverPersonInfo = mInvoiceNetBackDto.getData().getReceiverPersonInfo();
        infos.clear();
        infos.add(new InvoiceTitle(mInvoiceNetBackDto.getId(), mInvoiceNetBackDto.getOrderId()).setInvoice(new Invoice("发票信息", "", "", true, false)));
        infos.add(new InvoiceDetails(mInvoiceNetBackDto.getId(), mInvoiceNetBackDto.getOrderId()).setInvoice(new Invoice("发票类型:", invoiceInfo.getInvoiceTypeStr(), "")));
        infos.add(new InvoiceDetails(mInvoiceNetBackDto.getId(), mInvoiceNetBackDto.getOrderId()).setInvoice(new Invoice("发票抬头:", invoiceInfo.getInvoiceTitle(), "")));
        infos.add(new InvoiceDetails(mInvoiceNetBackDto.getId(), mInvoiceNetBackDto.getOrderId()).setInvoice(new Invoice("纳税人识别号:", invoiceInfo.getTaxpayerNo(), "")));
        // These four registration and bank rows appear only in the VAT layouts and sit between the
        // taxpayer number and the note.
        infos.add(new InvoiceDetails(mInvoiceNetBackDto.getId(), mInvoiceNetBackDto.getOrderId()).setInvoice(new Invoice("注册电话:", invoiceInfo.getRegisterMobile(), "")));
        infos.add(new InvoiceDetails(mInvoiceNetBackDto.getId(), mInvoiceNetBackDto.getOrderId()).setInvoice(new Invoice("注册地址:", invoiceInfo.getRegisterAddr(), "")));
        infos.add(new InvoiceDetails(mInvoiceNetBackDto.getId(), mInvoiceNetBackDto.getOrderId()).setInvoice(new Invoice("开户银行:", invoiceInfo.getBankName(), "")));
        infos.add(new InvoiceDetails(mInvoiceNetBackDto.getId(), mInvoiceNetBackDto.getOrderId()).setInvoice(new Invoice("开户账号:", invoiceInfo.getBankAccount(), "")));
        infos.add(new InvoiceDetails(mInvoiceNetBackDto.getId(), mInvoiceNetBackDto.getOrderId()).setInvoice(new Invoice("备注:", invoiceInfo.getInvoiceNote(), "")));
        infos.add(new InvoiceDetails(mInvoiceNetBackDto.getId(), mInvoiceNetBackDto.getOrderId()).setInvoice(new Invoice("发票内容:", invoiceInfo.getInvoiceContent(), "", false, true)));

        infos.add(new InvoiceEmpty(mInvoiceNetBackDto.getId(), mInvoiceNetBackDto.getOrderId()).setInvoice(new Invoice()));
        infos.add(new InvoiceTitle(mInvoiceNetBackDto.getId(), mInvoiceNetBackDto.getOrderId()).setInvoice(new Invoice("收票人信息", "", "", true, false)));
        // The receiver group here lists name, mobile, area and address; the email used by the
        // other layouts is not shown.
        infos.add(new InvoiceDetails(mInvoiceNetBackDto.getId(), mInvoiceNetBackDto.getOrderId()).setInvoice(new Invoice("姓名:", receiverPersonInfo.getReceiverName(), "")));
        infos.add(new InvoiceDetails(mInvoiceNetBackDto.getId(), mInvoiceNetBackDto.getOrderId()).setInvoice(new Invoice("手机号:", receiverPersonInfo.getInvoiceMobile(), "")));
        infos.add(new InvoiceDetails(mInvoiceNetBackDto.getId(), mInvoiceNetBackDto.getOrderId()).setInvoice(new Invoice("所在地区:", receiverPersonInfo.getReceiverArea(), "")));
        infos.add(new InvoiceDetails(mInvoiceNetBackDto.getId(), mInvoiceNetBackDto.getOrderId()).setInvoice(new Invoice("详细地址:", receiverPersonInfo.getReceiverAddr(), "", false, true)));
        // Trailing spacer that only the VAT layouts append, placed after the bottom-flagged
        // address row.
        infos.add(new InvoiceEmpty(mInvoiceNetBackDto.getId(), mInvoiceNetBackDto.getOrderId()).setInvoice(new Invoice()));
        return infos;
    }

    /**
     * 4S VAT layout with the same 17 rows as getInvoiceDetailsAddedValueTax. The registration
     * fields come from telephone, address, bank_name and bank_account; the receiver fields come
     * from receive_name, receive_mobile, receive_city and receive_address.
     */
    public List<InvoiceTagDto> getInvoiceDetailsAddedValueTax4S(InvoiceDetail4SDto mInvoiceDetail4SDto) {
        InvoiceDetail4SDto.Data data = mInvoiceDetail4SDto.getData();
        infos.clear();
        infos.add(new InvoiceTitle(mInvoiceDetail4SDto.getId(), mInvoiceDetail4SDto.getOrderId()).setInvoice(new Invoice("发票信息", "", "", true, false)));
        infos.add(new InvoiceDetails(mInvoiceDetail4SDto.getId(), mInvoiceDetail4SDto.getOrderId()).setInvoice(new Invoice("发票类型:", data.getInvoice_type_name(), "")));
        infos.add(new InvoiceDetails(mInvoiceDetail4SDto.getId(), mInvoiceDetail4SDto.getOrderId()).setInvoice(new Invoice("发票抬头:", data.getTop_name(), "")));
        infos.add(new InvoiceDetails(mInvoiceDetail4SDto.getId(), mInvoiceDetail4SDto.getOrderId()).setInvoice(new Invoice("纳税人识别号:", data.getTariff_number(), "")));
        infos.add(new InvoiceDetails(mInvoiceDetail4SDto.getId(), mInvoiceDetail4SDto.getOrderId()).setInvoice(new Invoice("注册电话:", data.getTelephone(), "")));
        infos.add(new InvoiceDetails(mInvoiceDetail4SDto.getId(), mInvoiceDetail4SDto.getOrderId()).setInvoice(new Invoice("注册地址:", data.getAddress(), "")));
        infos.add(new InvoiceDetails(mInvoiceDetail4SDto.getId(), mInvoiceDetail4SDto.getOrderId()).setInvoice(new Invoice("开户银行:", data.getBank_name(), "")));
        infos.add(new InvoiceDetails(mInvoiceDetail4SDto.getId(), mInvoiceDetail4SDto.getOrderId()).setInvoice(new Invoice("开户账号:", data.getBank_account(), "")));
        infos.add(new InvoiceDetails(mInvoiceDetail4SDto.getId(), mInvoiceDetail4SDto.getOrderId()).setInvoice(new Invoice("备注:", data.getRemark(), "")));
        infos.add(new InvoiceDetails(mInvoiceDetail4SDto.getId(), mInvoiceDetail4SDto.getOrderId()).setInvoice(new Invoice("发票内容:", data.getInvoice_content_name(), "", false, true)));

        infos.add(new InvoiceEmpty(mInvoiceDetail4SDto.getId(), mInvoiceDetail4SDto.getOrderId()).setInvoice(new Invoice()));
        infos.add(new InvoiceTitle(mInvoiceDetail4SDto.getId(), mInvoiceDetail4SDto.getOrderId()).setInvoice(new Invoice("收票人信息", "", "", true, false)));
        infos.add(new InvoiceDetails(mInvoiceDetail4SDto.getId(), mInvoiceDetail4SDto.getOrderId()).setInvoice(new Invoice("姓名:", data.getReceive_name(), "")));
        infos.add(new InvoiceDetails(mInvoiceDetail4SDto.getId(), mInvoiceDetail4SDto.getOrderId()).setInvoice(new Invoice("手机号:", data.getReceive_mobile(), "")));
        infos.add(new InvoiceDetails(mInvoiceDetail4SDto.getId(), mInvoiceDetail4SDto.getOrderId()).setInvoice(new Invoice("所在地区:", data.getReceive_city(), "")));
        infos.add(new InvoiceDetails(mInvoiceDetail4SDto.getId(), mInvoiceDetail4SDto.getOrderId()).setInvoice(new Invoice("详细地址:", data.getReceive_address(), "", false, true)));
        // Same trailing spacer as the regular VAT layout, keeping both VAT lists at 17 rows.
        infos.add(new InvoiceEmpty(mInvoiceDetail4SDto.getId(), mInvoiceDetail4SDto.getOrderId()).setInvoice(new Invoice()));
        return infos;
    }

    /**
     * Per-row content: title is the label, info the value, and extend a third string that every
     * builder here sets to "". It is a non-static inner class, so code outside InvoiceDto needs an
     * enclosing instance to create one.
     */
    public class Invoice {
        private String title;
        private String info;
        private String extend;
        private boolean isTop;
        private boolean isBottom;

        /**
         * Leaves every string null and both flags false. The builders use it only for spacer rows.
         */
        public Invoice() {
        }

        /**
         * The flags keep their default false, which is how middle rows of a group are made.
         */
        public Invoice(String title, String info, String extend) {
            this.title = title;
            this.info = info;
            this.extend = extend;
        }

        /**
         * isTop marks the first row of a group and isBottom the last. The builders set at most one
         * of them per row.
         */
        public Invoice(String title, String info, String extend, boolean isTop, boolean isBottom) {
            this.title = title;
            this.info = info;
            this.extend = extend;
            this.isTop = isTop;
            this.isBottom = isBottom;
        }

        public boolean isTop() {
            return isTop;
        }

        public void setTop(boolean top) {
            isTop = top;
        }

        public boolean isBottom() {
            return isBottom;
        }

        public void setBottom(boolean bottom) {
            isBottom = bottom;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getExtend() {
            return extend;
        }

        public void setExtend(String extend) {
            this.extend = extend;
        }
    }

    /**
     * Each row subclass only overrides createTag to pass its TAG_ string to setmViewTag. The
     * chosen subclass alone decides a row's kind, since all of them take the same id and orderId
     * pair.
     */
    class InvoiceEmpty extends InvoiceTagDto {
        public InvoiceEmpty(String id, String orderId) {
            super(id, orderId);
        }

        /**
         * Sets TAG_EMPTY; the builders pair this class only with a no-arg Invoice.
         */
        @Override
        public void createTag() {
            setmViewTag(TAG_EMPTY);
        }
    }

    class InvoiceTitle extends InvoiceTagDto {
        public InvoiceTitle(String id, String orderId) {
            super(id, orderId);
        }

        /**
         * Sets TAG_TITLE for the group headers, whose Invoice carries the header text as title,
         * empty info and the top flag.
         */
        @Override
        public void createTag() {
            setmViewTag(TAG_TITLE);
        }
    }

    class InvoiceDetails extends InvoiceTagDto {
        public InvoiceDetails(String id, String orderId) {
            super(id, orderId);
        }

        /**
         * Sets TAG_DETAILS. This is the row kind for every label and value pair in the personal,
         * enterprise and VAT layouts.
         */
        @Override
        public void createTag() {
            setmViewTag(TAG_DETAILS);
        }
    }

    class InvoiceWait extends InvoiceTagDto {
        public InvoiceWait(String id, String orderId) {
            super(id, orderId);
        }

        /**
         * Sets TAG_WAIT. It is used only for the first, status row of the two summary lists.
         */
        @Override
        public void createTag() {
            setmViewTag(TAG_WAIT);
        }
    }

    class InvoiceCommon extends InvoiceTagDto {
        public InvoiceCommon(String id, String orderId) {
            super(id, orderId);
        }

        /**
         * Sets TAG_COMMON for the label and value rows of the summary lists, as opposed to
         * TAG_DETAILS in the detail layouts.
         */
        @Override
        public void createTag() {
            setmViewTag(TAG_COMMON);
        }
    }

    //发票类型
    class InvoiceThreeType extends InvoiceTagDto {
        public InvoiceThreeType(String id, String orderId) {
            super(id, orderId);
        }

        /**
         * Sets TAG_THREE_TYPE. It is used only for the invoice type row of getInvoiceDetails and
         * getInvoiceDetails4S.
         */
        @Override
        public void createTag() {
            setmViewTag(TAG_THREE_TYPE);
        }
    }
}
