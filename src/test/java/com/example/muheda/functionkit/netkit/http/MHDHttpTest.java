package com.example.muheda.functionkit.netkit.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.eltara.standin.Backend;
import com.eltara.testing.AppTest;
import com.example.muheda.functionkit.netkit.model.ModelDto;
import com.example.muheda.functionkit.netkit.params.HttpParamsUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * MHDHttp takes URL and DTO class from the *Dispose constant, parses the answer with gson into that
 * DTO, and sends refused connections and refused answers to the listener's failure paths.
 */
@RunWith(RobolectricTestRunner.class)
public class MHDHttpTest {

    private static String closedPortBase;

    /** A *Dispose enum in the modules' shape: package-private url / modelClass fields. */
    enum TestDispose {
        LOGIN(System.getProperty(Backend.PROPERTY) + "/land/api/user/login", LoginDto.class),
        REFUSED(closedPortBase + "/land/api/user/login", LoginDto.class);

        String url;
        Class modelClass;

        TestDispose(String url, Class modelClass) {
            this.url = url;
            this.modelClass = modelClass;
        }
    }

    public static class LoginDto extends ModelDto {
        private Data data;

        public Data getData() {
            return data;
        }

        @Override
        public ModelDto toJsonDto(String json) {
            return null;
        }

        public static class Data {
            private String token;

            public String getToken() {
                return token;
            }
        }
    }

    static class Recorder extends OnNewListener<LoginDto> {
        LoginDto dto;
        String state;
        String code;

        @Override
        public void onSuccess(LoginDto loginDto) {
            state = "success";
            dto = loginDto;
        }

        @Override
        public void onNull(String code, String message) {
            state = "null";
        }

        @Override
        public void onOtherState(String code, String message) {
            state = "other";
            this.code = code;
        }

        @Override
        public void onErrorOrExpection() {
            state = "error";
        }
    }

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
        closedPortBase = "http://127.0.0.1:" + AppTest.closedPort();
    }

    @Test
    public void goodAnswerIsParsedIntoTheDisposeDto() throws Exception {
        Recorder r = new Recorder();
        MHDHttp.post(TestDispose.LOGIN, HttpParamsUtil.getCommonRequestParams(new Object[][]{
                {"userName", "13800000000"}, {"password", "123456"}}), r);
        AppTest.waitFor(() -> r.state != null);
        assertEquals("success", r.state);
        assertEquals("200", r.dto.getCode());
        assertNotNull(r.dto.getData());
        assertFalse(r.dto.getData().getToken().isEmpty());
    }

    @Test
    public void stringListenerGetsTheRawAnswer() throws Exception {
        final String[] body = {null};
        MHDHttp.post(TestDispose.LOGIN, HttpParamsUtil.getCommonRequestParams(new Object[][]{
                {"userName", "13800000000"}, {"password", "123456"}}), new OnNewListener<String>() {
            @Override
            public void onSuccess(String json) {
                body[0] = json;
            }
        });
        AppTest.waitFor(() -> body[0] != null);
        assertTrue(body[0].contains("\"token\""));
    }

    @Test
    public void refusedAnswerReachesOtherState() throws Exception {
        Recorder r = new Recorder();
        MHDHttp.post(TestDispose.LOGIN, HttpParamsUtil.getCommonRequestParams(new Object[][]{
                {"userName", "13800000000"}, {"password", "wrong"}}), r);
        AppTest.waitFor(() -> r.state != null);
        assertEquals("other", r.state);
        assertEquals("400", r.code);
    }

    @Test
    public void refusedConnectionReachesErrorPath() throws Exception {
        Recorder r = new Recorder();
        MHDHttp.get(TestDispose.REFUSED, null, r);
        AppTest.waitFor(() -> r.state != null);
        assertEquals("error", r.state);
        assertTrue(r.dto == null);
    }
}
