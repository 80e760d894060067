package com.telnonex.RebindTJ;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the usage tracker's statistics service (RebindTJ posts to the setting eltara.tracker):
 * it keeps each post, "path?decoded body", in {@link #posts} and answers 200. The backend stand-in's
 * /tj rows take the same posts when this one is not started.
 */
public final class UsageTracker {

    private static HttpServer server;
    public static final List<String> posts = new CopyOnWriteArrayList<>();

    /** Starts once per JVM and points eltara.tracker at it (before RebindTJ is first used). */
    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws java.io.IOException {
                String body = new String(ex.getRequestBody().readAllBytes(), "UTF-8");
                posts.add(ex.getRequestURI().getPath() + "?" + URLDecoder.decode(body, "UTF-8"));
                ex.sendResponseHeaders(200, -1);
                ex.close();
            }
        });
        server.start();
        System.setProperty("eltara.tracker", "http://127.0.0.1:" + server.getAddress().getPort() + "/tj");
    }
}
