/*
 * Maps each remote call of the intelligent module to a request address and a model class: every
 * constant joins a base address from UrlConstant with a path and names a DTO class, or null in one
 * case. The fields are package-private, so code in this package reads url, modelClass, baseParams
 * and isAuto straight off a constant. Every constant is declared with the two-argument
 * constructor, so each one keeps baseParams null and isAuto true.
 */
package com.example.muheda.intelligent_module.dispose;

import com.example.muheda.functionkit.netkit.params.BaseParams;
import com.example.muheda.intelligent_module.contract.model.dailyreward.DailyRewardCountDto;
import com.example.muheda.intelligent_module.contract.model.dailyreward.DailyRewardDto;
import com.example.muheda.intelligent_module.contract.model.drivemore.DriveMoreDto;
import com.example.muheda.intelligent_module.contract.model.drivemore.ViewMyServicesDto;
import com.example.muheda.intelligent_module.contract.model.drivesafe.DriveDeviceDto;
import com.example.muheda.intelligent_module.contract.model.drivesafe.DriveForsFunctionDto;
import com.example.muheda.intelligent_module.contract.model.drivesafe.DriveSafeDto;
import com.example.muheda.intelligent_module.contract.model.drivesafe.DriveSafeFunctionDto;
import com.example.muheda.intelligent_module.contract.model.drivesafe.DriveStateDto;
import com.example.muheda.intelligent_module.contract.model.recharge.RechargeRecordDto;
import com.example.muheda.intelligent_module.contract.model.rewardback.UnfreezeInfoDto;
import com.example.muheda.intelligent_module.contract.model.uploaddriving.DriveDetailDto;
import com.example.muheda.intelligent_module.contract.model.uploaddriving.UploadChooseCarDto;
import com.example.muheda.intelligent_module.contract.model.uploaddriving.UploadDrivingDto;
import com.mhd.basekit.viewkit.util.wholeCommon.UrlConstant;

public enum IntelligentDispose {

    /**
     * Shop and 4S variants come in pairs: the SHOP_URL constant and its STORES_4S counterpart
     * share a model class, as DRIVE_SAFE and DRIVE_SAFE_FORS both name DriveSafeDto.
     */
    DRIVE_SAFE(UrlConstant.SHOP_URL + "/app/order/getCarOrderInfo.htm", DriveSafeDto.class),
    DRIVE_SAFE_FORS(UrlConstant.STORES_4S + "/app/getCarOrderInfoByUuid.html", DriveSafeDto.class),
    DRIVE_SAFE_FUNCTION(UrlConstant.SHOP_URL + "/app/order/serverPackage/getAll.htm", DriveSafeFunctionDto.class),
    DRIVE_SAFE_FORS_FUNCTION(UrlConstant.STORES_4S + "/app/homepage/queryUserServiceListByFrameNo.html", DriveForsFunctionDto.class),
    DRIVE_SAFE_DEVICE(UrlConstant.SHOP_URL + "/app/careCar/order/isOrderBindDevice.htm", DriveDeviceDto.class),
    /**
     * Same address as DRIVE_SAFE_FUNCTION but a different model class, so the constant chosen, not
     * the URL, decides which class goes with the reply.
     */
    DRIVE_MORE_SHOP(UrlConstant.SHOP_URL + "/app/order/serverPackage/getAll.htm", DriveMoreDto.class),
    DRIVE_MORE_FORS(UrlConstant.STORES_4S + "/app/getOrderServerPackages.html", DriveMoreDto.class),
    DRIVE_MORE_DEFAULT_FORS(UrlConstant.STORES_4S + "/app/allServerPackage.html", DriveMoreDto.class),
    REWARD_GET_EVERY_MONTH_REWARD(UrlConstant.USER_CENTER + "/api/point/getEveryMonthReward.html", DailyRewardDto.class),
    REWARD_GET_SHOP_EVERY_MONTH_REWARD(UrlConstant.USER_CENTER + "/api/point/shop/getEveryMonthReward.html", DailyRewardDto.class),
    REWARD_GET_TRAVELTIMES(UrlConstant.IDSW + "api/grading/dfTravelTimesList", DailyRewardCountDto.class),
    /**
     * The only constant with a null model class; code reading modelClass from it gets null.
     */
    REWARD_SAVE_MY_SERVICE(UrlConstant.STORES_4S + "/app/saveMyService.html", null)
    ,DRIVE_SAFE_ORDER(UrlConstant.USER_CENTER + "/app/api/score/getDrivingSafeHomePageByOrder.html", DriveStateDto.class),
     DRIVE_SAFE_ORDER_NEW(UrlConstant.USER_CENTER + "/app/api/score/getDrivingSafeHomePageNew.html", DriveStateDto.class),
    DRIVE_FUNCTION_RECHARGE(UrlConstant.STORES_4S + "/data/queryOrderList.html", RechargeRecordDto.class),
    DRIVE_UPLOAD_INIT(UrlConstant.STORES_4S + "/app/getCarLicenseByFrameNo.html", UploadDrivingDto.class),
    /**
     * Shares its address with DRIVE_SAFE_FORS while naming UploadChooseCarDto, another case where
     * one URL maps to two model classes.
     */
    DRIVE_CHOOSE_CAR(UrlConstant.STORES_4S + "/app/getCarOrderInfoByUuid.html", UploadChooseCarDto.class)
    ,DRIVE_GET_MY_SERVICES(UrlConstant.STORES_4S + "/app/homepage/MyService.html", ViewMyServicesDto.class),
    DRIVE_UPLOAD_DETAIL(UrlConstant.STORES_4S + "/app/getCarLicenseDetail.html", DriveDetailDto.class),
    DRIVE_GET_USER_MONTHLY_REWARD_INFO(UrlConstant.USER_CENTER + "/api/point/getRewardContent.html", UnfreezeInfoDto.class),
    DRIVE_UPDATE_PROPAGANDA_STATUS(UrlConstant.USER_CENTER + "/api/center/subsidyUnfreeze/updatePropagandaStatus.html", UnfreezeInfoDto.class);



    /**
     * Full request address, fixed when the constant is created.
     */
    String url;
    /**
     * Raw Class, so the compiler does not tie a constant to a type; the pairing rests only on the
     * argument written in the constant list.
     */
    Class modelClass;
    /**
     * Stays null unless the four-argument constructor sets it.
     */
    BaseParams baseParams;
    /**
     * Defaults to true; only the three- and four-argument constructors can change it.
     */
    boolean isAuto = true;

    /**
     * Used by every constant above, leaving baseParams null and isAuto at its default.
     */
    IntelligentDispose(String url, Class modelClass) {
        this.url = url;
        this.modelClass = modelClass;
    }

    IntelligentDispose(String url, Class modelClass, BaseParams baseParams, boolean isAuto) {
        this.url = url;
        this.modelClass = modelClass;
        this.baseParams = baseParams;
        this.isAuto = isAuto;
    }

    IntelligentDispose(String url, Class modelClass, boolean isAuto) {
        this.url = url;
        this.modelClass = modelClass;
        this.isAuto = isAuto;
    }
}
