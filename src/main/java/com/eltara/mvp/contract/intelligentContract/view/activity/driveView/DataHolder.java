/*
 * Mutable carrier handed to BaseView subclasses. It holds either a points entity with an order, or
 * a generic object, string and type.
 */
package com.eltara.mvp.contract.intelligentContract.view.activity.driveView;

import com.eltara.mvp.contract.intelligentContract.model.NewUserCarInfo;
import com.eltara.mvp.contract.meContract.model.JiFen2Entity;

public class DataHolder {
    public Object object;
    public String str;
    /**
     * Stays -1 unless the three-argument constructor sets it.
     */
    public  int  type=-1;
    /**
     * Grade stores itself here so the holder's owner can push label changes.
     */
    public UIChangeListener changeListener;
    public JiFen2Entity jiFen2Entity;
    public NewUserCarInfo.DataBean.FrameNosBean.OrdersBean ordersBean;
    public DataHolder(){

    }
    public DataHolder (JiFen2Entity jiFen2Entity,NewUserCarInfo.DataBean.FrameNosBean.OrdersBean ordersBean){
        this.jiFen2Entity=jiFen2Entity;
        this.ordersBean=ordersBean;
    }
    public DataHolder (Object object,String str,int type) {
        this.object=object;
        this.str=str;
        this.type=type;
    }
}
