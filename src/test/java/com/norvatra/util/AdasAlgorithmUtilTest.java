package com.norvatra.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.eltara.testing.AppTest;
import com.norvatra.AdasSetting;
import com.norvatra.library.okgo.callback.JsonConvert;
import com.norvatra.library.okgo.model.LzyResponse;
import com.obvatix.util.LicenceServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The algorithm asks the vendor to authorise this device; the stand-in refuses and the
 * caller is told. Rule of the JSON converter: only code 0 is a result, any other code an error.
 */
@RunWith(RobolectricTestRunner.class)
public class AdasAlgorithmUtilTest {

    @Test
    public void authorisationIsRefused() throws Exception {
        LicenceServer.start();
        LicenceServer.requests.clear();
        final List<Object> fails = new CopyOnWriteArrayList<>();
        AdasAlgorithmUtil.getInstance().adasAuthorize(RuntimeEnvironment.getApplication(), new AdasSetting(),
                LicenceServer.base() + "/", new CustomFunctionCallBack() {
                    @Override
                    public void onFail(Object object) {
                        fails.add(object);
                    }

                    @Override
                    public void onSuccess(Object object) {
                        fails.add("success?");
                    }
                });
        AppTest.waitFor(() -> !fails.isEmpty());
        assertEquals("设备未授权", fails.get(0));
        assertEquals(1, LicenceServer.requests.size());
        assertTrue(LicenceServer.requests.get(0), LicenceServer.requests.get(0).startsWith("POST /api/product/pms"));
        assertTrue(LicenceServer.requests.get(0).contains("encode=NVADAS000000000000000001"));
        assertTrue(LicenceServer.requests.get(0).contains("status=1"));
    }

    private static Response reply(String json) {
        return new Response.Builder().request(new Request.Builder().url("http://127.0.0.1/").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.parse("application/json"), json)).build();
    }

    @Test
    public void onlyCodeZeroIsAResult() throws Throwable {
        JsonConvert<LzyResponse<String>> convert = new JsonConvert<LzyResponse<String>>() {
        };
        assertEquals("42", convert.convertResponse(reply("{\"code\":0,\"message\":\"ok\",\"data\":\"42\"}")).data);
        for (String code : new String[]{"2002", "104"}) {
            try {
                new JsonConvert<LzyResponse<String>>() {
                }.convertResponse(reply("{\"code\":" + code + ",\"message\":\"m\",\"data\":\"7\"}"));
                throw new AssertionError("code " + code + " passed");
            } catch (IllegalStateException expected) {
                assertTrue(expected.getMessage(), code.equals("104") ? expected.getMessage().equals("用户授权信息无效") : expected.getMessage().contains(code));
            }
        }
    }
}
