/*
 * Holds a list of cancellation reasons, each with a selection flag, as a response bean. toJsonDto
 * returns null, so the list arrives only through setData and can be null before that.
 */
package com.example.me_module.contract.model.my_order;

import com.example.muheda.functionkit.netkit.model.ModelDto;

import java.util.List;

public class CancelOrderDto extends ModelDto {

    private List<CancelOrderDetailBean> data;

    @Override
    public ModelDto toJsonDto(String jsonString) {
        return null;
    }

    public List<CancelOrderDetailBean> getData() {
        return data;
    }

    public void setData(List<CancelOrderDetailBean> data) {
        this.data = data;
    }

    public static class CancelOrderDetailBean {
        /**
         * reason : 我不想要了
         */

        private String reason;
        /**
         * The Boolean wrapper starts at false, so getChoose returns false rather than null unless
         * setChoose(null) is called.
         */
        private Boolean isChoose = false;

        public Boolean getChoose() {
            return isChoose;
        }

        public void setChoose(Boolean choose) {
            isChoose = choose;
        }


        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }
    }
}
