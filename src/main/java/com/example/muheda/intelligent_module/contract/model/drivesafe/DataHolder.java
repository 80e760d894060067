/*
 * Mutable carrier with public fields, filled by one of three constructors that each set a
 * different subset. type starts at -1, and at construction only the (Object, String, int)
 * constructor changes it. Fields that a constructor skips stay null until assigned directly.
 */
package com.example.muheda.intelligent_module.contract.model.drivesafe;

import com.example.muheda.intelligent_module.contract.icontract.UIChangeListener;

public class DataHolder {
    //存储界面type
    public int type=-1;
    public String str;
    public Object object;
    public UIChangeListener changeListener;

    public DriveStateDto.Data mDriveStateDto;

    public DriveSafeDto ordersBean;

    public DriveSafeDto.DataBean.FrameNosBean.OrdersBean mOrderBean;

    public DataHolder(DriveStateDto.Data mDriveStateDto,DriveSafeDto ordersBean) {
        this.mDriveStateDto = mDriveStateDto;
        this.ordersBean=ordersBean;
    }

    public DataHolder() {
    }

    public DataHolder(Object object,String str,int type) {
        this.object=object;
        this.str=str;
        this.type=type;
    }

}
