package engineer.jsp.rmtonline.listener;

import engineer.jsp.rmtonline.entity.OAuthEntity;

/** 
 * 功能：第三方登陆回调接口
 */
public interface OAuthCallBack
{
    /** <p>
     * 功能说明：执行成功
     * </p> 
     * 参数： @param entity
     */
    public abstract void onResult(OAuthEntity entity);

    /** <p>
     * 功能说明：执行失败
     * </p> 
     */
    public abstract void onError();

    /** <p>
     * 功能说明：执行取消
     * </p> 
     */
    public abstract void onCancel();
}
