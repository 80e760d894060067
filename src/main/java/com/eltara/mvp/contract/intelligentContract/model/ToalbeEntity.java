package com.eltara.mvp.contract.intelligentContract.model;

import java.io.Serializable;

/**
 * 我的页面读到的补贴汇总（/app/api/account/getUserSibsidy.html 的 data）。
 */
public class ToalbeEntity implements Serializable {
}
