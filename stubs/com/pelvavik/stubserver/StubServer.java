// Stand-in for the plug-in maker's config and ad server, absent here.
package com.pelvavik.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A small HTTP server on 127.0.0.1 that answers from a JSON data file (server-data.json beside
 * this class). Paths (request bodies are the plug-in's JSON posts):
 * <ul>
 * <li>POST /sdkConfig: the data's "sdkConfig" (enabled, channels with type/channelId/appId, ads).</li>
 * <li>POST /adConfig {"slotId":..}: {"groups": the data's "slots"[slotId]}, groups of AdConfig
 * objects whose keys are AdConfig's field names; an unknown slot gives 404.</li>
 * <li>POST /appCheck: {"packages": the data's "appCheck"}.</li>
 * <li>POST /ad {"slotId":..}: the maker's own-ad creative, the data's "ads"[slotId]; unknown gives
 * 404.</li>
 * <li>GET /file/NAME: the text of the data's "files"[NAME], NAME with its query.</li>
 * <li>Any other path is a report or tracking event: kept in {@link #events}, answered {}.</li>
 * </ul>
 * The text "{server}" in an answer is replaced with this server's base address.
 */
public class StubServer implements HttpHandler {
    public static final String DEFAULT_DATA = "stubs/com/pelvavik/stubserver/server-data.json";

    /** One request the server kept as a report or tracking event. */
    public static class Event {
        public final String path, body;

        Event(String path, String body) {
            this.path = path;
            this.body = body;
        }
    }

    public final List<Event> events = Collections.synchronizedList(new ArrayList<Event>());
    public final JSONObject data;
    public final HttpServer server;
    /** e.g. http://127.0.0.1:34567 */
    public final String baseUrl;

    /** Starts on 127.0.0.1; port 0 picks a free port. */
    public StubServer(String dataPath, int port) throws Exception {
        data = new JSONObject(new String(Files.readAllBytes(new File(dataPath).toPath()), "UTF-8"));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            String body = read(ex.getRequestBody());
            JSONObject req = body.trim().startsWith("{") ? new JSONObject(body) : new JSONObject();
            Object answer;
            if (path.equals("/sdkConfig")) {
                answer = data.optJSONObject("sdkConfig");
            } else if (path.equals("/adConfig")) {
                Object groups = data.getJSONObject("slots").opt(req.optString("slotId"));
                answer = groups == null ? null : new JSONObject().put("groups", groups);
            } else if (path.equals("/appCheck")) {
                answer = new JSONObject().put("packages", data.optJSONArray("appCheck"));
            } else if (path.equals("/ad")) {
                answer = data.getJSONObject("ads").optJSONObject(req.optString("slotId"));
            } else if (path.startsWith("/file/")) {
                answer = data.getJSONObject("files").opt(ex.getRequestURI().toString().substring(6));
            } else {
                events.add(new Event(path, body));
                answer = new JSONObject();
            }
            byte[] out = answer == null ? new byte[0] : answer.toString().replace("{server}", baseUrl).getBytes("UTF-8");
            ex.sendResponseHeaders(answer == null ? 404 : 200, out.length == 0 ? -1 : out.length);
            OutputStream os = ex.getResponseBody();
            os.write(out);
            os.close();
        } catch (Exception e) {
            ex.close();
        }
    }

    static String read(InputStream in) throws Exception {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) {
            buf.write(b, 0, n);
        }
        return buf.toString("UTF-8");
    }
}
