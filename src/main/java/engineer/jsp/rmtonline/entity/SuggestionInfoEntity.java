/*
 * Adds an imei string to the Baidu map SDK's search suggestion entry.
 */
package engineer.jsp.rmtonline.entity;

import com.baidu.mapapi.search.sug.SuggestionResult;

/** 
 * 功能：继承搜索建议结果的类型，为了扩展封装数据
 */
public class SuggestionInfoEntity extends SuggestionResult.SuggestionInfo
{
    public String imei;
}
