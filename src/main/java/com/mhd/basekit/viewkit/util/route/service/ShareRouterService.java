package com.mhd.basekit.viewkit.util.route.service;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.mhd.basekit.viewkit.util.BaseKitContext;
import com.mhd.basekit.viewkit.util.route.RouteUtil;

/**
 * 分享入口：取路由 "/share/task" 的分享服务（只创建一次）并转发调用。
 * 服务不存在时只记日志，不分享。
 */
public class ShareRouterService {

    private static final String SHARE_PATH = "/share/task";

    private static IShareService shareService;

    private static IShareService getService() {
        if (shareService == null) {
            Object provider = RouteUtil.getProvider(SHARE_PATH);
            if (provider instanceof IShareService) {
                shareService = (IShareService) provider;
                shareService.init(BaseKitContext.get());
            } else {
                Log.e("ShareRouterService", "no share service at " + SHARE_PATH);
            }
        }
        return shareService;
    }

    public static void toShare(Context context, String getDataUrl) {
        IShareService service = getService();
        if (service != null) {
            service.toShare(context, getDataUrl);
        }
    }

    public static void toShare(Context context, String shareUrl, String title, String content) {
        IShareService service = getService();
        if (service != null) {
            service.toShare(context, shareUrl, title, content);
        }
    }

    public static void toShare(Context context, boolean isShowWB, String shareUrl, String title, String content) {
        IShareService service = getService();
        if (service != null) {
            service.toShare(context, isShowWB, shareUrl, title, content);
        }
    }

    public static void setWBListener(Intent intent, IWBShareResult iwbShareResult) {
        IShareService service = getService();
        if (service != null) {
            service.setWBListener(intent, iwbShareResult);
        }
    }

    public static void dismiss() {
        if (shareService != null) {
            shareService.dismiss();
        }
    }
}
