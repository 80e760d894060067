package com.eltara.mvp.contract.intelligentContract.model;

/**
 * 车协议工单列表的一项（KeepDriverActivity 的点击对象）。
 */
public class Drive {
}
