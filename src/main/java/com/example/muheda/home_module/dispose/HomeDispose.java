/*
 * Lists the home module's network endpoints. Each entry pairs a URL built from a shared base
 * constant with the class that the response maps to, an optional parameter checker and an isAuto
 * flag. Three constructors cover entries with and without a checker. The two-argument form leaves
 * baseParams null and isAuto at its default of true.
 */
package com.example.muheda.home_module.dispose;

import com.example.muheda.functionkit.netkit.params.BaseParams;
import com.example.muheda.home_module.contract.model.data.DataDto;
import com.example.muheda.home_module.contract.model.floor_detail.FloorDetailDto;
import com.example.muheda.home_module.contract.model.home.HomeDto;
import com.example.muheda.home_module.contract.model.home.HomePopDto;
import com.example.muheda.home_module.contract.model.sale_area.SaleAreaDto;
import com.example.muheda.home_module.contract.model.search_good.SearchGoodDto;
import com.example.muheda.home_module.contract.model.see_more.SeeMoreDto;
import com.example.muheda.home_module.contract.model.shopDetil.CartDto;
import com.example.muheda.home_module.contract.model.shopDetil.ShopDetailDto;
import com.example.muheda.home_module.contract.model.shopDetil.ShopNumDto;
import com.example.muheda.home_module.params.check.DataParams;
import com.example.muheda.home_module.params.check.FloorDetailParams;
import com.example.muheda.home_module.params.check.HomeParams;
import com.example.muheda.home_module.params.check.SaleAreaParams;
import com.example.muheda.home_module.params.check.SearchGoodParams;
import com.example.muheda.home_module.params.check.SeeMoreParams;
import com.mhd.basekit.viewkit.util.wholeCommon.UrlConstant;

public enum HomeDispose {

    /**
     * HOME and HOME_SHOP_DETIL use the same URL but differ in model class and checker, so an entry
     * is defined by the whole tuple rather than by its URL alone.
     */
    HOME(UrlConstant.SHOP_URL + "/mobile/appLogin.htm", HomeDto.class, new HomeParams(), true),
    DATA(UrlConstant.SHOP_URL + "/app/indexData.htm", HomeDto.class, new HomeParams(), true),
    /**
     * SHOP_LOAD is the only entry built with isAuto false, and it has no checker.
     */
    SHOP_LOAD(UrlConstant.SHOP_URL + "/app/queryCommonGoodsList.htm", HomeDto.class, false),
    SEARCH(UrlConstant.SHOP_URL + "/app/searchCommonGoods.htm", SearchGoodDto.class, new SearchGoodParams(), true),
    FLOOR_DETAIL(UrlConstant.SHOP_URL + "/app/restful_getFloorGoods.htm", FloorDetailDto.class, new FloorDetailParams(), true),
    DATA_GOODS(UrlConstant.SHOP_URL + "/app/dataGoods/type/list.htm", DataDto.class, new DataParams(), true),
    HOME_SHOW_POP(UrlConstant.USER_CENTER + "/api/AssetAccount/queryNeedPopUp.html", HomePopDto.class),
    GET_SUBSIDY_GOOD(UrlConstant.SHOP_URL + "/app/restful_getSubsidyGoods.htm", SeeMoreDto.class, new SeeMoreParams(), true),
    SALE_AREA(UrlConstant.SHOP_URL + "/uc/getActivityZone.htm", SaleAreaDto.class, new SaleAreaParams(), true),
    HOME_CARECARD_LIST(UrlConstant.SHOP_URL + "/app/careCard/list.htm", SeeMoreDto.class, new SeeMoreParams(), true),
    HOME_SHOP_DETIL(UrlConstant.SHOP_URL + "/mobile/appLogin.htm", ShopDetailDto.class),
    /**
     * This entry and the two collect entries after it carry a null model class, so no response
     * type is attached to them.
     */
    HOME_SHOP_POPUP(UrlConstant.USER_CENTER + "/api/AssetAccount/updateNeedPopUp.html", null),
    HOME_SHOP_COLLECT(UrlConstant.SHOP_URL + "/app/appLoginForAddCollect.htm", null),
    HOME_SHOP_CANCEL_COLLECT(UrlConstant.SHOP_URL + "/app/deleteGoodsCollection.htm", null),
    HOME_CART(UrlConstant.SHOP_URL + "/api/javamalls/shopCart/addCart.htm", CartDto.class),
    SHOP_DETIL_NUMBER(UrlConstant.SHOP_URL + "/queryCartGoodsCount.htm", ShopNumDto.class),;

    /**
     * Each entry that has a checker builds its own instance at enum initialisation. Entries
     * without one keep null here.
     */
    BaseParams baseParams;
    String url;
    Class modelClass;
    /**
     * This default only survives the two-argument constructor. The other two constructors assign
     * isAuto explicitly.
     */
    boolean isAuto = true;

    HomeDispose(String url, Class modelClass) {
        this.url = url;
        this.modelClass = modelClass;
    }

    HomeDispose(String url, Class modelClass, BaseParams baseParams, boolean isAuto) {
        this.url = url;
        this.modelClass = modelClass;
        this.baseParams = baseParams;
        this.isAuto = isAuto;
    }

    /**
     * Leaves baseParams null, like the two-argument form, but lets the caller set isAuto.
     */
    HomeDispose(String url, Class modelClass, boolean isAuto) {
        this.url = url;
        this.modelClass = modelClass;
        this.isAuto = isAuto;
    }

}
