/*
 * Chooses one order of a FrameNosBean by matching each order's hardware code against fixed code
 * sets, scanning the orders in list order so that the first match wins. getMainOrder and
 * getDiviceOrder fall back to the first order, or to a new blank OrdersBean when the bean is null
 * or its orders are empty. getOrder instead returns null, and getDiviceOrder calls it for one
 * case.
 */
package com.eltara.data.contract.model.garage;

import com.example.muheda.mhdsystemkit.sytemUtil.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks one order of a vehicle by hardware code. The code lists are static and filled once when
 * the class is loaded.
 */
public class DriveSafeDtoAssist {
    /**
     * Main-order codes. The order of this list does not set priority, because the scan walks the
     * orders, not this list.
     */
    public static List<Integer> hardWares = new ArrayList<>();



    /**
     * Device codes, all three of which also appear in hardWares.
     */
    public static List<Integer> diviceTypes=new ArrayList<>();
    public DriveSafeDtoAssist(){
    }
    static {
        hardWares.add(8);
        hardWares.add(7);
        hardWares.add(4);
        hardWares.add(3);
        hardWares.add(6);
        hardWares.add(2);
        hardWares.add(9);
        hardWares.add(5);
        hardWares.add(11);
        hardWares.add(15);
        diviceTypes.add(3);
        diviceTypes.add(11);
        diviceTypes.add(15);
    }
    public static DriveSafeDto.DataBean.FrameNosBean.OrdersBean getMainOrder(DriveSafeDto.DataBean.FrameNosBean mSafeDto){
        if(mSafeDto!=null&&!CollectionUtil.isEmpty(mSafeDto.getOrders())) {
            for(int i=0,countI=mSafeDto.getOrders().size();i<countI;i++){
                // For example, orders with hardware codes [1, 15, 3] return the order at index 1.
                if(hardWares.contains(mSafeDto.getOrders().get(i).getHardware())){
                    return mSafeDto.getOrders().get(i);
                }
            }
            return mSafeDto.getOrders().get(0);
        }
        return new DriveSafeDto.DataBean.FrameNosBean.OrdersBean();
    }
    public static DriveSafeDto.DataBean.FrameNosBean.OrdersBean getDiviceOrder(DriveSafeDto.DataBean.FrameNosBean mSafeDto){
        if(mSafeDto!=null&&!CollectionUtil.isEmpty(mSafeDto.getOrders())) {
            for(int i=0,countI=mSafeDto.getOrders().size();i<countI;i++){
                if(diviceTypes.contains(mSafeDto.getOrders().get(i).getHardware())){
                    DriveSafeDto.DataBean.FrameNosBean.OrdersBean retunBean=null;
                    // A hardware-11 order whose is_bind_device is "0" gives way to the first
                    // hardware-15 order. For example, [11 with "0", 15] returns the 15 order,
                    // while [11 with "1", 15] returns the 11 order; a null is_bind_device counts
                    // as not "0".
                    if(mSafeDto.getOrders().get(i).getHardware()==11&&"0".equalsIgnoreCase(mSafeDto.getOrders().get(i).getIs_bind_device())){
                        retunBean=getOrder(mSafeDto);
                    }
                    if(retunBean==null){
                        retunBean=mSafeDto.getOrders().get(i);
                    }
                    return retunBean;
                }
            }
            return mSafeDto.getOrders().get(0);
        }
        return new DriveSafeDto.DataBean.FrameNosBean.OrdersBean();
    }
    public static DriveSafeDto.DataBean.FrameNosBean.OrdersBean getOrder(DriveSafeDto.DataBean.FrameNosBean mSafeDto){
        if(mSafeDto!=null&&!CollectionUtil.isEmpty(mSafeDto.getOrders())) {
            for(int i=0,countI=mSafeDto.getOrders().size();i<countI;i++){
                if(mSafeDto.getOrders().get(i).getHardware()==15){
                    return mSafeDto.getOrders().get(i);
                }
            }
        }
        // Unlike the other two pickers, this returns null when nothing matches, and getDiviceOrder
        // then keeps its own match.
        return null;
    }
}
