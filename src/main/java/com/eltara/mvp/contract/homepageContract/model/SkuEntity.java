package com.eltara.mvp.contract.homepageContract.model;

import java.io.Serializable;

/**
 * 商品规格。
 */
public class SkuEntity implements Serializable {
}
