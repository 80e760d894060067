package com.mhd.basekit.viewkit.util.oldUtil;

import java.io.Serializable;

/**
 * 登录用户信息，由接口返回的 user JSON 经 Gson 解析而来（字段名即 JSON 键名）。
 */
public class UserInfoEntity implements Serializable {

    private String id;
    private String uuid;
    private String userName;
    private String nickName;
    private String mobile;
    private String email;
    private String sex;
    private String birthday;
    private String userPic;
    private int isGroupManager;
    private String groupName;
    private String groupURL;
    private String isAgreePrivacyProtocol;

    public String getId() {
        return id;
    }

    public String getUuid() {
        return uuid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getUserPic() {
        return userPic;
    }

    public int getIsGroupManager() {
        return isGroupManager;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupURL() {
        return groupURL;
    }

    public String getIsAgreePrivacyProtocol() {
        return isAgreePrivacyProtocol;
    }
}
