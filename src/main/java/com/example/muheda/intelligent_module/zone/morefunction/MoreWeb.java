/*
 * Opens an item's web page by one of two paths. URLs listed in serverUrls open MHDWebViewActivity
 * directly, with ServicesWebViewControl as its control class and isTitleFromNet set to true. All
 * other URLs go through the "/main/WebViewDevice" route with device, order, server and location
 * data.
 */
package com.example.muheda.intelligent_module.zone.morefunction;

import android.app.Activity;
import android.content.Context;

import com.example.muheda.citylocation.utils.LocationInfo;
import com.example.muheda.intelligent_module.contract.model.drivemore.MoreFunctionDto;
import com.example.muheda.intelligent_module.contract.view.assembly.ServicesWebViewControl;
import com.example.muheda.mhdsystemkit.sytemUtil.IntentToActivity;
import com.mhd.basekit.viewkit.util.route.RouteUtil;
import com.mhd.basekit.viewkit.view.webview.MHDWebViewActivity;

public class MoreWeb implements MoreFunctionInterface {


    @Override
    public void dispose(Context context, MoreFunctionDto moreFunctionDto) {
        if (isRefactorServers(moreFunctionDto.getServerUrl())) {
            IntentToActivity.skipActivity((Activity) context, MHDWebViewActivity.class,
                    new Object[][]{{"isTitleFromNet", true},
                            {"MWEBVIWCONTROL", ServicesWebViewControl.class.getName()},
                            {"url", moreFunctionDto.getServerUrl()},
                    });
        } else {
            // Latitude and longitude are read from the static LocationInfo fields as they stand at
            // this moment; relatedId carries the order id, while relateorder carries the old
            // order.
            RouteUtil.routeSkip("/main/WebViewDevice",
                    new String[][]{{"Hardware", moreFunctionDto.getHardware()},
                            {"DriveRecorder", moreFunctionDto.getDriveRecorder()},
                            {"relatedId", moreFunctionDto.getOrderId()},
                            {"relateorder", moreFunctionDto.getOldOrder()},
                            {"url_server", moreFunctionDto.getServerUrl()},
                            {"server_code", moreFunctionDto.getServerCode()},
                            {"lat", LocationInfo.conLat},
                            {"lng", LocationInfo.conLng}});
        }
    }

    private String[] serverUrls = {""};

    /**
     * Compares the URL case-insensitively against each serverUrls entry and stops at the first
     * match; a null url matches nothing, because equalsIgnoreCase returns false for null.
     */
    private boolean isRefactorServers(String url) {
        boolean serverUrlsLicense = false;
        for (String serverUrl : serverUrls) {
            if (serverUrl.equalsIgnoreCase(url)) {
                serverUrlsLicense = true;
                break;
            }
        }
        return serverUrlsLicense;
    }
}
