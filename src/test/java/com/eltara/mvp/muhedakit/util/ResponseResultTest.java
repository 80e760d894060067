package com.eltara.mvp.muhedakit.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.eltara.standin.Backend;
import com.mhd.basekit.viewkit.util.Common;
import com.mhd.basekit.viewkit.util.net.HttpUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.ArrayList;

/**
 * The envelope rules the presenters rest on, read from the backend's own answers: code
 * "200" or success "true" reaches successed with data, anything else failed with the message.
 */
@RunWith(RobolectricTestRunner.class)
public class ResponseResultTest {

    @BeforeClass
    public static void startBackend() {
        Backend.start();
        Backend.release("3.2.0", "3.0.0");
    }

    @AfterClass
    public static void resetBackend() {
        Backend.reset();
    }

    private static String versionInfo(String apkVersion) throws Exception {
        String url = Common.url + "/apk/getApkInfo.html?apkVersion=" + apkVersion + "&platform=Android";
        return HttpUtils.doGet(url, new HashMap<>())[1];
    }

    private static ResponseResult.IResponseRestult recorder(final List<String> out) {
        return new ResponseResult.IResponseRestult() {
            @Override
            public void successed(JSONObject resultObject) throws JSONException {
                out.add("ok:" + resultObject.getString("isForce"));
            }

            @Override
            public void failed(String msg) {
                out.add("failed:" + msg);
            }
        };
    }

    @Test
    public void successAndRefusalTakeTheirBranchesAndAnObjectIsNoArray() throws Exception {
        String offered = versionInfo("1.0");
        String refused = versionInfo("3.2.0");
        List<String> out = new ArrayList<>();

        ResponseResult.responseNet(offered, recorder(out));
        ResponseResult.responseNet(refused, recorder(out));
        ResponseResult.responseSuccessNet(offered, recorder(out));
        ResponseResult.responseSuccessNet(refused, recorder(out));
        assertEquals("[ok:1, failed:已是最新版本, ok:1, failed:已是最新版本]", out.toString());

        // responseDataString passes the whole envelope on success, and falls back to resultCode.
        final List<String> whole = new ArrayList<>();
        ResponseResult.responseDataString("{\"resultCode\":\"200\",\"message\":\"\",\"data\":{}}",
                new ResponseResult.IResponseRestult() {
                    @Override
                    public void successed(JSONObject resultObject) {
                        whole.add(resultObject.optString("resultCode"));
                    }

                    @Override
                    public void failed(String msg) {
                        whole.add("failed");
                    }
                });
        assertEquals("[200]", whole.toString());

        try {
            ResponseResult.responseJsonArrayNet(offered, new ResponseResult.IResponseJsonArrayResult() {
                @Override
                public void successedJsonArray(JSONArray jsonObject) {
                    fail("data is an object");
                }

                @Override
                public void failed(String msg) {
                    fail("no callback before the data check");
                }
            });
            fail("JSONException expected");
        } catch (JSONException expected) {
            // data must be an array here
        }
    }
}
