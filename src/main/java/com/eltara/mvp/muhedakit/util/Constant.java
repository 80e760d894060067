package com.eltara.mvp.muhedakit.util;

/**
 * 登录注册接口的路径，拼在 Common.LANDURL 后面。
 */
public class Constant {
    /** 账号密码登录 */
    public static final String LOGIN = "/api/user/login";
    /** 注册 */
    public static final String REGISTER = "/api/user/register";
    /** 发送短信验证码 */
    public static final String SMS_SEND = "/api/user/sms/send";
    /** 校验短信验证码 */
    public static final String VALIDATE = "/api/user/sms/validate";
    /** 手机号是否已注册 */
    public static final String VALIDATE_MOBILE = "/api/user/validateMobile";
    /** 找回密码 */
    public static final String FINDPWD = "/api/user/findPwd";
}
