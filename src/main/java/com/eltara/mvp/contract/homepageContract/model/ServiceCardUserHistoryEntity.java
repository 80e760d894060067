package com.eltara.mvp.contract.homepageContract.model;

import java.io.Serializable;

/**
 * 服务卡使用记录。
 */
public class ServiceCardUserHistoryEntity implements Serializable {
}
