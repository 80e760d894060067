package com.eltara.mvp.contract.meContract.model;

import java.io.Serializable;

/**
 * 用户车辆信息（上传行驶证页面持有的一份）。
 */
public class UserCarInfo implements Serializable {
}
