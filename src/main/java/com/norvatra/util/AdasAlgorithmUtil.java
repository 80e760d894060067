/*
 * Drives the native ADAS engine through one shared instance. initAdas sizes the engine, then sets
 * the end point and applies the settings. adasAuthorize gets an encrypted code from the engine and
 * posts it to the server. It then saves the returned authorization code in SharedPreferences and
 * replays the settings with it, and later settings calls reuse that saved code. For each frame,
 * getAdasCalculateResult runs the engine and reads its warning array. Speed, steering and
 * accelerometer data are pushed through separate calls, and native return codes are compared with
 * the auth and encode constants.
 */
package com.norvatra.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.norvatra.AdasSetting;
import com.norvatra.LocationBean;
import com.norvatra.adas;
import com.norvatra.Const.ConstantAdas;
import com.norvatra.library.okgo.callback.JsonCallback;
import com.norvatra.library.okgo.model.LzyResponse;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

public class AdasAlgorithmUtil {

    /**
     * Created lazily, once, by the double-checked lock in getInstance. The instance holds only the
     * constants below, so it keeps no state between calls.
     */
    private static AdasAlgorithmUtil instance = null;
    private AdasAlgorithmUtil(){}
    public static AdasAlgorithmUtil getInstance() {
        if (null == instance) {
            synchronized (AdasAlgorithmUtil.class) {
                if (null == instance) {
                    instance = new AdasAlgorithmUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Codes compared with adasSetting's return value: 3 means the engine accepted authorization,
     * and -2 means it could not produce the encrypted code.
     */
    public final int authSucc = 3;    //授权通过的返回值
    public final int authFail = -3;   //授权失败的返回值
    public final int settingSucc = 1; //设置成功的返回值
    public final int settingFail = -1;//设置失败的返回值
    public final int encodeSucc = 2;  //获取加密码成功返回
    public final int encodeFail = -2; //获取加密码失败返回
    /**
     * Serves as both the SharedPreferences file name and the key of the stored authorization code.
     */
    private final String key = "adas-code-key";

    /**
     * 初始化函数
     * @param context  上下文
     * @param previewWidth   图片宽度像素
     * @param previewHeight  图片高度像素
     * @param adasSetting 自带设置
     * @param screenPixelEndPoint_x  算法终点x坐标，可以为0
     * @param screenPixelEndPoint_y  算法终点y坐标,可以为0，如果x y值都是0，则是使用的图片的算法终点的坐标是（图片宽高都是2分之一）
     */
    public void initAdas(final Context context, int previewWidth, int previewHeight, AdasSetting adasSetting, int screenPixelEndPoint_x, int screenPixelEndPoint_y){
        try {
            adas.Init(previewWidth, previewHeight);

            // Both zero means the frame centre: a 1280x720 preview gives (640, 360).
            if (screenPixelEndPoint_x ==0 && screenPixelEndPoint_y == 0){
                screenPixelEndPoint_x = previewWidth/2;
                screenPixelEndPoint_y = previewHeight/2;
            }
            setEndPointCoordinate(screenPixelEndPoint_x, screenPixelEndPoint_y);
            // Runs with isCalculationAuthorization forced to 0 and the stored code, so no server
            // request happens here.
            setAdasSettingInfo(context, adasSetting);

            Log.e("okgo", "initAdas: 初始化操作");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 算法授权接口请求，在初始化的时候调用，如需重新授权，可以再调用此接口，然后监听它的结果
     * @param context 上下文
     * @param adasSetting1 setting参数，
     * @param requestUrl 请求授权的路径
     * @param callBack 授权结果回调接口
     */
    public void adasAuthorize(final Context context, AdasSetting adasSetting1, String requestUrl, final CustomFunctionCallBack callBack){
        try {
            if (null == adasSetting1) {
                if (null != callBack){
                    callBack.onFail("setting参数不能为空");
                }
                return;
            }

            // Pads the phone identifier in place, so the caller's object is modified rather than
            // copied.
            final AdasSetting adasSetting = getPhoneIdentification(adasSetting1);
            adasSetting.isCalculationAuthorization = 1; //授权接口必须传1

            // Buffer of 25 chars that the engine writes the encrypted code into.
            char[] authoriezdCode = new char[ConstantAdas.identificationLenght];
            // Sends the last saved code, or -1 if none was saved. If the engine then returns
            // authSucc, no request is made.
            adasSetting.authorizationIndentification = getCouldAuthorizeCode(context);
            int resultCode = adas.adasSetting(adasSetting, authoriezdCode);

            // On authSucc the method returns without calling the callback.
            if (resultCode == authSucc){
                return; //不再次请求授权码，如果想再次授权，直接再调用这个方法
            }else if (resultCode == encodeFail){
                if (null != callBack) {
                    callBack.onFail("获取加密码失败，请检查相关的setting数据");
                }
                return;
            }else {
                //调用授权接口
                String encode = String.valueOf(authoriezdCode);
                if(encode.substring(ConstantAdas.identificationLenght-1).equals("1")){ //判断是否能获取到加密码
                    // Strips the flag char, so the 25 chars become the 24 sent as encode.
                    if(!TextUtils.isEmpty(encode))
                        encode = encode.substring(0, encode.length()-1);
                    requestAuthorization(context, requestUrl, encode, adasSetting, callBack);
                }else {
                    if (null != callBack) {
                        callBack.onFail("没有获取到相关的加密码，请重新设置setting里面的参数");
                    }
                    return;
                }
            }

        } catch (Exception e) {
            // Any Exception thrown on this path is passed to the callback as its text.
            e.printStackTrace();
            if (null != callBack)
                callBack.onFail(e.toString());
        }

    }

    /**
     *
     * @param levelArray1 图片的数据
     * @param yuvResolution 传给算法处理的参数
     * @return 返回算法计算的结果
     */
    public int[] getAdasCalculateResult(byte[] levelArray1, long yuvResolution){
        // Always 60 slots. If Main throws, GetWaring is skipped and the array is returned all
        // zeros.
        int[] resdata = new int[ConstantAdas.adasCalcuteResultLenght];
        try {
            adas.Main(levelArray1, yuvResolution);
            /**
             * 计算一次算法结果就需要获取一次结果
             */
            adas.GetWaring(resdata, resdata.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resdata;
    }

    /**
     * 初始化结束点的坐标
     * @param endPoint_x adas结束点屏幕坐标 x
     * @param endPoint_y adas结束点屏幕坐标 y
     */
    public int setEndPointCoordinate(int endPoint_x, int endPoint_y){
        // SetParas receives x at index 0 and y at index 1.
        int[] endPoint = new int[2];
        endPoint[0] = endPoint_x;
        endPoint[1] = endPoint_y;
        return adas.SetParas(endPoint);
    }

    /**
     * 设置adas参数，setting为空时使用默认设置
     * 返回值 adasSetting的结果，出错返回-1
     */
    public int setAdasSettingInfo(Context context, AdasSetting setting){
        return setAdasSettingInfo(context, setting, null);
    }
    private int setAdasSettingInfo(Context context, AdasSetting setting, char[] authoriezdCode){
        // Stays -1 if an exception interrupts before the native call returns.
        int result = -1;
        try {
            // The public overload passes null, so a fresh 25-char buffer is made here. Its
            // contents are not read afterwards.
            if (null == authoriezdCode) {
                authoriezdCode = new char[ConstantAdas.identificationLenght];
            }
            // A null setting means built-in defaults: all three warnings on, sensitivity 1,
            // warning speed 30 and no authorization code. The camera fields stay 0 and the phone
            // identifier stays null.
            if (null == setting){
                AdasSetting setting1 = new AdasSetting();
                setting1.collisionWarningSwitch = 1;        //前车碰撞预警开关（开启1/关闭0）
                setting1.deviateWarningSwitch = 1;       //车偏离预警开关（开启1/关闭0）
                setting1.carRunWarningSwitch = 1;        //车道偏移预警开关（开启1/关闭0）
                setting1.sensitivity = 1;                       //预警灵敏度（1、2、3）
                setting1.warningSpeed = 30;                       //预警车速-千米
                setting1.authorizationIndentification = -1; //授权识别码（上一次成功授权后返回的授权码）
                setting1.isCalculationAuthorization = 0;        //启动授权计算（执行授权计算1/不执行授权计算0）

                result = adas.adasSetting(setting1, authoriezdCode);
            }else {
                AdasSetting adasSetting1 = getPhoneIdentification(setting);
                // Forces the plain settings mode and injects the stored code, overriding whatever
                // the caller put in these two fields.
                adasSetting1.isCalculationAuthorization = 0;   //执行设置的时候为0
                adasSetting1.authorizationIndentification = getCouldAuthorizeCode(context);
                result = adas.adasSetting(adasSetting1, authoriezdCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 手机唯一标识码长度不够时前面补零
     * @param adasSetting1
     * @return
     */
    private AdasSetting getPhoneIdentification(AdasSetting adasSetting1){
        try {  //手机唯一标识长度不够前面补零（需求的长度为 ConstantAdas.phoneImeiLen = 16）
            // Only non-empty identifiers shorter than 16 chars get a zero prefix. Null, empty or
            // longer identifiers pass through unchanged.
            if(null != adasSetting1 && !TextUtils.isEmpty(adasSetting1.phoneIdentification) && adasSetting1.phoneIdentification.length() < ConstantAdas.phoneImeiLen){
                for (int i = 0; i < ConstantAdas.phoneImeiLen - adasSetting1.phoneIdentification.length(); i++) {
                    adasSetting1.phoneIdentification = "0"+adasSetting1.phoneIdentification;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return adasSetting1;
    }

    /**
     * PS:单独调用
     * @param locationBean 地图返回数据
     * @param adasType 地图单位  使用ConstantAdas.speedIsHour（1） 或 ConstantAdas.speedIsSecond（2）
     * Action:设置定位数据
     */
    public void setCarSpeedInfo(LocationBean locationBean, int adasType){
        try {
            if (locationBean != null){
                // Converts km/h to m/s and truncates: 100 km/h gives 27.77, and 27 is stored. The
                // bean is changed in place, so passing the same bean twice converts its speed
                // twice.
                if (ConstantAdas.speedIsHour == adasType){  //速度单位为千米每小时时转换成米每秒
                    locationBean.speed = (int) (locationBean.speed / 3.6);
                }
                adas.setLocationData(locationBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 算法授权接口请求
     * @param context
     * @param requestUrl 算法授权地址
     * @param encode 加密后的设置参数
     * @param callBack 请求结果回调
     */
    private void requestAuthorization(final Context context, String requestUrl, String encode, final AdasSetting adasSetting, final CustomFunctionCallBack callBack) {
        if (TextUtils.isEmpty(encode)){
            if (null != callBack){
                callBack.onFail("获取的加密码为空，请重新设置setting的相关参数");
            }
        }else {
            // Posts encode and status=1 to the authorization path joined onto requestUrl.
            OkGo.<LzyResponse<String>>post(NetworkUrlUtil.getRequestUrl(requestUrl, ConstantAdas.URL_AUTHORIZATION))
                    .tag("")
                    .params("encode", encode)
                    .params("status", "1")
                    .execute(new JsonCallback<LzyResponse<String>>() {
                        @Override
                        public void onSuccess(com.lzy.okgo.model.Response<LzyResponse<String>> response) {
                            try {
                                // 2002 and 3002 both count as granted. data must hold an integer
                                // code; otherwise parseInt throws, the catch below only logs it,
                                // and no callback fires.
                                if (response.body().code == 2002 || response.body().code == 3002)
                                {
                                    /**
                                     //返回：2002（授权成功）
                                     //返回：3002 （重复授权成功）
                                     */
                                    adasSetting.authorizationIndentification = Integer.parseInt(response.body().data);
                                    // Saving the code lets later initAdas or setAdasSettingInfo
                                    // calls pass it without contacting the server.
                                    saveCouldAuthorizeCode(context, Integer.parseInt(response.body().data));
                                    char[] authoriezdCode = new char[ConstantAdas.identificationLenght];
                                    // Replays the authorization settings with the new code. Only a
                                    // result other than authSucc reaches the callback.
                                    int resultCode = adas.adasSetting(adasSetting, authoriezdCode);
                                    if (resultCode != authSucc && null != callBack){
                                        callBack.onFail("算法授权未通过，请检查setting数据");
                                    }
                                }else {
                                    if (null != callBack)
                                        callBack.onFail(response.body().message);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Response<LzyResponse<String>> response) {
                            super.onError(response);
                            if (null != callBack)
                                callBack.onFail(response.body().message);
                        }
                    });
        }
    }

    private void saveCouldAuthorizeCode(Context context ,int codeIndentification){
        try {
            SharedPreferences userRecord = context.getApplicationContext().getSharedPreferences(key, Context.MODE_PRIVATE);
            // commit writes synchronously, and its boolean result is ignored.
            userRecord.edit().putInt(key, codeIndentification).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取缓存码  默认是-1，如果成功有了且不是-1，就代表是授权码
     * @param context
     * @return
     */
    private int getCouldAuthorizeCode(Context context){
        int codeIndentification = -1;
        try {
            SharedPreferences userRecord = context.getApplicationContext().getSharedPreferences(key, Context.MODE_PRIVATE);
            // -1 when nothing has been saved yet, which matches the AdasSetting default.
            codeIndentification = userRecord.getInt(key,-1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return codeIndentification;
    }

    /**
     * 设置方向盘转向信息
     * @param lrDeviationInfo  方向盘控制信息
     * @return 数据为空返回-1，否则返回算法的结果
     */
    public int setTurnInfo(byte[] lrDeviationInfo){
        // Null or empty input returns -1 without calling the engine.
        if (lrDeviationInfo == null || lrDeviationInfo.length == 0)
            return -1;

        return adas.setToleftToRight(lrDeviationInfo);
    }

    /**
     * 加速度参数，一维数组
     * @param xyzValues 加速度传感器数据
     * @return 数据为空返回-1，否则返回算法的结果
     */
    public int setSensorAccelerometerData(float[] xyzValues){
        // Same -1 guard as setTurnInfo. The array is passed through in whatever layout the caller
        // gives.
        if (xyzValues == null || xyzValues.length == 0)
            return -1;

        return adas.setSensorAccelerometer(xyzValues);
    }

}
