/*
 * Names remote endpoints as enum constants, each holding a URL and the DTO class tied to it. Most
 * URLs join a UrlConstant base with a path, two are full literal addresses, and several constants
 * carry an empty URL and a null class. The fields are package-private, so code in this package
 * reads them directly.
 */
package com.eltara.data.dispose;

import com.example.muheda.functionkit.netkit.params.BaseParams;
import com.mhd.basekit.viewkit.util.wholeCommon.UrlConstant;
import com.eltara.data.contract.model.DataDetail.DataDetailDto;
import com.eltara.data.contract.model.cardata.LabelsDto;
import com.eltara.data.contract.model.datamain.DataAssetsDto;
import com.eltara.data.contract.model.drivingreport.DrivingReportDto;
import com.eltara.data.contract.model.garage.DriveSafeDto;

public enum DataDispose {
    DRIVE_SAFE(UrlConstant.SHOP_URL + "/app/order/getCarOrderInfo.htm", DriveSafeDto.class),//车况接口
    DRIVE_SAFE_FORS(UrlConstant.STORES_4S + "/app/getCarOrderInfoByUuid.html", DriveSafeDto.class),//车况接口
    DATA_ASSETS(UrlConstant.USER_CENTER + "/app/api/score/getAssets.html", DataAssetsDto.class), // 资产信息
    /**
     * The constants with an empty URL and null model class use the two-argument constructor, so
     * only their names carry meaning.
     */
    LOGIN("", null), // 登录
    COMMUNICATION_REGISTER("", null),//通信注册
    CHECK_REGISTER("", null),//认证注册
    EVENT_LIST("", null),//车况列表

    HISTORY_TRAVEL("", null), // 历史行程
    TRAVEL_DETAIL("", null), // 行程详情
    TRAVEL_TRAIL("", null), // 行程回放


    TRAFFIC_SAFETY("", null), // 交通安全指数
    DRIVE_TYPE("", null), // 驾车类型分布
    MAIN_SERVICES("", null), // 主界面服务
    /**
     * This constant and DRIVING_REPORT use a fixed host instead of a UrlConstant prefix.
     */
    SEARCH_LABEL("http://api.example:55596/insurance-intelligent-driving/week/searchLabel", LabelsDto.class), // 标签查询
    DATA_DETAIL(UrlConstant.USER_CENTER + "/app/api/score/assets/detail.html", DataDetailDto.class), // 获取明细
    DRIVING_REPORT("http://api.example:55596/insurance-intelligent-driving/week/report", DrivingReportDto.class), // 查询驾驶周报

    ;

    String url;
    BaseParams baseParams;
    /**
     * The field initializer runs before each constructor body, so constants built with the
     * two-argument constructor keep true.
     */
    boolean isAuto = true;
    Class modelClass;

    DataDispose(String url, Class modelClass, BaseParams baseParams, boolean isAuto) {
        this.url = url;
        this.modelClass = modelClass;
        this.baseParams = baseParams;
        this.isAuto = isAuto;
    }

    DataDispose(String url, Class modelClass, boolean isAuto) {
        this.url = url;
        this.modelClass = modelClass;
        this.isAuto = isAuto;
    }
    /**
     * This constructor leaves baseParams null and isAuto true; every constant declared above uses
     * it.
     */
    DataDispose(String url, Class modelClass) {
        this.url = url;
        this.modelClass = modelClass;
    }


}
