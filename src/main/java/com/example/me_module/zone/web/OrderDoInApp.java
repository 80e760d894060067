/*
 * Handles native actions requested by the web page: showing dialogs, closing the page, setting up
 * the title bar, choosing an address, navigating, and starting an Alipay payment. Each
 * app-prefixed handler takes the JSON payload and the bridge callback and returns null. Any answer
 * goes back later through the callback. Title setup picks a private method by webType through
 * reflection, and the title-bar listeners talk to the page by posting WebDto events on EventBus.
 */
package com.example.me_module.zone.web;

import android.content.Intent;
import android.view.View;

import com.example.me_module.contract.model.web.CallBackDto;
import com.example.me_module.contract.model.web.CallBackOrderDto;
import com.example.me_module.contract.model.web.WebDataDto;
import com.example.me_module.contract.model.web.WebTitleDto;
import com.example.me_module.contract.view.activity.MyAddressListActivity;
import com.example.me_module.contract.view.activity.MyOrderActivity;
import com.example.me_module.zone.dialog.UiDlgShow;
import com.example.muheda.mhdsystemkit.sytemUtil.IntentToActivity;
import com.example.muheda.mhdsystemkit.sytemUtil.MMKVUtil;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.alipay.AliPayUtils;
import com.mhd.basekit.viewkit.util.alipay.IAliPayResult;
import com.mhd.basekit.viewkit.util.route.RouteUtil;
import com.mhd.basekit.viewkit.view.webview.util.BaseDoInApp;
import com.mhd.basekit.viewkit.view.webview.util.JsonUtil;
import com.mhd.basekit.viewkit.view.webview.util.WebDto;
import com.eltara.customtitleview.CustomTitleView;

import java.lang.reflect.Method;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class OrderDoInApp extends BaseDoInApp {
    /**
     * Set by appOrderPay from the orderId entry and read later by the payment callbacks. It
     * persists between calls, so a payload without orderId reports the previous value, or null.
     */
    private String orderIdValue;
    /**
     * Maps webType to the name of a private title-setup method. invokeInitTitle resolves it with
     * getDeclaredMethod, so renaming either method breaks the lookup without a compile error.
     */
    private HashMap<Integer, String> methods;

    {
        methods = new HashMap<>();
        methods.put(1, "initShoppingActTitle");
        methods.put(2, "initPayResultActTitle");
    }

    /**
     * UiDlgShow picks and shows the dialog. The reply reaches the page later through function, so
     * the handler returns null.
     */
    private String appShowView(JSONObject jsonObject, CallBackFunction function) {
        WebDataDto dataDto = jsonToTarget(new WebDataDto(), jsonObject.toString());
        UiDlgShow.invokeDlg(getContext(), dataDto, function);
        return null;
    }

    private String appCloseWebview(JSONObject jsonObject, CallBackFunction function) {
        getActivity().finish();
        return null;
    }

    private String appInitTitle(JSONObject jsonObject, CallBackFunction function) {
        final WebTitleDto webTitleDto = jsonToTarget(new WebTitleDto(), jsonObject.toString());
        CustomTitleView baseTitle = getActivity().getBaseTitle();
        baseTitle.enableLeftShow(webTitleDto.getShowLeftBack());
        // Hiding the back arrow also hides the close control, while showing it leaves the close
        // control unchanged.
        if (!webTitleDto.getShowLeftBack()) baseTitle.enableCloseShow(false);

        // Appending an empty string turns a null text into the literal text "null".
        baseTitle.setRightText(webTitleDto.getRightTitleText()+"");
        getActivity().addUrl(getActivity().getViewDataBinding().webcommonWebview.getUrl());
        invokeInitTitle(webTitleDto, function);
        return null;
    }

    /**
     * An unknown webType gives a null name, getDeclaredMethod throws, and the error is only
     * logged; the page gets no callback.
     */
    private void invokeInitTitle(final WebTitleDto webTitleDto, CallBackFunction function) {
        try {
            Class cla = getClass();
            Method method = cla.getDeclaredMethod(methods.get(webTitleDto.getWebType()), WebTitleDto.class,
                    CallBackFunction.class);
            // Required because both targets are private.
            method.setAccessible(true);
            method.invoke(this, webTitleDto, function);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The listener uses the captured DTO's webType as an edit flag toggling between 1 and 2. The
     * first tap shows the done label, sets 2 and posts SHOPPINGCARTEDIT. The next tap restores
     * rightTitleText, sets 1 and posts SHOPPINGCARTEDITFINISH.
     */
    private void initShoppingActTitle(final WebTitleDto webTitleDto, CallBackFunction function) {
        final CustomTitleView baseTitle = getActivity().getBaseTitle();
        baseTitle.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webTitleDto.getWebType() == 1) {
                    baseTitle.setRightText("完成");
                    webTitleDto.setWebType(2);
                    EventBus.getDefault().post(new WebDto(OrderDoInJs.SHOPPINGCARTEDIT));
                } else {
                    baseTitle.setRightText(webTitleDto.getRightTitleText());
                    webTitleDto.setWebType(1);
                    EventBus.getDefault().post(new WebDto(OrderDoInJs.SHOPPINGCARTEDITFINISH));
                }
            }
        });
    }

    /**
     * The right button posts JSBACK, whose value equals the name of OrderDoInJs.jsBack.
     */
    private void initPayResultActTitle(final WebTitleDto webTitleDto, CallBackFunction function) {
        final CustomTitleView baseTitle = getActivity().getBaseTitle();
        baseTitle.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new WebDto(OrderDoInJs.JSBACK));
            }
        });

    }

    /**
     * The callback is stored in MyAddressListActivity's static field before the launch, so that
     * activity holds it when it starts.
     */
    private String appChooseAddress(JSONObject jsonObject, CallBackFunction function) {
        MyAddressListActivity.function = function;
        IntentToActivity.skipActivity(getActivity(), MyAddressListActivity.class);
        return null;
    }

    /**
     * Finishing after the launch removes this web page from the back stack.
     */
    private String appPushOrderList(JSONObject jsonObject, CallBackFunction function) {
        IntentToActivity.skipActivity(getActivity(), MyOrderActivity.class);
        getActivity().finish();
        return null;
    }

    private String appPushGoodDetail(JSONObject jsonObject, CallBackFunction function) {
        WebDataDto webDataDto = jsonToTarget(new WebDataDto(), jsonObject.toString());
        RouteUtil.routeSkip("/home/shopDetailActivity", new Object[][]{
                {"id", webDataDto.getId()}
        });
        return null;
    }

    private String appBackHome(JSONObject jsonObject, CallBackFunction function) {
        // CLEAR_TOP together with SINGLE_TOP brings an existing main activity to the front and
        // clears the activities above it, instead of stacking a new instance.
        RouteUtil.routeSkip("/main/mainActivity", new Object[][]{{"tabId", 0}},
                Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP,
                getActivity(), 0);
        getActivity().finish();
        return null;
    }

    /**
     * Each key/value entry becomes one row. For example, entries (orderId, 42) and (amount, 10)
     * give rows [orderId, 42], [amount, 10], [t, token], and orderIdValue becomes 42.
     */
    private String appOrderPay(JSONObject jsonObject, CallBackFunction function) {
        final WebDataDto webDataDto = jsonToTarget(new WebDataDto(), jsonObject.toString());
        // one extra row at the end carries the login token
        Object[][] data = new Object[webDataDto.getList().size() + 1][2];
        String key = null;
        String value = null;
        for (int i = 0; i < webDataDto.getList().size(); i++) {
            key = webDataDto.getList().get(i).getKey();
            value = webDataDto.getList().get(i).getValue();
            data[i][0] = key;
            data[i][1] = value;
            if ("orderId".equals(key)) {
                orderIdValue = value;
            }
        }
        data[webDataDto.getList().size()][0] = "t";
        data[webDataDto.getList().size()][1] = Common.getToken();
        // Success reports confirm 1 with the order id and sets the MMKV flag aliPaySuccess.
        // Failure reports confirm 0 with the same id.
        AliPayUtils.getPay(getActivity(), webDataDto.getUrl(),
                data, new IAliPayResult() {
                    @Override
                    public void success() {
                        function.onCallBack(JsonUtil.getJson(new CallBackDto("1", new CallBackOrderDto(orderIdValue))));
                        MMKVUtil.putBoolean("aliPaySuccess", true);
                    }

                    @Override
                    public void fail() {
                        function.onCallBack(JsonUtil.getJson(new CallBackDto("0", new CallBackOrderDto(orderIdValue))));
                    }
                });
        return null;
    }
}
