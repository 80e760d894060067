package com.mhd.basekit.viewkit.util.route.service;

import android.content.Context;
import android.content.Intent;

/**
 * 分享服务，由路由 "/share/task" 提供实现。init 在首次取到服务时调用一次。
 */
public interface IShareService {

    void init(Context context);

    /**
     * 先向 getDataUrl 请求分享内容，成功后弹出分享面板。
     */
    void toShare(Context context, String getDataUrl);

    void toShare(Context context, String shareUrl, String title, String content);

    void toShare(Context context, boolean isShowWB, String shareUrl, String title, String content);

    void toShare(Context context, String shareUrl, String title, String content, IWBShareResult iwbShareResult);

    /**
     * 处理微博分享返回的 intent，结果交给 iwbShareResult。
     */
    void setWBListener(Intent intent, IWBShareResult iwbShareResult);

    void dismiss();
}
