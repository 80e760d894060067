/*
 * Picks the MoreFunctionInterface handler that runs an item, based on its order state, type and
 * server URL. Callers reach the one shared factory through getInstance.
 */
package com.example.muheda.intelligent_module.zone.morefunction;

import com.example.muheda.intelligent_module.contract.view.assembly.DriveSafeDevice;

//工厂方式 根据状态与服务器连接来判断该服务应该怎么执行 单利
public class FactortyFunction {

    public static FactortyFunction factortyFunction = null;

    public static FactortyFunction getInstance() {
        if (factortyFunction == null)
            synchronized (FactortyFunction.class) {
                if (factortyFunction == null)
                    factortyFunction = new FactortyFunction();
            }

        return factortyFunction;
    }

    public MoreFunctionInterface cretor(String foundation_anarchy, String type, String server_url) {
        // Checks run in this order and the first match wins, so order state and binding outrank
        // the URL. For example, foundation_anarchy "0", type "shop", bound device "1" and
        // server_url "upload_native_monthly_reward" pass the first two checks and yield
        // DailyRewards.
        if ("0".equals(foundation_anarchy) && !"shop".equals(type))//foundation_anarchy ，0订单不可用
            return new VerifyUnnable();
        else if ("shop".equals(type) && !"1".equalsIgnoreCase(DriveSafeDevice.mIsBind))//云服务但是未绑定设备
            return new GoBind();
        else if ("upload_native_monthly_reward".equals(server_url))//月奖励
            return new DailyRewards();
        else if ("upload_native_drivingLicense".equals(server_url))//上传驾驶证
            return new UploadDriving();
        else if (server_url.indexOf("queryOrderList.html") != -1)//流量充值
            return new RechargeRecord();
        else
            return new MoreWeb();
    }
}
