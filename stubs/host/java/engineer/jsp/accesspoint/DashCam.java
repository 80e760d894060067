package engineer.jsp.accesspoint;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the dash-cam on its Wi-Fi (http://<gateway>:8080/<type>, pointed at loopback by the
 * settings eltara.dashcam.host / eltara.dashcam.port). It answers the library's JSON requests:
 * verification, file lists, media lists, delete, take picture, car live. A request whose imei is
 * not this device's gets error 1001.
 */
public final class DashCam {

    public static final String IMEI = "865000000000009";
    public static final String PICTURES = "/mnt/sdcard/DCIM/Picture";
    public static final String VIDEOS = "/mnt/sdcard/DCIM/Video";

    private static HttpServer server;
    public static final List<String> intents = new ArrayList<>();
    static final List<String> files = new ArrayList<>();

    public static synchronized void start() throws Exception {
        reset();
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws java.io.IOException {
                String body = new String(ex.getRequestBody().readAllBytes(), "UTF-8");
                String reply;
                try {
                    reply = answer(ex.getRequestURI().getPath(), new JSONObject(body));
                } catch (Exception e) {
                    reply = "{\"error\":1000,\"errormsg\":\"bad request\"}";
                }
                byte[] bytes = reply.getBytes("UTF-8");
                ex.sendResponseHeaders(200, bytes.length);
                OutputStream out = ex.getResponseBody();
                out.write(bytes);
                out.close();
            }
        });
        server.start();
        System.setProperty("eltara.dashcam.port", String.valueOf(server.getAddress().getPort()));
        System.setProperty("eltara.dashcam.host", "127.0.0.1");
    }

    public static synchronized void reset() {
        intents.clear();
        files.clear();
        files.add(PICTURES + "/IMG_0001.jpg");
        files.add(PICTURES + "/IMG_0002.jpg");
        files.add(PICTURES + "/IMG_0003.jpg.tmp");
        files.add(VIDEOS + "/REC_0001.mp4");
    }

    private static synchronized String answer(String path, JSONObject request) throws Exception {
        String intent = request.getString("intent");
        intents.add(path + " " + intent);
        if (!IMEI.equals(request.optString("imei"))) {
            return "{\"error\":1001,\"errormsg\":\"imei不匹配\"}";
        }
        JSONObject data = new JSONObject();
        data.put("picture_url", PICTURES);
        data.put("video_url", VIDEOS);
        if ("verification".equals(intent)) {
            data.put("fixedsize_width", 1280);
            data.put("fixedsize_height", 720);
        } else if ("get_pictures".equals(intent) || "get_videos".equals(intent)) {
            String dir = "get_pictures".equals(intent) ? PICTURES : VIDEOS;
            JSONArray list = new JSONArray();
            for (String f : files) {
                if (f.startsWith(dir)) {
                    list.put(file(f, false));
                }
            }
            data.put("files", list);
        } else if ("getfiles".equals(intent)) {
            JSONArray list = new JSONArray();
            list.put(file("/mnt/sdcard/log.txt", false));
            list.put(file(PICTURES, true));
            list.put(file(VIDEOS, true));
            data.put("curdirs", "/mnt/sdcard");
            data.put("files", list);
        } else if ("delete".equals(intent)) {
            String p = request.getJSONObject("data").getString("path");
            if (!files.remove(p)) {
                return "{\"error\":1017,\"errormsg\":\"文件不存在\"}";
            }
            data.put("path", p);
        } else if ("take_picture".equals(intent)) {
            files.add(0, PICTURES + "/IMG_000" + (files.size() + 1) + ".jpg");
        } else if ("carLive".equals(intent)) {
            data.put("url", "ws://127.0.0.1:8081/live");
        }
        JSONObject reply = new JSONObject();
        reply.put("error", 0);
        reply.put("errormsg", "ok");
        reply.put("data", data);
        return reply.toString();
    }

    private static JSONObject file(String abpath, boolean dir) throws Exception {
        JSONObject f = new JSONObject();
        f.put("name", abpath.substring(abpath.lastIndexOf('/') + 1));
        f.put("abpath", abpath);
        f.put("isdirs", dir);
        f.put("modtime", 1700000000L);
        f.put("length", dir ? 0 : 2048);
        return f;
    }
}
