/*
 * Reports the result of an HTTPCoreManager POST as parsed JSON, an error code with a message, or
 * an exception. Each outcome is paired with the POST it came from.
 */
package engineer.jsp.rmtonline.listener;

import engineer.jsp.rmtonline.util.HTTPCoreManager;

import org.json.JSONObject;

public interface HTTPPostCallBack
{
    /**
            * 功能：成功返回
            */
    void onSuccess(JSONObject jsonObject, HTTPCoreManager.POST post);

    /**
      * 功能：出错返回
      */
    void onError(int errorCode, String errorMsg, HTTPCoreManager.POST post);

    /**
      * 功能：异常返回
      */
    void onFailed(Exception e, HTTPCoreManager.POST post);
}
