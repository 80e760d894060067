package com.eltara.mvp.contract.homepageContract.model;

/**
 * 积分/补贴商品。
 */
public class MarkcetEntity extends Market_Entity.OptimizeGoodsBean {
}
