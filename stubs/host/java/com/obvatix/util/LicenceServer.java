package com.obvatix.util;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the ADAS vendors' licence servers (cloud.vendor.example:5002, pointed here by the
 * setting eltara.adas.licence; the algorithm authorisation path /api/product/pms; and the IMEI check
 * /api/product/imei of the ADAS row, adas-api.example:8088, pointed here by eltara.adas.imei). It
 * refuses every request (status "08": no such vendor; "设备未授权"), never giving an activation code.
 */
public final class LicenceServer {

    private static HttpServer server;
    public static final List<String> requests = new CopyOnWriteArrayList<>();

    public static String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Starts once per JVM and sets eltara.adas.licence; call before AdasSettings is first loaded. */
    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws java.io.IOException {
                String body = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
                requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " " + body);
                // the algorithm vendor's authorisation path answers in its own envelope: not authorised
                String path = exchange.getRequestURI().getPath();
                String text = path.endsWith("/api/product/pms")
                        ? "{\"code\":0,\"message\":\"设备未授权\",\"data\":\"\"}"
                        : path.endsWith("/api/product/imei")
                        ? "{\"code\":5003,\"message\":\"设备未授权\",\"data\":\"\"}"
                        : "{\"status\":\"08\",\"msg\":\"系统中无此产商信息\"}";
                byte[] reply = text.getBytes("UTF-8");
                exchange.getResponseHeaders().add("Content-Type", "application/json;charset=UTF-8");
                exchange.sendResponseHeaders(200, reply.length);
                OutputStream out = exchange.getResponseBody();
                out.write(reply);
                out.close();
            }
        });
        server.start();
        System.setProperty("eltara.adas.licence", "http://127.0.0.1:" + server.getAddress().getPort());
        System.setProperty("eltara.adas.imei", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    /**
     * LicenseActivator keeps its "busy"/"pending" flags in statics, so one refused attempt blocks
     * every later one in the process (its own comment says so). Tests clear them to start fresh.
     */
    public static void resetActivatorFlags() throws Exception {
        for (String name : new String[]{"busy", "activationPending"}) {
            java.lang.reflect.Field f = LicenseActivator.class.getDeclaredField(name);
            f.setAccessible(true);
            f.setBoolean(null, false);
        }
    }
}
