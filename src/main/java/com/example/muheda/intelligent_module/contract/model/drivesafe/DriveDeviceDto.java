package com.example.muheda.intelligent_module.contract.model.drivesafe;

import com.example.muheda.functionkit.netkit.model.ModelDto;

/**
 * 订单是否已绑定设备。
 */
public class DriveDeviceDto extends ModelDto {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    @Override
    public ModelDto toJsonDto(String jsonString) {
        return null;
    }

    public static class DataBean {
        /**
         * isBind : 1 已绑定，0 未绑定
         */
        private String isBind;

        public String getIsBind() {
            return isBind;
        }
    }
}
