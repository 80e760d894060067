/*
 * Plain holder for the profile a third-party login returns: openid, avatar address, nickname,
 * province, city and gender. toString prints one labelled line per field, starting with a newline.
 */
package engineer.jsp.rmtonline.entity;

/** 
 * 功能：第三方注册登录接口返回的实体类
 */
public class OAuthEntity
{
    /**
     * 用户唯一标识 
     */
    public String openid;
    /**
     * 用户头像
     */
    public String headimg_url;
    public String nickname;
    public String province, gender, city;
    /**
     * 功能：提供此类的完整详细信息
     * 返回值：String
     */
    @Override
    public final String toString()
    {
        return "\nopenid:" + this.openid + "\n" +
               "头像地址："+ this.headimg_url +"\n" +
               "昵称:"+ this.nickname+"\n"+
               "省:"+ this.province+"\n"+
               "城市:"+ this.city+"\n"+
               "性别:"+ this.gender;
    }
}
