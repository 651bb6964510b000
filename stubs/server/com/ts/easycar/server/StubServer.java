// Stand-in for the app's backend (not available here): an HTTP server on 127.0.0.1 answering the app's
// ApiService (POST /api/..., JSON or multipart bodies, token in the "token" header or query parameter),
// serving uploaded photos back by their relative paths, and the /xieyi and /yinsi pages. The data and rules
// are in Backend. Run alone: java -cp <test classes, stubs/server, nanohttpd, gson> com.ts.easycar.server.StubServer [port]
package com.ts.easycar.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoHTTPD.IHTTPSession;
import fi.iki.elonen.NanoHTTPD.Method;
import fi.iki.elonen.NanoHTTPD.Response;
import fi.iki.elonen.NanoHTTPD.ResponseException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static fi.iki.elonen.NanoHTTPD.MIME_PLAINTEXT;
import static fi.iki.elonen.NanoHTTPD.newFixedLengthResponse;

public class StubServer {

    private static final String XIEYI = "<h3>用户协议</h3><p>欢迎使用易用车。本应用供公司员工预约公务用车，"
            + "请如实填写用车信息，按预约时间乘车；司机应按订单安排出车并如实记录里程。</p>";
    private static final String YINSI = "<h3>隐私政策</h3><p>我们仅收集预约用车所需的信息（姓名、工号、手机号、"
            + "部门、行程与里程照片），只用于公司内部用车管理，不会提供给第三方。</p>";

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private volatile Backend backend = Backend.fromSeed();

    private final NanoHTTPD http;

    private StubServer(int port) {
        http = new NanoHTTPD("127.0.0.1", port) {
            @Override
            public Response serve(IHTTPSession session) {
                return StubServer.this.serve(session);
            }
        };
    }

    /** A started server with fresh seed data; port 0 picks a free port. */
    public static StubServer start(int port) {
        StubServer server = new StubServer(port);
        try {
            server.http.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return server;
    }

    public int getPort() {
        return http.getListeningPort();
    }

    /** Back to the seed data (every token, order, leave and message made since is gone). */
    public void reset() {
        backend = Backend.fromSeed();
    }

    public void stop() {
        http.stop();
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8030);
        System.out.println("StubServer on http://127.0.0.1:" + server.getPort());
        Thread.currentThread().join();
    }

    private Response serve(IHTTPSession session) {
        String uri = session.getUri();
        if (session.getMethod() == Method.POST && uri.startsWith("/api/")
                && Backend.ENDPOINTS.contains(uri.substring(5))) {
            return api(session, uri.substring(5));
        }
        if (session.getMethod() == Method.GET) {
            if (uri.equals("/xieyi")) {
                return html("用户协议", XIEYI);
            }
            if (uri.equals("/yinsi")) {
                return html("隐私政策", YINSI);
            }
            Backend.Upload file = backend.file(uri.substring(1));
            if (file != null) {
                return newFixedLengthResponse(Response.Status.OK, NanoHTTPD.getMimeTypeForFile(file.name),
                        new ByteArrayInputStream(file.bytes), file.bytes.length);
            }
        }
        return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "Not Found");
    }

    private Response api(IHTTPSession session, String endpoint) {
        // NanoHTTPD reads text without a charset as US-ASCII; OkHttp's multipart text parts are UTF-8.
        Map<String, String> headers = session.getHeaders();
        String type = headers.get("content-type");
        if (type != null && !type.toLowerCase().contains("charset")) {
            headers.put("content-type", type + "; charset=UTF-8");
        }
        Map<String, String> tmpFiles = new HashMap<>();
        JsonObject req = new JsonObject();
        List<Backend.Upload> uploads = new ArrayList<>();
        try {
            session.parseBody(tmpFiles);
            Map<String, List<String>> params = session.getParameters();
            if (tmpFiles.containsKey("postData")) {
                req = gson.fromJson(tmpFiles.get("postData"), JsonObject.class);
            } else {
                // Multipart: text fields, and file parts. NanoHTTPD names a field's later files name1, name2 …,
                // so shorter names first, then by name, gives the files in the order they were sent.
                Map<String, List<String>> sent = new TreeMap<>(
                        Comparator.comparingInt(String::length).thenComparing(Comparator.naturalOrder()));
                sent.putAll(params);
                for (Map.Entry<String, List<String>> p : sent.entrySet()) {
                    String name = p.getKey();
                    if (!tmpFiles.containsKey(name)) {
                        req.addProperty(name, p.getValue().get(0));
                        continue;
                    }
                    uploads.add(new Backend.Upload(p.getValue().get(0), Files.readAllBytes(Paths.get(tmpFiles.get(name)))));
                }
                req.remove("token");
            }
        } catch (IOException | ResponseException | JsonParseException e) {
            return newFixedLengthResponse(Response.Status.BAD_REQUEST, MIME_PLAINTEXT, "Bad Request: " + e);
        }
        String token = headers.get("token");
        if (token == null || token.isEmpty()) {
            List<String> query = session.getParameters().get("token");
            token = query == null || query.get(0).isEmpty() ? null : query.get(0);
        }
        JsonObject reply = backend.call(endpoint, req == null ? new JsonObject() : req, uploads, token);
        return newFixedLengthResponse(Response.Status.OK, "application/json; charset=utf-8", gson.toJson(reply));
    }

    private static Response html(String title, String body) {
        return newFixedLengthResponse(Response.Status.OK, "text/html; charset=utf-8",
                "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                        + "<title>" + title + "</title></head><body>" + body + "</body></html>");
    }
}
